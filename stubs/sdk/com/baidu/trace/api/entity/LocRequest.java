/*
 * Stand-in for the Baidu trace SDK (not served): a real-time location request of a service (the
 * app makes one and sends none).
 */
package com.baidu.trace.api.entity;

public class LocRequest {

    public LocRequest(long serviceId) {
    }
}
