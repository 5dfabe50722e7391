/*
 * Holds one status record as a mutable bean. Each private field has one public getter and one
 * setter, which read or overwrite it directly with no validation, conversion or cross-field
 * checks. No constructor is declared, so the default one leaves every String field null and every
 * int field 0 until a setter runs. equals and hashCode are not overridden, so two instances
 * holding the same values are still distinct objects.
 */
package com.beltero.android.entity.bean;

public class UesrStatusdata {
	private String workgroupid;
	private String workgroupname;
	/**
	 * bdsafereport, phonesign and targettype are plain ints, so a value that was never set reads
	 * as 0 and cannot be told apart from an explicit 0.
	 */
	private int bdsafereport;
	private String coname;
	private String coid;
	private String targetname;
	private int phonesign;
	private String targetisown1;
	/**
	 * isstationgroup is a String here, while WorkgropSummarydata stores a field of the same name
	 * as a boolean, so copying the value between them needs an explicit conversion.
	 */
	private String isstationgroup;
	private String realcdrq;
	private String realsdrq;
	private String targetid;
	private int targettype;
	public String getConame() {
		return coname;
	}
	public void setConame(String coname) {
		this.coname = coname;
	}
	public String getCoid() {
		return coid;
	}
	public void setCoid(String coid) {
		this.coid = coid;
	}
	public String getTargetname() {
		return targetname;
	}
	public void setTargetname(String targetname) {
		this.targetname = targetname;
	}
	public int getBdsafereport() {
		return bdsafereport;
	}
	public void setBdsafereport(int bdsafereport) {
		this.bdsafereport = bdsafereport;
	}
	public int getPhonesign() {
		return phonesign;
	}
	public void setPhonesign(int phonesign) {
		this.phonesign = phonesign;
	}
	public String getTargetisown1() {
		return targetisown1;
	}
	public void setTargetisown1(String targetisown1) {
		this.targetisown1 = targetisown1;
	}
	public String getWorkgroupid() {
		return workgroupid;
	}
	public void setWorkgroupid(String workgroupid) {
		this.workgroupid = workgroupid;
	}
	public String getWorkgroupname() {
		return workgroupname;
	}
	public void setWorkgroupname(String workgroupname) {
		this.workgroupname = workgroupname;
	}
	public String getIsstationgroup() {
		return isstationgroup;
	}
	public void setIsstationgroup(String isstationgroup) {
		this.isstationgroup = isstationgroup;
	}
	public String getRealcdrq() {
		return realcdrq;
	}
	public void setRealcdrq(String realcdrq) {
		this.realcdrq = realcdrq;
	}
	public String getRealsdrq() {
		return realsdrq;
	}
	public void setRealsdrq(String realsdrq) {
		this.realsdrq = realsdrq;
	}
	private String cardnumber;
	public String getCardnumber() {
		return cardnumber;
	}
	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}
	public String getTargetid() {
		return targetid;
	}
	public void setTargetid(String targetid) {
		this.targetid = targetid;
	}
	public int getTargettype() {
		return targettype;
	}
	public void setTargettype(int targettype) {
		this.targettype = targettype;
	}
	
}
