package com.beltero.android.activity.Lounch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.beltero.android.R;
import com.beltero.android.base.AppManager;

/**
 * 首次安装后的引导界面，稍后进入启动界面
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_guide);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(GuideActivity.this, StartActivity.class));
                finish();
            }
        }, 1500);
    }
}
