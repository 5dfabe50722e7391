package com.beltero.android.activity.WorkGroup;

import static com.beltero.android.Pages.bridge;
import static com.beltero.android.Pages.follow;
import static com.beltero.android.Pages.idle;
import static com.beltero.android.Pages.loaded;
import static com.beltero.android.Pages.opened;
import static com.beltero.android.Pages.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.activity.FirstActivity.AlarmDetilsActivitry;
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditActivity;
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditDetailsActivity;
import com.beltero.android.activity.WorkGroup.AuditActivity.RviseDraftActivity;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.utils.MJavascriptInterface;
import com.beltero.android.views.MonthDateView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class WorkGroupPagesTest {

    private static final String PAGE = "http://203.0.113.20:9091/Areas/webapp/pages/xmxxbDealitsOk.html?id=g1&pagenum=1";

    @Rule
    public final Backend backend = new Backend();

    private static <T extends Activity> T open(Class<T> screen, String url) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void workGroupHomeLoadsTheUsersPageAndFollowsItsScript() {
        JsonObject user = Session.login("zhangwei");
        WorkGroupActivity home = Robolectric.buildActivity(WorkGroupActivity.class).setup().get();
        WebView web = webView(home, R.id.web_workgroup_act);
        assertEquals(HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxb.html#?F_UserId=" + user.get("F_UserId").getAsString()
                + "&pagenum=1&pagesize=20&clickdaiban=0&F_RealName=张伟&CoID=" + user.get("F_OrganizeId").getAsString()
                + "&DeptID=" + user.get("F_DepartmentId").getAsString() + "&DeptName=野外调查一室", loaded(web));
        // A saved draft's mark goes to the page as one parameter, once.
        String page = loaded(web);
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("mark", "2"));
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("mark", "1"));
        assertEquals(page + "&issaveorupdate=1", loaded(web));

        MJavascriptInterface js = bridge(web);
        View nav = home.findViewById(R.id.layout_navigationbar);
        js.removeNavigationBar();
        idle();
        assertEquals(View.GONE, nav.getVisibility());
        js.AddNavigationBar();
        idle();
        assertEquals(View.VISIBLE, nav.getVisibility());
        shadowOf(web).setCanGoBack(true);
        js.removeNavigationBar();
        js.fanhui();
        js.web_goback();
        idle();
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(2, shadowOf(web).getGoBackInvocations());

        follow(web, PAGE);
        Intent next = opened(home);
        assertEquals(CollectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PAGE, next.getStringExtra("url"));
        follow(web, HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxbtz.html?id=g1");
        assertEquals(CollectActivity1.class.getName(), opened(home).getComponent().getClassName());
        home.findViewById(R.id.tv_tianbao).performClick();
        assertEquals(AlarmDetilsActivitry.class.getName(), opened(home).getComponent().getClassName());

        // After the page's finish() the back key leaves the screen instead of going back a page.
        js.finish();
        home.findViewById(R.id.iv_work_group_back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void workGroupDetailOpensApprovalsAndReturnsHome() {
        Session.login("zhangwei");
        WorkGroupActivity home = Robolectric.buildActivity(WorkGroupActivity.class).setup().get();
        CollectActivity detail = open(CollectActivity.class, PAGE);
        WebView web = webView(detail, R.id.web_collect_act);
        assertEquals(PAGE, loaded(web));

        String approval = HttpNetUrl.H5_NEW_HTTPURL + "/pages/ApprovalDetails.html?id=g1&sign=ApprovalDetails";
        follow(web, approval);
        Intent next = opened(detail);
        assertEquals(AuditDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(approval, next.getStringExtra("url"));
        follow(web, HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxb.html#?F_UserId=u");
        assertEquals(WorkGroupActivity.class.getName(), opened(detail).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(detail.isFinishing());

        CollectActivity other = open(CollectActivity.class, PAGE);
        bridge(webView(other, R.id.web_collect_act)).fanhui();
        assertTrue(other.isFinishing());
    }

    @Test
    public void workGroupNoticeShowsAndHidesItsBarFromTheScript() {
        CollectActivity1 notice = open(CollectActivity1.class, PAGE);
        WebView web = webView(notice, R.id.web_collect_act);
        assertEquals(PAGE, loaded(web));
        View nav = notice.findViewById(R.id.layou_nav);
        bridge(web).removeNavigationBar();
        idle();
        assertEquals(View.GONE, nav.getVisibility());
        bridge(web).AddNavigationBar();
        idle();
        assertEquals(View.VISIBLE, nav.getVisibility());
        bridge(web).web_goback();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void currentWorkGroupsPageIsTheUsersUnitAndDepartment() {
        Session.login("lina");
        CurrentWorkGroupWebActivity page = Robolectric.buildActivity(CurrentWorkGroupWebActivity.class).setup().get();
        assertEquals("http://203.0.113.10:8181/beltero/pages/Appgetworkgroupbyid2.html?userId=8a7b6c5d-4e3f-4a2b-8c1d-0e9f8a7b6c52"
                        + "&dwid=62443f6b-da64-4384-a7e6-819a12457e2e&departmentId=d1a0c001-0000-4000-8000-000000000002"
                        + "&pageNum=1&PageSize=10 ",
                loaded(webView(page, R.id.web_workgroup_act)));
    }

    @Test
    public void approvalChooserAndDraftReturnWhatTheirPageLinksTo() {
        AuditActivity chooser = open(AuditActivity.class, PAGE);
        WebView web = webView(chooser, R.id.web_adudit_act);
        assertEquals(PAGE, loaded(web));
        String other = PAGE + "&pagesize=3";
        follow(web, other);
        assertEquals(other, loaded(web));
        String pick = "http://h/pages/a.html?sign=Appgetworkgroupbyid&judge=yes";
        follow(web, pick);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(pick, shadowOf(chooser).getResultIntent().getStringExtra("url"));
        assertEquals("yes", shadowOf(chooser).getResultIntent().getStringExtra("judge"));

        RviseDraftActivity draft = open(RviseDraftActivity.class, PAGE);
        follow(webView(draft, R.id.web_adu_act), "http://h/pages/b.html?issaveorupdate=2");
        assertTrue(draft.isFinishing());
        assertEquals("2", shadowOf(draft).getResultIntent().getStringExtra("mark"));
    }

    @Test
    public void approvalDetailLoadsItsPageAndCloses() {
        AuditDetailsActivity detail = open(AuditDetailsActivity.class, PAGE);
        WebView web = webView(detail, R.id.web_detail_act);
        assertEquals(PAGE, loaded(web));
        bridge(web).web_goback();
        assertFalse(detail.isFinishing());
        bridge(web).finish();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void safeReportCalendarMarksReportedDaysAndMovesBetweenMonths() {
        Session.login("zhangwei");
        LocalDate today = LocalDate.now();
        LocalDate before = today.minusMonths(1).withDayOfMonth(15);
        Backend.store().delete("alarms", a -> a.get("ReportState").getAsInt() == 0);
        for (LocalDate day : new LocalDate[]{today, before}) {
            JsonObject report = new JsonObject();
            report.addProperty("CardNumber", "134738");
            report.addProperty("ReportState", 0);
            report.addProperty("ServerTime", day + " 07:00:00");
            Backend.store().insert("alarms", report);
        }
        BaoPingAnActivity page = Robolectric.buildActivity(BaoPingAnActivity.class).setup().get();
        TextView reported = page.findViewById(R.id.tv_all_day);
        TextView missing = page.findViewById(R.id.tv_weibao);
        Backend.waitFor(() -> reported.getText().length() > 0);
        assertEquals("1天", reported.getText().toString());
        assertEquals((today.getDayOfMonth() - 1) + "天", missing.getText().toString());
        tapDay(page.findViewById(R.id.canlad_mysylfe), today);
        assertEquals("太行北段区调一组", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.mach_life_cileck).performClick();
        TextView title = page.findViewById(R.id.tv_date);
        assertEquals(before.format(DateTimeFormatter.ofPattern("yyyy年MM月")), title.getText().toString());
        String days = (before.lengthOfMonth() - 1) + "天";
        Backend.waitFor(() -> missing.getText().toString().equals(days));
        assertEquals("1天", reported.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mach_right_cileck).getVisibility());

        page.findViewById(R.id.mach_right_cileck).performClick();
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月")), title.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.mach_right_cileck).getVisibility());
        Backend.waitFor(() -> missing.getText().toString().equals((today.getDayOfMonth() - 1) + "天"));
    }

    /** A tap on the day's cell: six rows of seven days, Sunday first. */
    private static void tapDay(MonthDateView calendar, LocalDate day) {
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * calendar.getHeight() / 6;
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void inFieldWorkGroupsOfTheUnitOpenTheirPage() {
        Session.login("zhangwei");
        InFieldWorkGroupActivity page = Robolectric.buildActivity(InFieldWorkGroupActivity.class).setup().get();
        ListView list = page.findViewById(R.id.lv_infieldworkgroup);
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("太行北段区调一组", ((TextView) row.findViewById(R.id.tv_workgroupname)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent next = opened(page);
        assertEquals(AuditDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxbDealitsOk.html?id=c1d2e3f4-0001-4a5b-8c6d-7e8f9a0b1c01"
                + "&pagenum=1&pagesize=3&F_RealName=", next.getStringExtra("url"));
    }
}
