/*
 * Stand-in for the Baidu map SDK (not served): the map's gesture switches. The stand-in map has no
 * rotation or tilt, so these are only kept.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean rotateGestures = true;
    private boolean overlookingGestures = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGestures;
    }
}
