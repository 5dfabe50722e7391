/*
 * Keeps one Handler in a lazily created static instance, so code calling setHandler and code later
 * calling getHandler share it. getHandler returns null until setHandler runs.
 */
package com.beltero.android.utils;

import android.app.Application;
import android.os.Handler;

public class MyHandler extends Application {
    private static MyHandler myHandler;

    private Handler handler = null;

    public static MyHandler getMyHandler() {
        if (myHandler == null) {
            myHandler = new MyHandler();
        }
        return myHandler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
