/*
 * Stand-in for the Baidu trace SDK (not served): the points of a history query's window (total) and
 * the asked page of them.
 */
package com.baidu.trace.api.track;

import java.util.List;

public class HistoryTrackResponse {

    private final int total;
    private final List<TrackPoint> trackPoints;

    public HistoryTrackResponse(int total, List<TrackPoint> trackPoints) {
        this.total = total;
        this.trackPoints = trackPoints;
    }

    public int getTotal() {
        return total;
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }
}
