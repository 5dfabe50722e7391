package com.beltero.android.activity.Machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.RunningServices;
import com.beltero.android.Screens;
import com.beltero.android.Session;
import com.beltero.android.activity.CountManage.CountViews;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinChelend;
import com.beltero.android.service.QianDaoService;
import com.beltero.android.service.alarmreceiver;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.views.MonthDateView;
import com.beltero.server.Reply;
import com.beltero.server.Store;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Attendance: today's sign-in through the calendar screen and its upload, the server's view, the collection switch. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceSignInTest {

    private static final String ZHANGWEI = "3f2b8c1a-6d4e-4a7b-9c0d-1e2f3a4b5c61";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final String today = LocalDate.now().toString();

    @Before
    public void setUp() {
        Session.freshDatabase();
    }

    @Test
    public void todaysSignInOnTheCalendarIsUploadedByTheServiceAndShownInTheMonth() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.8675);
        fix.setLongitude(115.4836);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(gps).simulateLocation(fix);
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        idleFor(Duration.ofSeconds(11));

        main.findViewById(R.id.lily_first_page_work).performClick();
        MachineCountentActivity sign = Screens.follow(main, MachineCountentActivity.class);
        idleFor(Duration.ofSeconds(4));
        ListView points = sign.findViewById(R.id.lv_kaqin);
        assertTrue(((KaoQinChelend) points.getAdapter().getItem(0)).getAddress().contains("保定市"));
        shadowOf(points).performItemClick(0);
        sign.findViewById(R.id.tv_tijiao).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(Duration.ZERO);
        File kept = new File(ImageViewUtil.getSDPath() + "/baodingcache/qiandao/" + today + ".txt");
        assertTrue(kept.exists());
        assertEquals("5", marks(sign).get(today));

        LocalDate other = LocalDate.now().getDayOfMonth() > 3 ? LocalDate.now().minusDays(3) : LocalDate.now().plusDays(1);
        UserManager.getUserManager(app).setOneDateToableSignSon(other + " 08:00:00", "38.86750", "115.48360", "河北省保定市竞秀区", "false", ZHANGWEI);
        CountViews.tapDay(candle(sign), other);
        shadowOf(points).performItemClick(0);
        sign.findViewById(R.id.tv_tijiao).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(Duration.ZERO);
        assertEquals("5", marks(sign).get(today));
        assertEquals("5", marks(sign).get(other.toString()));

        RunningServices.runNext(main, QianDaoService.class);
        Backend.waitFor(() -> "4".equals(marks(sign).get(today)));
        assertFalse(kept.exists());
        List<JsonObject> signs = Backend.store().select("signs",
                s -> ZHANGWEI.equals(Store.str(s, "UserID")) && Store.str(s, "SginDate").startsWith(today));
        assertEquals(1, signs.size());
        assertEquals("1", Store.str(signs.get(0), "InCity"));
        assertTrue(Store.str(signs.get(0), "SginPlace").contains("保定市"));
    }

    @Test
    public void theSignInScreenOpensBeforeTheMonthsAreCachedAndNamesTheMonthItCounts() {
        Session.login("zhangwei");
        MachineCountentActivity sign = Robolectric.buildActivity(MachineCountentActivity.class).setup().get();
        TextView ticker = sign.findViewById(R.id.TextViewNotice);
        assertTrue(ticker.getText().toString().startsWith("本月签到"));
        sign.findViewById(R.id.layout_left).performClick();
        assertTrue(ticker.getText().toString().startsWith("上月签到"));
    }

    @Test
    public void theServersAttendanceShowsEachSignedDayAndWhetherItWasExamined() {
        BelteroApp.dataBean2 = null;
        Backend.store().insert("signs", Reply.obj("ID", Store.newId(), "UserID", ZHANGWEI, "UserName", "张伟",
                "SginDate", today + " 07:50:00", "Sginst", today + " 07:50:00", "SginPlace", "河北省保定市竞秀区",
                "Longitude", 115.4836, "Latitude", 38.8675, "InCity", "1", "Status", "0"));
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        main.findViewById(R.id.lily_first_page_work).performClick();
        MachineCountentActivity sign = Screens.follow(main, MachineCountentActivity.class);
        sign.findViewById(R.id.tv_qiandao_count).performClick();
        FragmentActivity view = Screens.follow(sign, MachineDataForInternet.class);
        Backend.waitFor(() -> "(未审)".equals(((TextView) view.findViewById(R.id.tv_shenhe)).getText().toString())
                && "4".equals(marks(view).get(today)));

        CountViews.tapDay(candle(view), LocalDate.now());
        ListView day = view.findViewById(R.id.lv_kaqin);
        assertEquals(1, day.getAdapter().getCount());
        assertEquals("河北省保定市竞秀区", ((KaoQinChelend) day.getAdapter().getItem(0)).getAddress());
    }

    @Test
    public void theCollectionSwitchStartsAndStopsTheCollectionService() {
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        main.findViewById(R.id.rb_fgments_my_info).performClick();
        idleFor(Duration.ZERO);
        main.findViewById(R.id.kaoqin_setting).performClick();
        MachineSettingActivity settings = Screens.follow(main, MachineSettingActivity.class);
        SharePrefencesUtil sp = new SharePrefencesUtil(app);
        sp.setSharePrefences("times", "30");
        while (shadowOf(app).getNextStartedService() != null) {
            // the main screen's services
        }

        settings.findViewById(R.id.iv_btn_off).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(alarmreceiver.class.getName(), started.getComponent().getClassName());
        assertEquals("30", started.getStringExtra("times"));
        assertEquals("no", sp.getSharePrefences("zd"));

        settings.findViewById(R.id.iv_btn_off).performClick();
        assertEquals(alarmreceiver.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("off", sp.getSharePrefences("zd"));
    }

    private static MonthDateView candle(FragmentActivity activity) {
        return (MonthDateView) activity.findViewById(R.id.canlad_mysylfe);
    }

    private static Map<String, String> marks(FragmentActivity activity) {
        return CountViews.marks(candle(activity));
    }

    private static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
