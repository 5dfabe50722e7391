package com.beltero.android.activity.FgmtManage;

import static com.beltero.android.Gestures.pullUp;
import static com.beltero.android.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.beltero.android.Backend;
import com.beltero.android.MapProbe;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.activity.AlarmManage.AlarmActivity;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.MapManage.ExamListActivity;
import com.beltero.android.activity.MapManage.SeacherActivity;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.Logindata;
import com.beltero.android.utils.MapUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.server.Reply;
import com.beltero.server.Store;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/** The map tab of the main screen and the search and alarm screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {

    @Rule
    public final Backend backend = new Backend();

    private static final LatLngBounds WORLD = bounds(-80, -179, 80, 179);
    private static final String TODAY = LocalDate.now().toString();

    private FgmtGroupActivity main;
    private MapView mapView;
    private BaiduMap map;

    @Test
    public void showsTheUnitsDevicesClusteredAndAnotherUnitsOnPick() {
        // 张伟、李娜、越野车 and the two open alarms (one in 华北, one in 西南)
        openMapTab("zhangwei", 5);
        assertEquals("华北地调中心", text(R.id.tv_bendanwei));
        assertEquals("1个项目  1个工作组  2人  1辆车  ", text(R.id.tv_map_uintfo_count_text));
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(9));
        assertEquals(3, markers(WORLD).size());
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        assertEquals(5, markers(WORLD).size());

        main.findViewById(R.id.tv_bendanwei).performClick();
        ListView units = latestPopup().getContentView().findViewById(R.id.lv_org_check);
        units.performItemClick(null, 2, 2);
        Backend.waitFor(() -> markers(WORLD).size() == 3 && text(R.id.tv_map_uintfo_count_text).equals("1个项目  1个工作组  1人  "));
        assertEquals("西南地调中心", text(R.id.tv_bendanwei));
        assertEquals(1, markers(near(MapUtil.gpsToBd09(30.0476, 102.2412))).size());

        main.findViewById(R.id.rl_qiehuan).performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
    }

    @Test
    public void switchesToTheDaysSignInsAndToSatellitePhones() {
        Backend.store().insert("signs", Reply.obj("ID", "s1", "UserID", "3f2b8c1a-6d4e-4a7b-9c0d-1e2f3a4b5c61",
                "UserName", "张伟", "SginDate", TODAY + " 08:00:00", "SginPlace", "河北省保定市易县西山北乡",
                "Longitude", 115.2951, "Latitude", 39.3562, "CoID", "62443f6b-da64-4384-a7e6-819a12457e2e",
                "CoName", "华北地调中心", "Speed", "0", "Direction", "0"));
        Backend.store().insert("positions", Reply.obj("CardNumber", "870021", "PosTime", TODAY + " 07:00:00",
                "ServerTime", TODAY + " 07:00:05", "L", 120.312, "B", 36.158, "S", 0, "O", 0, "Direction", "北"));
        openMapTab("zhangwei", 5);

        chooseSource(1);
        assertEquals("手机签到(" + TODAY + ")", text(R.id.tv_moshi));
        Backend.waitFor(() -> markers(WORLD).size() == 3);
        assertEquals(1, markers(near(new LatLng(39.3562, 115.2951))).size());

        main.findViewById(R.id.tv_bendanwei).performClick();
        ((ListView) latestPopup().getContentView().findViewById(R.id.lv_org_check)).performItemClick(null, 3, 3);
        Backend.waitFor(() -> markers(WORLD).size() == 2);
        chooseSource(2);
        assertEquals("天通设备", text(R.id.tv_moshi));
        Backend.waitFor(() -> markers(WORLD).size() == 3);
        assertEquals(1, markers(near(MapUtil.gpsToBd09(36.158, 120.312))).size());
    }

    @Test
    public void typeFilterKeepsItsChoiceOnRefreshAndShowsEachDeviceOnce() {
        Backend.store().insert("devices", Reply.obj("CardNumber", "134901", "EquipType", 2, "TargetType", 0,
                "TargetName", "未登记设备", "CoID", "62443f6b-da64-4384-a7e6-819a12457e2e", "CoName", "华北地调中心"));
        Backend.store().insert("positions", Reply.obj("CardNumber", "134901", "PosTime", TODAY + " 07:00:00",
                "ServerTime", TODAY + " 07:00:05", "L", 115.0, "B", 39.0, "S", 0, "O", 0, "Direction", "北"));
        // four devices, one of unknown type, and two alarms; unclustered, each item is a marker
        openMapTab("zhangwei", 6);
        main.findViewById(R.id.iv_juhe).performClick();

        filter(2); // 车辆 off
        assertEquals(5, markers(WORLD).size());
        List<Marker> before = markers(WORLD);
        main.findViewById(R.id.iv_beidou).performClick();
        Backend.waitFor(() -> !before.containsAll(markers(WORLD)));
        assertEquals(5, markers(WORLD).size());

        filter(2); // 车辆 on again, which ticks 全部
        assertEquals(6, markers(WORLD).size());

        main.findViewById(R.id.iv_qingchu).performClick(); // 清除, then the filter again: the two alarms
        filter(2);
        assertEquals(2, markers(WORLD).size());
    }

    @Test
    public void aDevicesPopupShowsItAndItsTrack() {
        openMapTab("zhangwei", 5);
        tap(mapView, MapUtil.gpsToBd09(39.3795, 115.324));
        View popup = latestPopup().getContentView();
        assertEquals("张伟(134738)", text(popup, R.id.tv_pop_info_name));
        assertEquals("太行北段区调一组", text(popup, R.id.tv_pop_info_workguroup));
        Backend.waitFor(() -> text(popup, R.id.tv_pop_info_address).startsWith("河北省保定市"));

        popup.findViewById(R.id.la_pop_info_guiji).performClick();
        popup.findViewById(R.id.tv_info2_twoday).performClick();
        Backend.waitFor(() -> MapProbe.polylines(map).size() == 2);
        assertEquals(3, MapProbe.polylines(map).get(0).getPoints().size());
    }

    @Test
    public void provinceCountsListAndDrawByZoomThenClusteringReturns() {
        openMapTab("zhangwei", 5);
        main.findViewById(R.id.tv_shengfentongji).performClick();
        ListView provinces = latestPopup().getContentView().findViewById(R.id.lv_org_check);
        Backend.waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 1);
        View row = provinces.getAdapter().getView(0, null, provinces);
        assertEquals("河北省", text(row, R.id.list_sheng_name));
        assertEquals("3", text(row, R.id.list_sheng_shu));

        CheckBox byProvince = main.findViewById(R.id.btn_shengxinxi);
        byProvince.setChecked(true);
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(5));
        assertEquals(1, markers(near(new LatLng(38.8739, 115.4646))).size());
        assertEquals(1, markers(WORLD).size());
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
        byProvince.setChecked(false);
        assertEquals(5, markers(WORLD).size());
    }

    @Test
    public void aUnitMissingFromTheListFallsBackToTheLoginUnit() {
        Backend.store().update("organizes", o -> Store.str(o, "F_ShortName").equals("西南地调中心"), o -> o.addProperty("Type", 2));
        openMapTab("wangqiang", 3);
        assertEquals(1, markers(near(MapUtil.gpsToBd09(30.0476, 102.2412))).size());
        assertEquals("1个项目  1个工作组  1人  ", text(R.id.tv_map_uintfo_count_text));
    }

    @Test
    public void searchByCardLoadsMoreWithoutRepeatsAndItsResultGoesToTheMap() {
        SeacherActivity search = search("1347");
        ListView hints = hints(2);
        pullUp(latestPopup().getContentView().findViewById(R.id.refresh_popwindow_view));
        Backend.waitFor(() -> "没有更多数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, hints.getAdapter().getCount());

        search.findViewById(R.id.tv_seacher).performClick();
        ExamListActivity results = open(ExamListActivity.class, 2);
        ListView rows = results.findViewById(R.id.lv_examlist);
        Backend.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("李娜(134739)", text(rows.getAdapter().getView(1, null, rows), R.id.tv_pop_info_name));
        rows.performItemClick(null, 1, 1);
        returnTo(results);
        assertCentredOn(MapUtil.gpsToBd09(38.8739, 115.4648));
        assertTrue(new SharePrefencesUtil(main).getSharePrefencesSet("his").contains("134739:李娜 134739"));
    }

    @Test
    public void searchByNamePutsThePickOnTheMap() {
        SeacherActivity search = search("冀F");
        ListView hints = hints(1);
        assertEquals("冀F·A1234越野车 134800", hints.getAdapter().getItem(0));
        hints.performItemClick(null, 0, 0);
        Backend.waitFor(search::isFinishing);
        idle(0);
        assertCentredOn(MapUtil.gpsToBd09(39.3511, 115.2898));
        assertTrue(new SharePrefencesUtil(main).getSharePrefencesSet("his").contains("134800:冀F·A1234越野车 134800"));
    }

    @Test
    public void alarmListLoadsPageTwoAndReleasesWithATypeAndReason() {
        for (int i = 0; i < 10; i++) {
            Backend.store().insert("alarms", Reply.obj("ID", "a" + i, "CardNumber", "134800", "ReportState", 1,
                    "MsgContent", "SOS求救", "SendTime", LocalDate.now().minusDays(2) + " 0" + i + ":00:00",
                    "L", 115.2898, "B", 39.3511, "IsRelease", false));
        }
        openMapTab("lina", 6);
        tap(mapView, new LatLng(30.0521, 102.2345));
        AlarmActivity alarms = open(AlarmActivity.class, 1);
        ListView rows = alarms.findViewById(R.id.lv_alarm_act);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        rows.setSelection(9);
        pullUp(alarms.findViewById(R.id.pull));
        Backend.waitFor(() -> rows.getAdapter().getCount() == 12);

        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("张伟", text(first, R.id.tv_alarm_item_preson));
        first.findViewById(R.id.btn_alarm_item_remove).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.number);
        Backend.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        types.performItemClick(null, 0, 0);
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_alarm_dialog)).setText("误触按键");
        reason.findViewById(R.id.tv_alarm_dialog_ok).performClick();
        Backend.waitFor(() -> rows.getAdapter().getCount() == 10 && text(rows.getAdapter().getView(0, null, rows),
                R.id.tv_alarm_item_preson).equals("王强"));
        JsonObject released = Backend.store().first("alarms", "ID", "20000001-0000-4000-8000-000000000001");
        assertEquals("1", Store.str(released, "RealSOSType"));
        assertEquals("误触按键", Store.str(released, "ReleaseCause"));
        assertEquals("李娜", Store.str(released, "ReleaseUserName"));
        // A reason with "&" reaches the backend whole.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_alarm_item_remove).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.number)).performItemClick(null, 0, 0);
        reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_alarm_dialog)).setText("误触&已确认");
        reason.findViewById(R.id.tv_alarm_dialog_ok).performClick();
        Backend.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("误触&已确认", Store.str(Backend.store().first("alarms", "ID", "a0"), "ReleaseCause"));

        // A place handed back from the list (returnData; no row calls it) shows the map tab centred there.
        main.findViewById(R.id.rb_fgments_frist).performClick();
        alarms.returnData("30.0521", "102.2345");
        returnTo(alarms);
        assertFalse(main.getFragmentManager().findFragmentByTag("map").isHidden());
        assertCentredOn(new LatLng(30.0521, 102.2345));
    }

    @Test
    public void alarmPagesThatFailedComeOnTheNextPull() {
        Session.login("lina");
        for (int i = 0; i < 10; i++) {
            Backend.store().insert("alarms", Reply.obj("ID", "a" + i, "CardNumber", "134800", "ReportState", 1,
                    "MsgContent", "SOS求救", "SendTime", LocalDate.now().minusDays(2) + " 0" + i + ":00:00",
                    "L", 115.2898, "B", 39.3511, "IsRelease", false));
        }
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        Backend.waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("http.proxyPort", port);
        ListView rows = alarms.findViewById(R.id.lv_alarm_act);
        pullUp(alarms.findViewById(R.id.pull));
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);

        ShadowToast.reset();
        System.setProperty("http.proxyPort", "1");
        rows.setSelection(9);
        pullUp(alarms.findViewById(R.id.pull));
        Backend.waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("http.proxyPort", port);
        pullUp(alarms.findViewById(R.id.pull));
        Backend.waitFor(() -> rows.getAdapter().getCount() == 12);
    }

    /** Starts the main screen as login does and switches to the map tab; waits for its markers. */
    private void openMapTab(String account, int markers) {
        JsonObject user = Session.login(account);
        Intent login = new Intent().putExtra("data", new Gson().toJson(BelteroApp.Logindata, Logindata.class))
                .putExtra("F_UserId", user.get("F_UserId").getAsString()).putExtra("flag_login", "1");
        main = Robolectric.buildActivity(FgmtGroupActivity.class, login).setup().get();
        main.findViewById(R.id.rb_fgments_map).performClick();
        mapView = main.findViewById(R.id.map_fgmt);
        map = mapView.getMap();
        Backend.waitFor(() -> markers(WORLD).size() == markers && !text(R.id.tv_map_uintfo_count_text).isEmpty());
        // The positions are asked for twice (after the units and after the warnings): let both answers come.
        Backend.waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle() && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("xUtils-http") && t.getState() == Thread.State.RUNNABLE));
        idle(0);
    }

    /** Opens the search screen from the map tab and types the text. */
    private SeacherActivity search(String text) {
        openMapTab("zhangwei", 5);
        main.findViewById(R.id.iv_mapf_search).performClick();
        SeacherActivity search = open(SeacherActivity.class, 3);
        ((EditText) search.findViewById(R.id.et_seacherlistact_data)).setText(text);
        return search;
    }

    /** The screen the main screen started for this request, started in turn. */
    private <T extends Activity> T open(Class<T> screen, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        lastRequest = next.intent;
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    private Intent lastRequest;

    /** Hands the finished screen's result back to the main screen, as Android does. */
    private void returnTo(Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(lastRequest, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(0);
    }

    private void chooseSource(int position) {
        main.findViewById(R.id.iv_setting).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) settings.findViewById(R.id.spinner_map_data_type)).setSelection(position);
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** Ticks or unticks one row of the type filter and applies it. */
    private void filter(int row) {
        main.findViewById(R.id.iv_guolu).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.lv_dialog_listview);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    private static ListView hints(int count) {
        Backend.waitFor(() -> latestPopup() != null && ((ListView) latestPopup().getContentView()
                .findViewById(R.id.lv_pop_mohuseacher)).getAdapter().getCount() == count);
        return latestPopup().getContentView().findViewById(R.id.lv_pop_mohuseacher);
    }

    private void assertCentredOn(LatLng at) {
        assertEquals(at.latitude, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(at.longitude, map.getMapStatus().target.longitude, 1e-6);
    }

    private List<Marker> markers(LatLngBounds bounds) {
        return map.getMarkersInBounds(bounds);
    }

    private static LatLngBounds near(LatLng p) {
        return bounds(p.latitude - 0.001, p.longitude - 0.001, p.latitude + 0.001, p.longitude + 0.001);
    }

    private static LatLngBounds bounds(double s, double w, double n, double e) {
        return new LatLngBounds.Builder().include(new LatLng(s, w)).include(new LatLng(n, e)).build();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String text(int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
