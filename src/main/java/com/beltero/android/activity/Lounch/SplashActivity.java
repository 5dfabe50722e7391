/*
 * Routes each app launch: on the first run it records the isFirstIn flag and opens the guide
 * screen, and on later runs it opens the start screen; if that screen is already open and not
 * finishing, it only closes itself.
 */
package com.beltero.android.activity.Lounch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltero.android.base.AppManager;
import com.beltero.android.utils.MySharedPreferences;

/**
 * 欢迎界面 & 引导界面
 */

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the isQiandao flag to "0" on every launch, before any routing.
        MySharedPreferences.save(SplashActivity.this, "isQiandao", "0");
        String isFirstIn = MySharedPreferences.getValueByKey(this, "isFirstIn");
        // Any stored value counts as a later run; the saved "false" text is never compared.
        if (isFirstIn != null) {
            Activity aty = AppManager.getActivity(StartActivity.class);
            if (aty != null && !aty.isFinishing()) {
                finish();
            }else{
                startActivity(new Intent(this, StartActivity.class));
                finish();
            }
        } else {
            MySharedPreferences.save(SplashActivity.this, "isFirstIn", "false");
            Activity aty = AppManager.getActivity(GuideActivity.class);
            if (aty != null && !aty.isFinishing()) {
                finish();
            }else{
                startActivity(new Intent(this, GuideActivity.class));
                finish();
            }
        }
    }
}
