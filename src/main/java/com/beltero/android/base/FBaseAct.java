/*
 * Base class for the app's FragmentActivities. onCreate keeps the local broadcast manager and the
 * application, cast to BelteroApp, and locks the screen to portrait. registerReceiver subscribes
 * one shared receiver to the given actions and always to ACT_FINISHED_ACTION. That receiver
 * finishes the activity on the finish action and passes every other action to onBaseReceive, and
 * onDestroy unsubscribes it. The Back key goes through the PreExitDo hook before exitAct, and
 * getResources pins the font scale.
 */
package com.beltero.android.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.beltero.android.engine.BelteroApp;

/**
 * Activity基类
 */
public abstract class FBaseAct extends FragmentActivity {

    /**
     * Null until onCreate runs; registerReceiver and onDestroy check it, so calling them earlier
     * does nothing.
     */
    LocalBroadcastManager localBroadcastManager;
    public BelteroApp belteroApp;
    protected Dialog progressDialog;//加载框

    /**
     * 初始化控件
     */

    protected abstract void initViews(View v);

    /**
     * 初始化变量
     */
    protected abstract void initVariables();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * Empty hook that gets every registered action except the finish action; subclasses override
     * it to react.
     */
    public void onBaseReceive(Intent intent) {

    }

    /**
     * Any activity that called registerReceiver finishes when a local broadcast with this action
     * string is sent, so one send can close all of them.
     */
    public static final String ACT_FINISHED_ACTION = ".ACT_FINISHED_ACTION";

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACT_FINISHED_ACTION.equals(intent.getAction()))
                finish();
            else
                onBaseReceive(intent);
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        belteroApp = (BelteroApp) getApplication();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
    }

    @Override
    protected void onDestroy() {
        if (localBroadcastManager != null)
            localBroadcastManager.unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * action must not be null. Each call also adds ACT_FINISHED_ACTION, so every activity that
     * registers can be closed by that broadcast.
     */
    public void registerReceiver(String[] action) {
        if (localBroadcastManager != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);

            for (int i = 0; i < action.length; i++) {
                intentFilter.addAction(action[i]);
            }
            intentFilter.addAction(ACT_FINISHED_ACTION);
            localBroadcastManager.registerReceiver(broadcastReceiver,
                    intentFilter);
        }
    }

    public void startActAnim(Intent intent) {
        startActivity(intent);
    }

    public void startActAnim(Intent intent, int anim_in, int anim_out) {
        startActivity(intent);
        // overridePendingTransition only applies when called right after startActivity or finish,
        // so this order must stay.
        overridePendingTransition(anim_in, anim_out);
    }

    public void startActivityForResultAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResultAnim(Intent intent, int requestCode, int anim_in,
                                           int anim_out) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(anim_in, anim_out);
    }

    public void exitAct() {
        finish();
    }

    public void exitAct(int anim_in, int anim_out) {
        finish();
        overridePendingTransition(anim_in, anim_out);
    }

    // 监听到按下实体后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; every other key goes to the default handling.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                // A subclass returns true from PreExitDo to keep the activity open and handle Back
                // itself; false lets exitAct finish it.
                if (!PreExitDo())
                    exitAct();
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    // 退出activity前要做的处理
    protected boolean PreExitDo() {
        return false;
    }

    /**
     * 弹出Toast消息
     *
     * @param msg
     */
    public void setToastShow(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Returns the application context, not this activity, so it cannot stand in where an activity
     * context is required.
     */
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // Forces text to ignore the system font size: a fontScale of 1.3 is reset to 1.0 and
            // the resources are updated. Later calls see 1.0 and skip the update.
            if (res.getConfiguration().fontScale != 1.0f) {
                Configuration config = res.getConfiguration();
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }


}
