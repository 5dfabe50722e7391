/*
 * Holds one company's summary counts as a mutable bean: an id and name as strings, plus a type id
 * and several int counters, each with a setter that only assigns and a getter that only returns.
 * Counters start at 0 and accept any int, including negatives, with no cross-check between them.
 */
package com.beltero.android.entity.bean;

public class Statisticsdata {

	private String coid ;
	/**
	 * cotypeid reads 0 when never set, which cannot be told apart from an explicit 0.
	 */
	private int cotypeid;
	private String coname ;
	/**
	 * Each counter is an int, so the largest count it can hold is 2147483647; no setter checks the
	 * range or the sign.
	 */
	private int projectnum;
	private int workgroupnum;
	private int personnumall;
	private int carnumall;
	private int planenumall;
	private int shipnumall;
	private int devicenum;

	public void setCoid(String coid) {
		this.coid = coid;
	}

	public String getCoid() {
		return this.coid;
	}

	public void setCotypeid(int cotypeid) {
		this.cotypeid = cotypeid;
	}

	public int getCotypeid() {
		return this.cotypeid;
	}

	public void setConame(String coname) {
		this.coname = coname;
	}

	public String getConame() {
		return this.coname;
	}

	public void setProjectnum(int projectnum) {
		this.projectnum = projectnum;
	}

	public int getProjectnum() {
		return this.projectnum;
	}

	public void setWorkgroupnum(int workgroupnum) {
		this.workgroupnum = workgroupnum;
	}

	public int getWorkgroupnum() {
		return this.workgroupnum;
	}

	public void setPersonnumall(int personnumall) {
		this.personnumall = personnumall;
	}

	public int getPersonnumall() {
		return this.personnumall;
	}

	public void setCarnumall(int carnumall) {
		this.carnumall = carnumall;
	}

	public int getCarnumall() {
		return this.carnumall;
	}

	public void setPlanenumall(int planenumall) {
		this.planenumall = planenumall;
	}

	public int getPlanenumall() {
		return this.planenumall;
	}

	public void setShipnumall(int shipnumall) {
		this.shipnumall = shipnumall;
	}

	public int getShipnumall() {
		return this.shipnumall;
	}

	public void setDevicenum(int devicenum) {
		this.devicenum = devicenum;
	}

	public int getDevicenum() {
		return this.devicenum;
	}

}
