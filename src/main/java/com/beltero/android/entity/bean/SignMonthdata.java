/*
 * Holds one sign record for a monthly view as a mutable bean, with the same field names as
 * PeopleMapSigndata but with InCity kept as a String. Each field has a setter that only assigns
 * and a getter that only returns. Longitude and Latitude are doubles and every other value is
 * text, so no numeric parsing happens in this class.
 */
package com.beltero.android.entity.bean;

public class SignMonthdata {

	private String ID ;
	private String UserID ;
	private String SginDate ;
	private String SginPlace ;
	/**
	 * Coordinates read 0.0 until set, so an unset position reads as a real point at zero longitude
	 * and zero latitude.
	 */
	private double Longitude;
	private double Latitude;
	/**
	 * InCity is a String here, so an unset value is null rather than 0, and comparing values needs
	 * equals, not ==.
	 */
	private String InCity ;
	private String UserName ;
	private String DeptID ;
	private String DepartmentName ;
	/**
	 * Sginst and Sginet are stored exactly as supplied, with no format or order check.
	 */
	private String Sginst ;
	private String Sginet ;
	private String Status ;
	private String Phone ;
	private String CoID ;
	private String CoName ;
	/**
	 * UserType, Speed, Direction and Elevation are all text, so a caller must check for null and
	 * parse before any numeric use.
	 */
	private String UserType ;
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

	public void setInCity(String InCity) {
		this.InCity = InCity;
	}

	public String getInCity() {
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
