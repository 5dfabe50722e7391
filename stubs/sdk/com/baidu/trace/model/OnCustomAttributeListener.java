/*
 * Stand-in for the Baidu trace SDK (not served): gives the attributes stored with each gathered point.
 */
package com.baidu.trace.model;

import java.util.Map;

public interface OnCustomAttributeListener {
    Map<String, String> onTrackAttributeCallback();
}
