/*
 * Plain holder for one nearby target: a latitude/longitude pair as doubles, a name, and a distance
 * kept as text rather than a number, so any sorting by distance needs parsing first.
 */
package com.beltero.android.entity;

public class Aroundpeople {
	private double tarLat;
	private double tarLon;
	private String distance;
	private String tarName;

	public double getTarLat() {
		return tarLat;
	}
	public void setTarLat(double tarLat) {
		this.tarLat = tarLat;
	}

	public double getTarLon() {
		return tarLon;
	}
	public void setTarLon(double tarLon) {
		this.tarLon = tarLon;
	}

	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTarName() {
		return tarName;
	}
	public void setTarName(String tarName) {
		this.tarName = tarName;
	}

}
