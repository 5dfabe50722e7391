/*
 * Pairs an ID with a PicPath, both Strings that are null until set; Loginbean keeps a list of
 * these.
 */
package com.beltero.android.entity.bean;

public class Loginurl {
	private String ID;
	private String PicPath;
	
	
	public void setID(String ID){
		this.ID = ID;
	}
	public String getID(){
		return this.ID;
	}
	public void setPicPath(String PicPath){
		this.PicPath = PicPath;
	}
	public String getPicPath(){
		return this.PicPath;
	}
}
