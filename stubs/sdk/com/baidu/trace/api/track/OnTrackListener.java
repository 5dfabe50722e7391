/*
 * Stand-in for the Baidu trace SDK (not served): receives history track answers.
 */
package com.baidu.trace.api.track;

public interface OnTrackListener {
    void onHistoryTrackCallback(HistoryTrackResponse response);
}
