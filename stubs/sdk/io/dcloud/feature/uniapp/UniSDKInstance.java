/*
 * Stand-in for the DCloud uni-app SDK (the host that loads this plug-in; not served): the
 * instance a module runs in, which gives the module its Context.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {

    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
