package com.beltero.android.activity.Point;

import static com.beltero.android.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.beltero.android.Backend;
import com.beltero.android.MapProbe;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.activity.Point.Tarck.TrackActivity;
import com.beltero.android.db.UserManager;
import com.beltero.android.service.TarckPointAddService;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointMapTest {

    /** Where the app keeps the day files of the track; the storage root differs from test to test. */
    private static String tracks() {
        return ImageViewUtil.getSDPath() + "/baodingcache/trajectory/";
    }

    @Before
    public void setUp() {
        Session.freshDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> found = new ArrayList<>();
        for (Overlay o : MapProbe.overlays(map)) {
            if (o instanceof Marker) {
                found.add((Marker) o);
            }
        }
        return found;
    }

    @Test
    public void savedPointsShowOnceATapOpensTheDetailAndTheListLocatesOne() {
        UserManager points = UserManager.getUserManager(RuntimeEnvironment.getApplication());
        points.setFav("甲", "115.46", "38.87", "张伟", "", "2024-03-05 09:00:00", "2024-03-05 09:00:00");
        points.setFav("乙", "115.47", "38.88", "张伟", "", "2024-03-05 10:00:00", "2024-03-05 10:00:00");
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        MapView view = activity.findViewById(R.id.map);
        BaiduMap map = view.getMap();
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(38.875, 115.465)).zoom(15).build()));
        assertEquals(2, markers(map).size());

        tap(view, new LatLng(38.88, 115.47));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointDetialAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("ID"));

        // The list's locate button sends the point back; the map centres on it.
        activity.findViewById(R.id.iv_tolist).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        PointListActivity list = Robolectric.buildActivity(PointListActivity.class, pick).setup().get();
        ListView rows = list.findViewById(R.id.lv_news);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.dangqian1).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(38.87, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(2, markers(map).size());
    }

    @Test
    public void trackFilesAreListedNewestFirstAndTheTappedOneIsDrawn() {
        FileUtil.writeTxtToFile("0_08:00:00_38.87_115.46,0_08:01:00_38.88_115.47,", tracks(), "2024年03月04日.txt");
        FileUtil.writeTxtToFile("0_09:00:00_38.90_115.50,0_09:01:00_38.91_115.52,", tracks(), "2024年03月05日.txt");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        map.findViewById(R.id.tv_act_pointmap_newguji).performClick();
        Intent open = shadowOf(map).getNextStartedActivity();
        TrackActivity tracks = Robolectric.buildActivity(TrackActivity.class, open).setup().get();
        ListView rows = tracks.findViewById(R.id.track_lv);
        assertEquals("2024年03月05日", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.list_text)).getText().toString());

        rows.performItemClick(null, 0, 0);
        shadowOf(map).receiveResult(open, Activity.RESULT_OK, shadowOf(tracks).getResultIntent());
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map)).getMap();
        assertEquals(38.91, MapProbe.polylines(baiduMap).get(0).getPoints().get(1).latitude, 1e-9);
    }

    @Test
    public void aTrackOfNoFixesOnlySaysSo() {
        FileUtil.writeTxtToFile("0_08:00:00_4.9E-324_4.9E-324,0_08:01:00_4.9E-324_4.9E-324,", tracks(), "2024年03月04日.txt");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        map.findViewById(R.id.tv_act_pointmap_newguji).performClick();
        Intent open = shadowOf(map).getNextStartedActivity();
        TrackActivity tracks = Robolectric.buildActivity(TrackActivity.class, open).setup().get();
        ((ListView) tracks.findViewById(R.id.track_lv)).performItemClick(null, 0, 0);
        shadowOf(map).receiveResult(open, Activity.RESULT_OK, shadowOf(tracks).getResultIntent());
        assertEquals("少于两条坐标记录无法绘制轨迹", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackRecordingWritesFixesToTheDaysFile() {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.87);
        fix.setLongitude(115.46);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(fix);
        ServiceController<TarckPointAddService> service = Robolectric.buildService(TarckPointAddService.class,
                new Intent().putExtra("time", 60).putExtra("mainid", 0)).create().startCommand(0, 1);
        File today = new File(tracks(), new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + ".txt");
        Backend.waitFor(today::exists);
        String record = FileUtil.readTextFile(today.getPath()).trim();
        assertTrue(record, record.matches("0_\\d\\d:\\d\\d:\\d\\d_38\\.8\\d+_115\\.4\\d+,"));
        service.destroy();
    }

    @Test
    public void mapPickReturnsTheCentreUnderThePin() {
        MapActivityTow activity = Robolectric.buildActivity(MapActivityTow.class).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_tow)).getMap();
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(38.879612, 115.471734)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("纬度:38°52′46.596″", ((TextView) activity.findViewById(R.id.tv_maptwo_lat)).getText().toString());
        assertEquals("河北省保定市竞秀区东风中路1号",
                ((TextView) activity.findViewById(R.id.map_getpoint_address)).getText().toString());

        activity.findViewById(R.id.map_getpoint_ok).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(38.87961, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(115.47173, result.getDoubleExtra("log", 0), 1e-9);
    }
}
