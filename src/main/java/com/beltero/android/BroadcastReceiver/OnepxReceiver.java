package com.beltero.android.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 功能描述：保活。锁屏时打开一个像素的界面，亮屏时关闭，使应用在锁屏期间保持前台，后台定位和上传不被系统回收
 */
public class OnepxReceiver extends BroadcastReceiver {
    private static OnepxReceiver receiver;

    /**
     * 注册锁屏/亮屏广播（只注册一次）
     */
    public static void register1pxReceiver(Context context) {
        if (receiver == null) {
            receiver = new OnepxReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * 注销广播，并关闭还开着的一像素界面
     */
    public static void unregister1pxReceiver(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        OnePixelActivity.close();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Intent onePixel = new Intent(context, OnePixelActivity.class);
            onePixel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(onePixel);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            OnePixelActivity.close();
        }
    }
}
