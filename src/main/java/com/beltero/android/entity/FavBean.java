/*
 * Describes one saved point: an id, a name, the coordinate strings pointJD and pointWD, a
 * measureName, a pointmiao value, a px_id and the pointAddDate and pointUpDate values, all as
 * Strings. It can be built empty and filled through setters, or built in one step through either
 * of two constructors.
 */
package com.beltero.android.entity;

public class FavBean {
	private String id;
	private String pointName;
	private String pointJD;
	private String pointWD;
	private String measureName;
	private String pointmiao;
	private String px_id;
	private String pointAddDate;
	private String pointUpDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPointJD() {
		return pointJD;
	}

	public void setPointJD(String pointJD) {
		this.pointJD = pointJD;
	}

	public String getPointWD() {
		return pointWD;
	}

	public String getPointAddDate() {
		return pointAddDate;
	}

	public void setPointAddDate(String pointAddDate) {
		this.pointAddDate = pointAddDate;
	}

	public String getPointUpDate() {
		return pointUpDate;
	}

	public void setPointUpDate(String pointUpDate) {
		this.pointUpDate = pointUpDate;
	}

	public void setPointWD(String pointWD) {
		this.pointWD = pointWD;
	}

	/**
	 * Leaves every field null, for code that fills the bean through setters.
	 */
	public FavBean(){}

	/**
	 * Sets every field except px_id, which stays null until setPx_id is called.
	 */
	public FavBean(String id, String pointName, String pointJD, String pointWD, String measureName, String pointmiao,
				   String pointAddDate,String pointUpDate) {
		this.id = id;
		this.pointName = pointName;
		this.pointJD = pointJD;
		this.pointWD = pointWD;
		this.measureName = measureName;
		this.pointmiao = pointmiao;
		this.pointAddDate = pointAddDate;
		this.pointUpDate = pointUpDate;

	}

	/**
	 * Same as the eight-argument form but without pointAddDate, which therefore stays null along
	 * with px_id. Since all parameters are Strings, the compiler cannot catch two swapped
	 * arguments, so callers must match this exact order.
	 */
	public FavBean(String id, String pointName, String pointJD, String pointWD, String measureName, String pointmiao,
				   String pointUpDate) {
		this.id = id;
		this.pointName = pointName;
		this.pointJD = pointJD;
		this.pointWD = pointWD;
		this.measureName = measureName;
		this.pointmiao = pointmiao;
		this.pointUpDate = pointUpDate;
	}

	public String getPointName() {
		return pointName;
	}
	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
	public String getMeasureName() {
		return measureName;
	}
	public void setMeasureName(String measureName) {
		this.measureName = measureName;
	}
	public String getPointmiao() {
		return pointmiao;
	}
	public void setPointmiao(String pointmiao) {
		this.pointmiao = pointmiao;
	}

	public String getPx_id() {
		return px_id;
	}

	public void setPx_id(String px_id) {
		this.px_id = px_id;
	}

}
