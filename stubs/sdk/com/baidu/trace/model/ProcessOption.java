/*
 * Stand-in for the Baidu trace SDK (not served): how a processed history query treats the points.
 * The stand-in honours the radius threshold (points less accurate than it are left out); denoising,
 * thinning and road matching are the server's and are not done.
 */
package com.baidu.trace.model;

public class ProcessOption {

    int radiusThreshold;

    public void setNeedDenoise(boolean need) {
    }

    public void setNeedVacuate(boolean need) {
    }

    public void setNeedMapMatch(boolean need) {
    }

    /** Metres; 0 keeps every point. */
    public void setRadiusThreshold(int metres) {
        radiusThreshold = metres;
    }

    public int getRadiusThreshold() {
        return radiusThreshold;
    }

    public void setTransportMode(TransportMode mode) {
    }
}
