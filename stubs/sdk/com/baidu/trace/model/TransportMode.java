/*
 * Stand-in for the Baidu trace SDK (not served): how the tracked entity moves.
 */
package com.baidu.trace.model;

public enum TransportMode {
    walking
}
