/*
 * Extends DataBean2 with per-user login details: real name, organization, short name, department
 * id and name, an int InFieldWork, a boolean safety-officer flag and an int SafetyOfficerState.
 * Values pass through plain getters and setters with no validation, so each field holds exactly
 * what was last set.
 */
package com.beltero.android.entity.bean;

import com.beltero.android.entity.DataBean2;

public class Logindata extends DataBean2 {
	private int InFieldWork;
    private String F_RealName;
    private String F_OrganizeId;
    private String F_ShortName;
    private String F_DepartmentId;
    private String Departmentname;
    /**
     * The flag starts false and the state starts at 0. They are set separately, so nothing keeps
     * them consistent with each other.
     */
    private boolean isSafetyOfficer;
    private int SafetyOfficerState;
    
    
    public int getSafetyOfficerState() {
		return SafetyOfficerState;
	}
	/**
	 * The parameter differs from the field only in its first letter's case, so the bare assignment
	 * writes the field without needing this.
	 */
	public void setSafetyOfficerState(int safetyOfficerState) {
		SafetyOfficerState = safetyOfficerState;
	}
	public void setF_OrganizeId(String F_OrganizeId){
    	this.F_OrganizeId = F_OrganizeId;
    }
    public String getF_OrganizeId(){
    	return this.F_OrganizeId;
    }
    public void setF_ShortName(String F_ShortName){
    	this.F_ShortName = F_ShortName;
    }
    public String getF_ShortName(){
    	return this.F_ShortName;
    }
    public void setF_DepartmentId(String F_DepartmentId){
    	this.F_DepartmentId = F_DepartmentId;
    }
    public String getF_DepartmentId(){
    	return this.F_DepartmentId;
    }
    public void setDepartmentname(String Departmentname){
    	this.Departmentname = Departmentname;
    }
    public String getDepartmentname(){
    	return this.Departmentname;
    }
    public void setIsSafetyOfficer(boolean IsSafetyOfficer){
    	this.isSafetyOfficer = IsSafetyOfficer;
    }
    /**
     * The boolean is read through getIsSafetyOfficer rather than an is-prefixed method, and
     * written through setIsSafetyOfficer.
     */
    public boolean getIsSafetyOfficer(){
    	return this.isSafetyOfficer;
    }
    public void setInFieldWork(int InFieldWork){
    	this.InFieldWork = InFieldWork;
    }
    public int getInFieldWork(){
    	return this.InFieldWork;
    }
    public void setF_RealName(String F_RealName){
    	this.F_RealName = F_RealName;
    }
    public String getF_RealName(){
    	return this.F_RealName;
    }
}
