package com.beltero.android.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听：把手机朝向（绕 Z 轴的角度，0 为正北，顺时针 0~360）交给 OnOrientationListener。
 */
public class MyLocationOrientation implements SensorEventListener {

    private final SensorManager sensorManager;
    private OnOrientationListener onOrientationListener;

    public interface OnOrientationListener {
        void onOrientationChangedX(float x);
    }

    public MyLocationOrientation(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        onOrientationListener = listener;
    }

    /** 开始监听（没有方向传感器的设备上不回调） */
    public void startListener() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /** 停止监听 */
    public void stopListener() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (onOrientationListener != null) {
            onOrientationListener.onOrientationChangedX(event.values[SensorManager.DATA_X]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
