package com.beltero.android.activity.Navi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.beltero.android.activity.Navi.other.Location;
import com.beltero.android.activity.Navi.testdelan.NativeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The navigation chooser the map's device popup opens: it offers the map apps that are installed and
 * opens the chosen one with the route from here to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeDialogTest {

    private Activity activity;
    private final Location here = new Location(38.8739, 115.4646, "s");
    private final Location device = new Location(39.3795, 115.3240, "e");

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void offersTheInstalledMapAppsAndOpensTheChosenOne() {
        install("com.baidu.BaiduMap");
        install("com.tencent.map");
        new NativeDialog(activity, here, device).show();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        assertArrayEquals(new CharSequence[]{"百度地图", "腾讯地图"}, items);

        shadowOf(dialog).clickOnItem(0);
        Intent baidu = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        Uri route = baidu.getData();
        assertEquals("baidumap", route.getScheme());
        assertEquals("latlng:38.8739,115.4646|name:s", route.getQueryParameter("origin"));
        assertEquals("latlng:39.3795,115.324|name:e", route.getQueryParameter("destination"));
        assertEquals("bd09ll", route.getQueryParameter("coord_type"));

        new NativeDialog(activity, here, device).show();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent tencent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.map", tencent.getPackage());
        // Tencent takes the national (GCJ-02) coordinates: Baidu's less its offset of about 0.006 degrees
        String[] to = tencent.getData().getQueryParameter("tocoord").split(",");
        assertEquals(39.3795 - 0.0060, Double.parseDouble(to[0]), 0.001);
        assertEquals(115.3240 - 0.0064, Double.parseDouble(to[1]), 0.001);
    }

    @Test
    public void withNoMapAppItOffersNothingToOpen() {
        new NativeDialog(activity, here, device).show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(dialog.getListView());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("未安装地图应用"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }
}
