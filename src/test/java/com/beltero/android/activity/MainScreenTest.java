package com.beltero.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Screens;
import com.beltero.android.activity.AlarmManage.AlarmActivity;
import com.beltero.android.activity.CountManage.InFieldSafeDetailActivity;
import com.beltero.android.activity.Environmental.EnvirActivity;
import com.beltero.android.activity.FirstActivity.NewsListActivity;
import com.beltero.android.activity.FirstActivity.OnlineTrainingH5Activity;
import com.beltero.android.activity.Login.LoginActivity;
import com.beltero.android.activity.Machine.MachineCountentActivity;
import com.beltero.android.activity.Point.MapActivity;
import com.beltero.android.activity.WorkGroup.InFieldWorkGroupActivity;
import com.beltero.android.activity.WorkGroup.WorkGroupActivity;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.server.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theFourTabsSwitch() {
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        shows(main, "frist");
        main.findViewById(R.id.rb_fgments_map).performClick();
        shows(main, "map");
        main.findViewById(R.id.rb_fgments_count).performClick();
        shows(main, "count");
        main.findViewById(R.id.rb_fgments_my_info).performClick();
        shows(main, "info");
        assertEquals("张伟", text(main, R.id.fav_name));
        main.findViewById(R.id.rb_fgments_frist).performClick();
        shows(main, "frist");
    }

    @Test
    public void theHomeTabShowsTheUsersStatusAndOpensEachShortcut() {
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        Backend.waitFor(() -> "太行北段区调一组".equals(text(main, R.id.tv_project_group_name)));
        assertEquals("今日未报平安", text(main, R.id.tv_baopingan));
        assertEquals("(134738)", text(main, R.id.tv_goout_day_time));
        Backend.waitFor(() -> "出野外中".equals(text(main, R.id.tv_chuyewai)));

        int[] shortcuts = {R.id.lily_first_page_work, R.id.lily_first_page_point, R.id.lily_first_page_Training,
                R.id.lily_first_page_work_group, R.id.lay_goAlarm, R.id.layout_news, R.id.layout_goto_details,
                R.id.layout_goto_baoqingan};
        Class<?>[] screens = {MachineCountentActivity.class, MapActivity.class, OnlineTrainingH5Activity.class,
                WorkGroupActivity.class, AlarmActivity.class, NewsListActivity.class, EnvirActivity.class,
                InFieldSafeDetailActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            Intent opened = Screens.opened(main);
            assertNotNull(screens[i].getSimpleName(), opened);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void theCountTabsInFieldWorkGroupLinkOpensTheInFieldWorkGroups() {
        FgmtGroupActivity main = Screens.mainScreen("lina");
        main.findViewById(R.id.rb_fgments_count).performClick();
        idle();
        main.findViewById(R.id.tv_goto_InFieldWorkGroup).performClick();
        assertEquals(InFieldWorkGroupActivity.class.getName(), Screens.opened(main).getComponent().getClassName());
    }

    @Test
    public void theCountTabShowsTheUsersWorkGroupsAndSignInDaysOfTheYear() {
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        main.findViewById(R.id.rb_fgments_count).performClick();
        // 张伟's work group went out 18 days ago; he signed in 1, 2 and 40 days ago
        LocalDate today = LocalDate.now();
        String days = String.valueOf(IntStream.of(1, 2, 40).filter(d -> today.minusDays(d).getYear() == today.getYear()).count());
        Backend.waitFor(() -> days.equals(text(main, R.id.tv_day_num)));
        assertEquals(today.minusDays(18).getYear() == today.getYear() ? "1" : "0", text(main, R.id.tv_zoom_num));
    }

    @Test
    public void logoutForgetsTheAccountAndOpensTheLoginScreen() {
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        main.findViewById(R.id.rb_fgments_my_info).performClick();
        idle();
        main.findViewById(R.id.logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent login = Screens.opened(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", login.getStringExtra("flage"));
        assertTrue(main.isFinishing());
        SharePrefencesUtil sp = new SharePrefencesUtil(main);
        assertEquals("false", sp.getSharePrefences("isLogin"));
        assertEquals("", sp.getSharePrefences("username"));
    }

    @Test
    public void theVersionCheckSaysUpToDateOrDownloadsAndInstallsTheNewerVersion() {
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        Backend.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        Backend.store().insert("versions", Reply.obj("source", "android", "versionnumber", 2, "name", "2.0",
                "url", "Cgssafetyapp1.apk", "updatetime", "2024-06-01 10:00:00", "mandatory", 0));
        main.findViewById(R.id.rb_fgments_my_info).performClick();
        idle();
        main.findViewById(R.id.rl_myinfo_systemupdates).performClick();
        Backend.waitFor(() -> find(ShadowDialog.getLatestDialog(), "下载") != null);
        find(ShadowDialog.getLatestDialog(), "下载").performClick();

        Intent[] install = new Intent[1];
        Backend.waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.beltero.android.provider", install[0].getData().getAuthority());
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "地质调查/Cgssafetyapp2.apk");
        assertTrue(apk.length() > 0);
    }

    private static void shows(FgmtGroupActivity main, String tag) {
        idle();
        FragmentManager fm = main.getFragmentManager();
        for (String each : new String[]{"frist", "map", "count", "info"}) {
            assertEquals(each, !each.equals(tag), fm.findFragmentByTag(each).isHidden());
        }
    }

    private static String text(FgmtGroupActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static View find(Dialog dialog, String text) {
        return dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
