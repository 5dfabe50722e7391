/*
 * Holds one sign record as a mutable bean, with the place, coordinates, user, department and
 * company details, and a getter and setter per field that only returns or assigns. Longitude and
 * Latitude are doubles and InCity is an int; every other value, including speed, direction,
 * elevation, status and the sign times, is raw text that no method here parses.
 */
package com.beltero.android.entity.bean;

public class PeopleMapSigndata {

	private String ID ;
	private String UserID ;
	private String SginDate ;
	private String SginPlace ;
	/**
	 * Coordinates start at 0.0, so an unset position reads as a real point at zero longitude and
	 * zero latitude unless the caller checks for it.
	 */
	private double Longitude;
	private double Latitude;
	/**
	 * InCity is an int here and reads 0 until set; SignMonthdata keeps a field of the same name as
	 * a String, so copying between the two types needs a conversion.
	 */
	private int InCity;
	private String UserName ;
	private String DeptID ;
	private String DepartmentName ;
	/**
	 * Sginst and Sginet are stored as given, with no parsing or ordering check between them.
	 */
	private String Sginst ;
	private String Sginet ;
	private String Status ;
	private String Phone ;
	private String CoID ;
	private String CoName ;
	/**
	 * UserType is a String here, but PersonalHistorySign holds usertype as an int, so moving
	 * values between them needs parsing.
	 */
	private String UserType ;
	/**
	 * Speed, Direction and Elevation are text; a caller must check for null and then parse before
	 * doing arithmetic.
	 */
	private String Speed ;
	private String Direction ;
	private String Elevation ;
	private String Retroactive ;

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getID() {
		return this.ID;
	}

	public void setUserID(String UserID) {
		this.UserID = UserID;
	}

	public String getUserID() {
		return this.UserID;
	}

	public void setSginDate(String SginDate) {
		this.SginDate = SginDate;
	}

	public String getSginDate() {
		return this.SginDate;
	}

	public void setSginPlace(String SginPlace) {
		this.SginPlace = SginPlace;
	}

	public String getSginPlace() {
		return this.SginPlace;
	}

	public void setLongitude(double Longitude) {
		this.Longitude = Longitude;
	}

	public double getLongitude() {
		return this.Longitude;
	}

	public void setLatitude(double Latitude) {
		this.Latitude = Latitude;
	}

	public double getLatitude() {
		return this.Latitude;
	}

	public void setInCity(int InCity) {
		this.InCity = InCity;
	}

	public int getInCity() {
		return this.InCity;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getUserName() {
		return this.UserName;
	}

	public void setDeptID(String DeptID) {
		this.DeptID = DeptID;
	}

	public String getDeptID() {
		return this.DeptID;
	}

	public void setDepartmentName(String DepartmentName) {
		this.DepartmentName = DepartmentName;
	}

	public String getDepartmentName() {
		return this.DepartmentName;
	}

	public void setSginst(String Sginst) {
		this.Sginst = Sginst;
	}

	public String getSginst() {
		return this.Sginst;
	}

	public void setSginet(String Sginet) {
		this.Sginet = Sginet;
	}

	public String getSginet() {
		return this.Sginet;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	public String getStatus() {
		return this.Status;
	}

	public void setPhone(String Phone) {
		this.Phone = Phone;
	}

	public String getPhone() {
		return this.Phone;
	}

	public void setCoID(String CoID) {
		this.CoID = CoID;
	}

	public String getCoID() {
		return this.CoID;
	}

	public void setCoName(String CoName) {
		this.CoName = CoName;
	}

	public String getCoName() {
		return this.CoName;
	}

	public void setUserType(String UserType) {
		this.UserType = UserType;
	}

	public String getUserType() {
		return this.UserType;
	}

	public void setSpeed(String Speed) {
		this.Speed = Speed;
	}

	public String getSpeed() {
		return this.Speed;
	}

	public void setDirection(String Direction) {
		this.Direction = Direction;
	}

	public String getDirection() {
		return this.Direction;
	}

	public void setElevation(String Elevation) {
		this.Elevation = Elevation;
	}

	public String getElevation() {
		return this.Elevation;
	}

	public void setRetroactive(String Retroactive) {
		this.Retroactive = Retroactive;
	}

	public String getRetroactive() {
		return this.Retroactive;
	}

}
