package com.beltero.android.custom;

/** Wheel clicked listener interface */
public interface OnWheelClickedListener {
    /** Callback method to be invoked when current item clicked */
    void onItemClicked(WheelView spinnerAdapter, int itemIndex);
}
