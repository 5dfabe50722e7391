/*
 * Stand-in for the Baidu location SDK (not served): a location fix.
 */
package com.baidu.location;

public class BDLocation {
}
