/*
 * Plain holder for one nearby road target with the same four properties as Aroundpeople, except
 * that distance is a double; the accessors spell the names in lowercase, such as getTarlat for
 * field tarLat, so callers must use those exact names.
 */
package com.beltero.android.entity;

public class Aroundroad {
	private double tarLat;
	private double tarLon;
	private double distance;
	private String tarName;
	public void setTarlat(double tarlat) {
		this.tarLat = tarlat;
	}
	public double getTarlat() {
		return tarLat;
	}
	
	public void setTarlon(double tarlon) {
		this.tarLon = tarlon;
	}
	public double getTarlon() {
		return tarLon;
	}
	
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public double getDistance() {
		return distance;
	}
	
	public void setTarname(String tarname) {
		this.tarName = tarname;
	}
	public String getTarname() {
		return tarName;
	}
	
}
