/*
 * Holds one historical sign record as a mutable bean with all-lowercase field names, with a getter
 * and setter per field that only returns or assigns. Its fields match PeopleMapSigndata in kind,
 * but usertype is an int and an extra oid string is present, with its accessors placed after all
 * the others. Strings start null, ints 0 and doubles 0.0.
 */
package com.beltero.android.entity.bean;

public class PersonalHistorySign {

	private String id ;
	private String userid ;
	private String sgindate ;
	private String sginplace ;
	/**
	 * longitude and latitude read 0.0 until set, the same as a real zero coordinate.
	 */
	private double longitude;
	private double latitude;
	/**
	 * incity is an int that reads 0 until set, with no way to tell that apart from an explicit 0.
	 */
	private int incity;
	private String username ;
	private String deptid ;
	private String departmentname ;
	/**
	 * sginst and sginet are raw text, stored without any parsing or check of one against the
	 * other.
	 */
	private String sginst ;
	private String sginet ;
	private String status ;
	private String phone ;
	private String coid ;
	private String coname ;
	/**
	 * usertype is an int here, unlike the String UserType in the other sign beans, so a value
	 * copied from them needs parsing first.
	 */
	private int usertype;
	/**
	 * oid is declared among the other fields but is reached only through setOid and getOid at the
	 * end of the class.
	 */
	private String oid;
	/**
	 * speed, direction and elevation stay unparsed text, so arithmetic on them needs a null check
	 * and a parse by the caller.
	 */
	private String speed;
	private String direction;
	private String elevation;
	private String retroactive;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setSgindate(String sgindate) {
		this.sgindate = sgindate;
	}

	public String getSgindate() {
		return this.sgindate;
	}

	public void setSginplace(String sginplace) {
		this.sginplace = sginplace;
	}

	public String getSginplace() {
		return this.sginplace;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public void setIncity(int incity) {
		this.incity = incity;
	}

	public int getIncity() {
		return this.incity;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return this.username;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeptid() {
		return this.deptid;
	}

	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}

	public String getDepartmentname() {
		return this.departmentname;
	}

	public void setSginst(String sginst) {
		this.sginst = sginst;
	}

	public String getSginst() {
		return this.sginst;
	}

	public void setSginet(String sginet) {
		this.sginet = sginet;
	}

	public String getSginet() {
		return this.sginet;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return this.status;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setCoid(String coid) {
		this.coid = coid;
	}

	public String getCoid() {
		return this.coid;
	}

	public void setConame(String coname) {
		this.coname = coname;
	}

	public String getConame() {
		return this.coname;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public int getUsertype() {
		return this.usertype;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getSpeed() {
		return this.speed;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getDirection() {
		return this.direction;
	}

	public void setElevation(String elevation) {
		this.elevation = elevation;
	}

	public String getElevation() {
		return this.elevation;
	}

	public void setRetroactive(String retroactive) {
		this.retroactive = retroactive;
	}

	public String getRetroactive() {
		return this.retroactive;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getOid() {
		return this.oid;
	}

}
