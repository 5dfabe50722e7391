/*
 * Stand-in for the DCloud uni-app SDK's WeChat sign-in callback (not served; WeChat sign-in is
 * not to be had): the activity WeChat opens with its reply. The real one hands the reply to the
 * WeChat API; with no WeChat here it only closes, as the real one does once it has handed it on.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
