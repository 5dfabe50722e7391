package com.beltero.android.custom;

/** Interface for listening wheel scrolling */
public interface OnWheelScrollListener {

    /** Callback method to be invoked when scrolling started */
    void onScrollingStarted(WheelView spinnerAdapter);
    
    /** Callback method to be invoked when scrolling ended */
    void onScrollingFinished(WheelView spinnerAdapter);
}
