/*
 * Stand-in for the Baidu trace SDK (not served): the traced entity of a service.
 */
package com.baidu.trace;

public class Trace {

    final long serviceId;
    final String entityName;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }
}
