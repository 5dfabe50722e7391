/*
 * Holds one user record as a mutable bean, whose private fields are reached through paired setters
 * and getters that store and return values unchanged. Several facts come in two forms, an id or
 * code beside a display name: f_roleid and rolename, f_postid and postname, deptid and deptname,
 * coid and coname, f_education and education. Each setter writes only its own field, so keeping a
 * pair consistent is up to the caller. No constructor is declared, so strings start null, ints 0
 * and isdeleted false.
 */
package com.beltero.android.entity.bean;

public class ViewBaseUserEntity {
private String f_userid ;
private String name ;
private String gender ;
private String f_mobile ;
/**
 * isowner is an int and isown is a String, and nothing converts one into the other, so code that
 * reads either one depends on both having been set from the same source.
 */
private int isowner ;
private String isown ;
private int issafetyofficer ;
private String f_roleid ;
private String rolename ;
private int f_education ;
private String education ;
private String f_postid ;
private String postname ;
private String f_telephone ;
/**
 * isdeleted is a primitive boolean read through getIsdeleted, so a record that never had it set
 * reports false, the same as an explicit not-deleted value.
 */
private boolean isdeleted ;
/**
 * ordinal is stored as given, including negative or duplicate values, and nothing in this class
 * sorts by it or checks it.
 */
private int ordinal ;
private String deptid ;
private String deptname ;
private String coid ;
private String coname ;
private String uc_id ;
private String devicebindid ;

public void setF_userid(String f_userid) {
	this.f_userid = f_userid;
}
public String getF_userid() {
	return f_userid;
}
   
public void setName(String name) {
	this.name = name;
}
public String getName() {
	return name;
}
   
public void setGender(String gender) {
	this.gender = gender;
}
public String getGender() {
	return gender;
}
   
public void setF_mobile(String f_mobile) {
	this.f_mobile = f_mobile;
}
public String getF_mobile() {
	return f_mobile;
}
   
public void setIsowner(int isowner) {
	this.isowner = isowner;
}
public int getIsowner() {
	return isowner;
}
   
public void setIsown(String isown) {
	this.isown = isown;
}
public String getIsown() {
	return isown;
}
   
public void setIssafetyofficer(int issafetyofficer) {
	this.issafetyofficer = issafetyofficer;
}
public int getIssafetyofficer() {
	return issafetyofficer;
}
   
public void setF_roleid(String f_roleid) {
	this.f_roleid = f_roleid;
}
public String getF_roleid() {
	return f_roleid;
}
   
public void setRolename(String rolename) {
	this.rolename = rolename;
}
public String getRolename() {
	return rolename;
}
   
public void setF_education(int f_education) {
	this.f_education = f_education;
}
public int getF_education() {
	return f_education;
}
   
public void setEducation(String education) {
	this.education = education;
}
public String getEducation() {
	return education;
}
   
public void setF_postid(String f_postid) {
	this.f_postid = f_postid;
}
public String getF_postid() {
	return f_postid;
}
   
public void setPostname(String postname) {
	this.postname = postname;
}
public String getPostname() {
	return postname;
}
   
public void setF_telephone(String f_telephone) {
	this.f_telephone = f_telephone;
}
public String getF_telephone() {
	return f_telephone;
}
   
public void setIsdeleted(boolean isdeleted) {
	this.isdeleted = isdeleted;
}
public boolean getIsdeleted() {
	return isdeleted;
}
   
public void setOrdinal(int ordinal) {
	this.ordinal = ordinal;
}
public int getOrdinal() {
	return ordinal;
}
   
public void setDeptid(String deptid) {
	this.deptid = deptid;
}
public String getDeptid() {
	return deptid;
}
   
public void setDeptname(String deptname) {
	this.deptname = deptname;
}
public String getDeptname() {
	return deptname;
}
   
public void setCoid(String coid) {
	this.coid = coid;
}
public String getCoid() {
	return coid;
}
   
public void setConame(String coname) {
	this.coname = coname;
}
public String getConame() {
	return coname;
}
   
public void setUc_id(String uc_id) {
	this.uc_id = uc_id;
}
public String getUc_id() {
	return uc_id;
}
   
public void setDevicebindid(String devicebindid) {
	this.devicebindid = devicebindid;
}
public String getDevicebindid() {
	return devicebindid;
}
	

}
