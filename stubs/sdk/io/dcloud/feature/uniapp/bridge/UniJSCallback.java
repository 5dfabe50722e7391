/*
 * Stand-in for the DCloud uni-app SDK (the host that loads this plug-in; not served): a JS
 * callback handed to a module method. The host implements it.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    /** Sends data to the JS callback and keeps it for later calls. */
    void invokeAndKeepAlive(Object data);
}
