package com.beltero.android.activity.FieldDetails;

import static com.beltero.android.Pages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.DataBean2;
import com.beltero.android.utils.LatLogUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class FieldDetailsTest {

    @Rule
    public final Backend backend = new Backend();

    private static View show(DetailsActivity host, Fragment page) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void fieldStatisticsShowTheUsersWorkGroupOutInTheField() {
        Session.login("zhangwei");
        BelteroApp.dataBean2.setIsSign("1");
        DetailsActivity host = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        StatisticsFragment statistics = new StatisticsFragment();
        View view = show(host, statistics);
        DataBean2.UserInfoBean user = BelteroApp.dataBean2.getUserInfo();
        statistics.getData(user.getId(), user.getDwid(), user.getDepartmentid(), BelteroApp.dataBean2.getXmd().getXmdid());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("出野外中", text(view, R.id.tv_chuyewai));
        assertEquals("太行北段区调一组", text(view, R.id.tv_title_and_time_name));
        assertEquals(LocalDate.now().minusDays(18).toString(), text(view, R.id.tv_start_time));
        assertEquals("134738", text(view, R.id.tv_beidou_bianhao));
        assertEquals("1", text(view, R.id.tv_pingan_day_num));
        assertEquals("2", text(view, R.id.tv_pingan_day_num1));
        assertEquals("野外签到/今日已签", text(view, R.id.tv_jinriqiandao));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_yewai).getVisibility());
    }

    @Test
    public void environmentShowsWhereTheFixIs() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(38.8739);
        gps.setLongitude(115.4648);
        gps.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(gps);
        final BDLocation[] fix = new BDLocation[1];
        LocationClient client = new LocationClient(app);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fix[0] = location;
            }

            @Override
            public void onConnectHotSpotMessage(String mac, int state) {
            }
        });
        client.start();
        idle();
        client.stop();
        assertNotNull(fix[0].getAddress().address);

        DetailsActivity host = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        EnvironmentalFragment environment = new EnvironmentalFragment();
        View view = show(host, environment);
        environment.initData(fix[0]);
        TextView address = view.findViewById(R.id.tv_envir_address);
        Backend.waitFor(() -> address.getText().length() > 0);
        assertEquals(fix[0].getAddress().address, address.getText().toString());
        assertEquals(LatLogUtil.interceptionFive(fix[0].getLatitude()) + "", text(view, R.id.tv_envir_lat));
        assertEquals(LatLogUtil.interceptionFive(fix[0].getLongitude()) + "", text(view, R.id.tv_envir_log));
    }
}
