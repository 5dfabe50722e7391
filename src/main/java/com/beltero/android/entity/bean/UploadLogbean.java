/*
 * Carries a user ID, a user name and an operation time as three String fields, each read and
 * written through its own getter and setter with no checks.
 */
package com.beltero.android.entity.bean;

public class UploadLogbean {
	private  String UserID;
	private  String username;
	private String f_operatetime;
	public void setUserID(String UserID) {
		this.UserID = UserID;
	}
	public  String getUserID() {
		return UserID;
	}
   
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUsername() {
		return username;
	}
		
	public void setF_operatetime(String f_operatetime) {
		this.f_operatetime = f_operatetime;
	}
	public String getF_operatetime() {
		return f_operatetime;
	}

}
