package com.beltero.android.activity.Lounch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Screens;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.Login.LoginActivity;
import com.beltero.android.entity.bean.Logindata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.service.UploadLogService;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.server.Store;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @Rule
    public final Backend backend = new Backend();

    private final SharePrefencesUtil sp = new SharePrefencesUtil(RuntimeEnvironment.getApplication());

    @Test
    public void firstRunGoesThroughTheGuideToTheLoginScreenAndLaterStraightToStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = Screens.follow(splash, GuideActivity.class);
        StartActivity start = Screens.follow(guide, StartActivity.class);
        Intent login = Screens.started(start);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("flage"));

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), Screens.started(again).getComponent().getClassName());
    }

    @Test
    public void theStartScreenPausedAndResumedOpensTheLoginScreenOnce() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().pause().resume().get();
        idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), Screens.opened(start).getComponent().getClassName());
        assertNull(Screens.opened(start));
    }

    @Test
    public void loginGoesOnToTheMainScreenWhenTheMonthsCannotBeCached() {
        String served = HttpNetUrl.new_GetSignMonth;
        HttpNetUrl.new_GetSignMonth = served + "Gone";
        try {
            LoginActivity login = Screens.loginScreen("zhangwei", "123456");
            login.findViewById(R.id.login).performClick();
            assertEquals(FgmtGroupActivity.class.getName(), Screens.started(login).getComponent().getClassName());
        } finally {
            HttpNetUrl.new_GetSignMonth = served;
        }
    }

    @Test
    public void loginWithTheRightPasswordRemembersItAndOpensTheMainScreen() {
        LoginActivity login = Screens.loginScreen("zhangwei", "123456");
        ((CheckBox) login.findViewById(R.id.remPsw)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        Intent main = Screens.started(login);

        assertEquals(FgmtGroupActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("flag_login"));
        assertEquals("3f2b8c1a-6d4e-4a7b-9c0d-1e2f3a4b5c61", main.getStringExtra("F_UserId"));
        Logindata data = new Gson().fromJson(main.getStringExtra("data"), Logindata.class);
        assertEquals("张伟", data.getF_RealName());
        assertEquals("c1d2e3f4-0001-4a5b-8c6d-7e8f9a0b1c01", data.getXmd().getXmdid());
        assertEquals("true", sp.getSharePrefences("isLogin"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", sp.getSharePrefences("password"));
        assertTrue(new File(ImageViewUtil.getSDPath() + "/baodingcache/qiandaoyue/本月.txt").exists());
        assertTrue(new File(ImageViewUtil.getSDPath() + "/baodingcache/qiandaoyue/上月.txt").exists());
    }

    @Test
    public void aLoginWithoutRememberingLogsTheUsersNameForUpload() throws Exception {
        Screens.mainScreen("zhangwei");
        File[] logs = new File(ImageViewUtil.getSDPath() + "/baodingcache/loginlog/").listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("\"username\":\"zhangwei\""));

        // A log left empty by a failed write stays behind; the upload service sends the other one.
        File empty = new File(logs[0].getParentFile(), "2024-03-05 08:00:00.txt");
        assertTrue(empty.createNewFile());
        ServiceController<UploadLogService> upload = Robolectric.buildService(UploadLogService.class).create().startCommand(0, 1);
        Backend.waitFor(() -> !logs[0].exists());
        assertEquals("zhangwei", Store.str(Backend.store().all("loginlogs").get(0), "username"));
        assertTrue(empty.exists());
        upload.destroy();
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreen() {
        LoginActivity login = Screens.loginScreen("zhangwei", "654321");
        login.findViewById(R.id.login).performClick();
        Backend.waitFor(() -> "用户名或密码错误,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(Screens.opened(login));
        assertEquals("", sp.getSharePrefences("isLogin"));
    }

    @Test
    public void rememberedCredentialsLogInAgainFromTheStartScreen() {
        LoginActivity first = Screens.loginScreen("zhangwei", "123456");
        ((CheckBox) first.findViewById(R.id.remPsw)).setChecked(true);
        first.findViewById(R.id.login).performClick();
        Screens.started(first);

        // 带旧登录字段的登录数据：经登录页用记住的密码自动登录
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        LoginActivity login = Screens.follow(start, LoginActivity.class);
        assertEquals("zhangwei", ((EditText) login.findViewById(R.id.username)).getText().toString());
        Intent main = Screens.started(login);
        assertEquals(FgmtGroupActivity.class.getName(), main.getComponent().getClassName());

        // 没有登录数据：启动页自己登录
        sp.setSharePrefences("logeindata", "");
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        main = Screens.started(start);
        assertEquals(FgmtGroupActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("flag_login"));
        assertEquals("张伟", new Gson().fromJson(sp.getSharePrefences("logeindata"), Logindata.class).getF_RealName());
        assertEquals("zhangwei", sp.getSharePrefences("username"));
    }

    @Test
    public void aRememberedNameWithoutPasswordIsNotLoggedIn() {
        sp.setSharePrefences("isLogin", "true");
        sp.setSharePrefences("username", "zhangwei");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        LoginActivity login = Screens.follow(start, LoginActivity.class);
        idleFor(Duration.ofSeconds(2));
        assertEquals("", ((EditText) login.findViewById(R.id.username)).getText().toString());
        assertFalse(((CheckBox) login.findViewById(R.id.remPsw)).isChecked());
        assertNull(Screens.opened(login));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
