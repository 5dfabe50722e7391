/*
 * Stand-in for the DCloud uni-app SDK (the host that loads this plug-in; not served): the base of
 * a native module. The host sets mUniSDKInstance and hands on permission results and
 * the page's destroy.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {

    public UniSDKInstance mUniSDKInstance;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityDestroy() {
    }
}
