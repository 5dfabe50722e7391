package com.beltero.android.activity.FirstActivity;

import static com.beltero.android.Pages.follow;
import static com.beltero.android.Pages.loaded;
import static com.beltero.android.Pages.opened;
import static com.beltero.android.Pages.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.activity.PolicyLearnActivity.NewsDetilsActivity;
import com.beltero.android.net.HttpNetUrl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {

    private static final String USER = "&CoID=62443f6b-da64-4384-a7e6-819a12457e2e&UserId=3f2b8c1a-6d4e-4a7b-9c0d-1e2f3a4b5c61"
            + "&UserName=张伟&DeptID=d1a0c001-0000-4000-8000-000000000001";
    private static final String DETAIL = "http://203.0.113.20:9091/Areas/webapp/pages/Appnewslistbyid.html?id=n1";

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        Session.login("zhangwei");
    }

    @Test
    public void newsListOpensDetailsAndKeepsListsInPlace() {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, new Intent().putExtra("url", 0)).setup().get();
        WebView web = webView(news, R.id.wb_poliry_learn);
        assertEquals("新闻通知", ((TextView) news.findViewById(R.id.tv_xinwen_title)).getText().toString());
        assertEquals(HttpNetUrl.H5_NEW_HTTPURL + "/pages/AppFirNews.html?Type=1" + USER + "&pagenum=1&pagesize=7&Title=",
                loaded(web));
        assertTrue(follow(web, DETAIL));
        Intent detail = opened(news);
        assertEquals(NewsDetilsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DETAIL, detail.getStringExtra("url"));
        assertFalse(follow(web, HttpNetUrl.H5_NEW_HTTPURL + "/pages/AppFirNews.html?Type=1&pagenum=2"));
        assertTrue(follow(web, "http://elsewhere.example/a.html"));
        assertNull(opened(news));

        NewsDetilsActivity page = Robolectric.buildActivity(NewsDetilsActivity.class,
                detail.putExtra("title", "%E9%80%9A%E7%9F%A5")).setup().get();
        assertEquals(DETAIL, loaded(webView(page, R.id.wb_news_detils)));
        assertEquals("通知", ((TextView) page.findViewById(R.id.tv_news_detils_title)).getText().toString());
    }

    @Test
    public void onlineTrainingOpensCoursesAndLoadsOtherLinksInPlace() {
        OnlineTrainingH5Activity training = Robolectric.buildActivity(OnlineTrainingH5Activity.class).setup().get();
        WebView web = webView(training, R.id.wb_poliry_learn);
        assertEquals(HttpNetUrl.H5_NEW_HTTPURL + "/pages/AppOnlineTraining_new.html?Category=" + USER
                + "&pagenum=1&pagesize=10&Title=&Type=", loaded(web));
        String course = HttpNetUrl.H5_NEW_HTTPURL + "/pages/AppOnlineTrainingDetails.html?id=c1";
        assertTrue(follow(web, course));
        assertEquals(course, opened(training).getStringExtra("url"));
        assertFalse(follow(web, "http://elsewhere.example/a.html"));
    }

    @Test
    public void safetyWarningsAreTheUsersUnitAndDepartment() {
        AlarmDetilsActivitry warnings = Robolectric.buildActivity(AlarmDetilsActivitry.class).setup().get();
        assertEquals("http://203.0.113.10:8181/beltero/pages/index.html?userId=3f2b8c1a-6d4e-4a7b-9c0d-1e2f3a4b5c61"
                        + "&dwid=62443f6b-da64-4384-a7e6-819a12457e2e&departmentid=d1a0c001-0000-4000-8000-000000000001",
                loaded(webView(warnings, R.id.alarm_webview)));
    }
}
