/*
 * Process-wide application object: on startup it initialises the map and crash-reporting libraries
 * among others, stores itself for getAppliction, and exposes public static fields that act as
 * shared mutable state for login, user, location and count data across screens. Resources obtained
 * through it are forced to a font scale of 1.0.
 */
package com.beltero.android.engine;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.beltero.android.entity.DataBean2;
import com.beltero.android.entity.bean.Loginbean;
import com.beltero.android.entity.bean.Logindata;
import com.beltero.android.entity.bean.UesrStatusdata;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.SystemUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.xutils.x;

public class BelteroApp extends Application {


    public static String userName;
    public static int InCityNum = 0;
    public static int displayWith;
    public static int displayhight;
    public static int IsSigh = 0;
    public static BDLocation location;
    public static String F_UserId;
    public static Loginbean Loginbean;
    public static UesrStatusdata UesrStatusdata;
    public static Logindata Logindata;
    public static float current;
    public static int OutCityNum = 0;
    public static int UnknownCityNum = 0;
    /**
     * Assigned only in onCreate, so getAppliction returns null if reached before the framework has
     * created the application.
     */
    private static BelteroApp myApplication = null;
    public static DataBean2 dataBean2;
    SharePrefencesUtil sp;
    double currentLatitude;
    double currentLongtude;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        myApplication = this;
        // The map SDK is initialised before its coordinate type is set; BD09LL means coordinates
        // handed to the map are expected in Baidu's BD09 latitude/longitude system.
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        SystemUtil.getSystemData(this);
        CrashReport.initCrashReport(getApplicationContext());


    }

    public static BelteroApp getAppliction() {
        return myApplication;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLongtude() {
        return currentLongtude;
    }

    public void setCurrentLongtude(double currentLongtude) {
        this.currentLongtude = currentLongtude;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A system font scale such as 1.3 is reset to 1.0, so text sized in sp renders at its
        // designed size whatever the user's setting.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            // Writing the change back into the same Resources means later calls see 1.0 and skip
            // this branch.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
