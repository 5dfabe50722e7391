package com.beltero.android.custom;

/** Listener for spinnerAdapter wheelview changing */
public interface OnWheelChangedListener {
    /** Callback method to be invoked when current item changed */
    void onChanged(WheelView spinnerAdapter, int oldValue, int newValue);
}
