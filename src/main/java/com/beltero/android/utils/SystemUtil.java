package com.beltero.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

/**
 * 系统信息与运行时权限
 */
public class SystemUtil {

    /**
     * 记录设备型号、系统版本与应用版本
     */
    public static void getSystemData(Context context) {
        Log.i("SystemUtil", "手机厂商：" + Build.BRAND + " 型号：" + Build.MODEL
                + " 系统版本：" + Build.VERSION.RELEASE + " 应用版本：" + getVersion(context));
    }

    /**
     * 应用版本名，取不到时为 "Not found"
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "Not found";
        }
    }

    /**
     * 没有该权限时向用户申请
     */
    public static void getPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }
}
