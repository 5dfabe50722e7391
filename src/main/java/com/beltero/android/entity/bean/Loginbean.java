/*
 * Holds a login result: an int resultCode, a user id, a list of Loginurl entries, an error reason
 * and a nested Logindata object, each behind a plain getter and setter.
 */
package com.beltero.android.entity.bean;

import java.util.List;

public class Loginbean {
	private int resultCode ;
    private String F_UserId;
    /**
     * setUrl keeps the list reference it is given and getUrl returns that same list, so changes
     * through either are shared; it is null until set.
     */
    private List<Loginurl> Url;
    private String errorreason;
	private Logindata data;
	public void setResultCode(int resultCode){
		this.resultCode = resultCode;
	}
	public int getResultCode(){
		return this.resultCode;
	}
	public void setF_UserId(String F_UserId){
		this.F_UserId = F_UserId;
	}
	public String getF_UserId(){
		return this.F_UserId;
	}
	
	public Logindata getData() {
		return data;
	}
	public void setData(Logindata data) {
		this.data = data;
	}
	public void setUrl(List<Loginurl> Url){
		this.Url = Url;
	}
	public List<Loginurl> getUrl(){
		return this.Url;
	}
	public void setErrorreason(String errorreason){
		this.errorreason = errorreason;
	}
	public String getErrorreason(){
		return this.errorreason;
	}
}
