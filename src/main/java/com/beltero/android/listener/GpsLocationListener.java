/*
 * Keeps the most recent fix delivered through Android's LocationListener callback and exposes it
 * value by value. onLocationChanged overwrites all cached values in one call, and the three
 * provider callbacks do nothing. Before the first fix arrives, getLocation returns null and the
 * numeric getters return zero.
 */
package com.beltero.android.listener;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * 监听GPS变化
 *
 */
public class GpsLocationListener implements LocationListener {
	/**
	 * Kept alongside the copied values so callers can read Location data that is not copied below.
	 */
	private Location location;
	private double Accuracy; // 精度
	private double Altitude; // 获取海拔
	private double Bearing; // 获取方向
	private double Speed; // 获取速度
	private double Latitude; // 纬度
	private double Longitude; // 经度
	private long Time; // 时间
	/**
	 * location发生变化时调用，保存新的位置信息
	 */
	@Override
	public void onLocationChanged(Location location) {
		this.location=location;
		// Location returns accuracy, bearing and speed as float; storing them in double widens
		// them without loss.
		Accuracy = location.getAccuracy(); // 获取精度
		Altitude = location.getAltitude(); // 获取海拔
		Bearing = location.getBearing(); // 获取方向
		Speed = location.getSpeed(); // 获取速度
		
		Latitude = location.getLatitude(); // 纬度
		Longitude = location.getLongitude(); // 经度
		// Location.getTime gives UTC milliseconds since the epoch.
		Time = location.getTime(); // 获取时间

	}

	/**
	 * provider disabled时调用此函数，比如GPS被关闭
	 */
	@Override
	public void onProviderDisabled(String provider) {

	}

	/**
	 * provider enabled时调用此函数，比如GPS被打开
	 */
	@Override
	public void onProviderEnabled(String provider) {

	}

	/**
	 * provider的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**获取位置信息**/
	public Location getLocation(){
		// Null until onLocationChanged has run at least once.
		return location;
	}

	public double getAccuracy() {
		return Accuracy;
	}

	public double getAltitude() {
		return Altitude;
	}

	public double getBearing() {
		return Bearing;
	}

	public double getSpeed() {
		return Speed;
	}

	public double getLatitude() {
		return Latitude;
	}

	public double getLongitude() {
		return Longitude;
	}

	public long getTime() {
		return Time;
	}
}
