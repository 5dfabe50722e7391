package com.beltero.android.activity.Environmental;

import static com.beltero.android.Gestures.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;



import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.EnvirTabBean;
import com.beltero.android.utils.MapUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnvirTest {

    @Rule
    public final Backend backend = new Backend();

    private EnvirActivity activity;
    private BaiduMap map;

    @Before
    public void setUp() {
        Session.freshDatabase();
        Session.login("zhangwei");
        BelteroApp.displayhight = 800;
        activity = Robolectric.buildActivity(EnvirActivity.class).setup().get();
        map = ((MapView) activity.findViewById(R.id.map_environmental)).getMap();
    }

    /** The map settles on a GPS point (the app draws in BD09). */
    private void moveMapTo(double lat, double lng, float zoom) {
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(MapUtil.gpsToBd09(lat, lng)).zoom(zoom).build()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The address screen the lookup opened, started as Android would. */
    private EnvirAddress addressScreen() {
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("opened once", shadowOf(activity).getNextStartedActivity());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("waiting dialog left open", dialog.isShowing());
        }
        EnvirAddress address = Robolectric.buildActivity(EnvirAddress.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return address;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lookupOfTheCurrentPositionShowsItsLayers() {
        LatLng here = MapUtil.gpsToBd09(38.865, 115.485);
        BelteroApp.getAppliction().setCurrentLatitude(here.latitude);
        BelteroApp.getAppliction().setCurrentLongtude(here.longitude);
        activity.findViewById(R.id.iv_envir_currenten).performClick();

        EnvirAddress address = addressScreen();
        assertEquals("冲洪积平原", text(address, R.id.new_tv_envir_dimaoleixing));
        assertEquals("潮褐土", text(address, R.id.new_tv_envir_dibiaoturang));
        assertEquals("高密度", text(address, R.id.new_tv_envir_renkou));
        assertEquals("城镇建设用地", text(address, R.id.new_tv_envir_tudiliyong));
        assertTrue(text(address, R.id.new_tv_envir_daolu).startsWith("G4京港澳高速，约"));
        assertTrue(text(address, R.id.new_tv_envir_jumindi).startsWith("保定市竞秀区，约"));
        // Reverse geocoded in BD09, the map's own coordinates: the governor's office, not the
        // station the raw GPS figures would land nearest to.
        assertEquals("河北省保定市莲池区裕华西路301号", text(address, R.id.new_tv_envir_dangqiangdizhi));
    }

    @Test
    public void favouriteIsSavedAndReopensFromTheList() {
        activity.findViewById(R.id.iv_envir_selecten).performClick();
        moveMapTo(39.35, 115.30, 15);
        activity.findViewById(R.id.iv_envir_keepen).performClick();
        UserManager db = UserManager.getUserManager(activity);
        Backend.waitFor(() -> db.getEnvirTabAllInfo().size() == 1);
        EnvirTabBean saved = db.getEnvirTabAllInfo().get(0);
        assertEquals("河北省保定市易县西山北乡", saved.getTime());
        assertEquals(39.35, saved.getLatdote(), 1e-3);

        activity.findViewById(R.id.tv_environmental_keep).performClick();
        MyKeepActivity keep = Robolectric.buildActivity(MyKeepActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView rows = keep.findViewById(R.id.lv_mykeep);
        assertEquals("河北省保定市易县西山北乡", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.list_text)).getText().toString());
        rows.performItemClick(null, 0, 0);

        EnvirAddress address = addressScreen();
        assertEquals(39.35, address.getIntent().getDoubleExtra("lat", 0), 1e-3);
        assertEquals("低山丘陵", text(address, R.id.new_tv_envir_dimaoleixing));
    }

    @Test
    public void poiSearchShowsTheFirstPageAndLoadsTheNext() {
        moveMapTo(39.4, 116.0, 7);
        ((EditText) activity.findViewById(R.id.et_environmental_data)).setText("市");
        activity.findViewById(R.id.tv_environmental_seacher).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(R.id.lv_pop_mohuseacher);
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("保定市保定站", rows.getAdapter().getItem(0));

        pullUp(popup.getContentView().findViewById(R.id.refresh_popwindow_view));
        assertEquals(12, rows.getAdapter().getCount());
        assertEquals("北京市中国地质大学(北京)", rows.getAdapter().getItem(11));
    }
}
