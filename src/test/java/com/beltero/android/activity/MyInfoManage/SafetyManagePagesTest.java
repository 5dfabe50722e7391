package com.beltero.android.activity.MyInfoManage;

import static com.beltero.android.Pages.finish;
import static com.beltero.android.Pages.follow;
import static com.beltero.android.Pages.loaded;
import static com.beltero.android.Pages.opened;
import static com.beltero.android.Pages.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SearchView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.activity.TestGps.TestGpsActivity1;
import com.beltero.android.net.HttpNetUrl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SafetyManagePagesTest {

    private static final String UNIT = "62443f6b-da64-4384-a7e6-819a12457e2e";
    private static final String LINA = "8a7b6c5d-4e3f-4a2b-8c1d-0e9f8a7b6c52";

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        Session.login("lina");
    }

    @Test
    public void safetyOfficerMenuOpensItsSixScreens() {
        SafetyManageActivity menu = Robolectric.buildActivity(SafetyManageActivity.class).setup().get();
        int[] rows = {R.id.btn_mayinfo_check, R.id.tongji, R.id.modify_pingantongji, R.id.rl_dequeue,
                R.id.modify_beidou, R.id.modify_chuduishijian};
        Class<?>[] screens = {TestGpsActivity1.class, CountActivity.class, PinganCountyActivity.class,
                DequeueActivity.class, ModifyBeiDouActivity.class, ModifyWorkGroupDateActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), opened(menu).getComponent().getClassName());
        }
        menu.findViewById(R.id.iv_seting_back).performClick();
        assertTrue(menu.isFinishing());
        assertNotNull(Robolectric.buildActivity(HistoryQueryActivity.class).setup().get().findViewById(R.id.iv_seting_back));
    }

    @Test
    public void statisticsPageOpensQueriesInTheirOwnScreen() {
        CountActivity count = Robolectric.buildActivity(CountActivity.class).setup().get();
        WebView web = webView(count, R.id.mWbBaseInf);
        String page = "http://203.0.113.10:8181/cgssafetyceshi//pages/count/count.html?dwid=" + UNIT + "&flge=0";
        assertEquals(page, loaded(web));
        String list = "http://203.0.113.10:8181/cgssafetyceshi/pages/count/list.html?dwid=" + UNIT;
        follow(web, list);
        assertEquals(list, loaded(web));
        assertNull(opened(count));
        String query = "http://203.0.113.10:8181/cgssafetyceshi/pages/count/query.html?dwid=" + UNIT + "&flge=1";
        follow(web, query);
        Intent next = opened(count);
        assertEquals(StatisticsInquireActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(list, loaded(web));

        StatisticsInquireActivity inquiry = Robolectric.buildActivity(StatisticsInquireActivity.class, next).setup().get();
        assertEquals(query, loaded(webView(inquiry, R.id.mWbBaseInf)));
    }

    @Test
    public void safeReportStatisticsAndDequeuePagesAreTheUnits() {
        PinganCountyActivity safe = Robolectric.buildActivity(PinganCountyActivity.class).setup().get();
        assertEquals("http://203.0.113.10:8181/cgssafetyceshi//pages/count/safe.html?dwid=" + UNIT + "&flge=0",
                loaded(webView(safe, R.id.mWbBaseInf)));
        follow(webView(safe, R.id.mWbBaseInf), "http://h/pages/count/q.html?flge=1");
        assertEquals(StatisticsInquireActivity.class.getName(), opened(safe).getComponent().getClassName());

        DequeueActivity dequeue = Robolectric.buildActivity(DequeueActivity.class).setup().get();
        assertEquals("http://203.0.113.10:8181/beltero/pages/chudui.html?useid=" + LINA + "&pageNum=1&pageSize=20&dwid=" + UNIT,
                loaded(webView(dequeue, R.id.mWbDequeue)));
    }

    @Test
    public void safetySearchesLoadTheQueriedPage() {
        ModifyBeiDouActivity beidou = Robolectric.buildActivity(ModifyBeiDouActivity.class).setup().get();
        ((SearchView) beidou.findViewById(R.id.modify_beidou_search)).setQuery("张伟", true);
        WebView web = webView(beidou, R.id.modify_beidou_web);
        assertEquals(HttpNetUrl.H5_NEW_HTTPURL + "/pages/anquan.html?name=%E5%BC%A0%E4%BC%9F&CoID=" + UNIT + "&UserId=" + LINA
                + "&UserName=李娜", loaded(web));
        // A failed search, then one that loads: the page shows, not the error view.
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(), new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "connect"; }
        });
        ((SearchView) beidou.findViewById(R.id.modify_beidou_search)).setQuery("李娜", true);
        finish(web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, beidou.findViewById(R.id.ll_error_page).getVisibility());

        ModifyWorkGroupDateActivity date = Robolectric.buildActivity(ModifyWorkGroupDateActivity.class).setup().get();
        ((SearchView) date.findViewById(R.id.modify_beidou_search)).setQuery("太行 一组", false);
        date.findViewById(R.id.btn_query).performClick();
        assertEquals(HttpNetUrl.H5_NEW_HTTPURL + "/pages/anquan_date.html?name=%E5%A4%AA%E8%A1%8C%20%E4%B8%80%E7%BB%84&CoID="
                + UNIT + "&UserId=" + LINA, loaded(webView(date, R.id.modify_beidou_web)));
    }

    private static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://h/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
