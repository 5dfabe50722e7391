package com.beltero.android.activity.MyInfoManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.RunningServices;
import com.beltero.android.Screens;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.service.TarckPointAddService;
import com.beltero.android.service.YingYanService;
import com.beltero.android.utils.SharePrefencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackSettingsTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theTrackSwitchStartsAndStopsTheTrackServicesAndTheMainScreenStartsThemAgain() {
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        main.findViewById(R.id.rb_fgments_my_info).performClick();
        idle();
        main.findViewById(R.id.layout_guji_settings).performClick();
        GuiJiSettingsActivity settings = Screens.follow(main, GuiJiSettingsActivity.class);
        while (shadowOf(app).getNextStartedService() != null) {
            // the main screen's services
        }

        settings.findViewById(R.id.layout_guji_time).performClick();
        AlertDialog interval = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) interval.findViewById(R.id.edt_view_track_airdielog)).setText("7");
        interval.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("间隔时间不能小于10秒"));
        // A number too big for an int leaves the interval as it was instead of crashing the screen.
        settings.findViewById(R.id.layout_guji_time).performClick();
        ((EditText) interval.findViewById(R.id.edt_view_track_airdielog)).setText("99999999999");
        interval.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("60s", ((TextView) settings.findViewById(R.id.start_guijitra)).getText().toString());
        settings.findViewById(R.id.start_guijitrack).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(60, RunningServices.runNext(app, TarckPointAddService.class).getIntent().getIntExtra("time", 0));
        RunningServices.runNext(app, YingYanService.class);
        SharePrefencesUtil sp = new SharePrefencesUtil(app);
        assertEquals("no", sp.getSharePrefences("guiji"));

        settings.findViewById(R.id.start_guijitrack).performClick();
        assertEquals(TarckPointAddService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(YingYanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("off", sp.getSharePrefences("guiji"));

        // 开关打开而没有设过间隔时：主界面按默认的60秒启动轨迹记录
        sp.setSharePrefences("guiji", "no");
        sp.setSharePrefences("morentime", "");
        Screens.mainScreen("zhangwei");
        Intent track = shadowOf(app).getNextStartedService();
        assertEquals(TarckPointAddService.class.getName(), track.getComponent().getClassName());
        assertEquals(60, track.getIntExtra("time", 0));
        assertEquals(YingYanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
