package com.beltero.android.activity.CountManage;

import static com.beltero.android.activity.CountManage.CountViews.marks;
import static com.beltero.android.activity.CountManage.CountViews.tapDay;
import static com.beltero.android.activity.CountManage.CountViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.views.MonthDateView;
import com.beltero.server.Reply;
import com.rmondjone.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    private static final String UNIT = "62443f6b-da64-4384-a7e6-819a12457e2e";
    private static final String ZHANGWEI = "3f2b8c1a-6d4e-4a7b-9c0d-1e2f3a4b5c61";

    @Rule
    public final Backend backend = new Backend();

    private static void sign(String user, LocalDateTime time, String inCity, String place, double lng, double lat) {
        Backend.store().insert("signs", Reply.obj("ID", "s" + time, "UserID", user, "SginDate", time.toString().replace('T', ' '),
                "Sginet", time.toString().replace('T', ' '), "SginPlace", place, "Longitude", lng, "Latitude", lat, "InCity", inCity));
    }

    private static void safeReport(LocalDateTime time, String address) {
        Backend.store().insert("alarms", Reply.obj("ID", "a" + time, "CardNumber", "134738", "ReportState", 0,
                "MsgContent", "平安", "ServerTime", time.toString().replace('T', ' '), "L", 115.31, "B", 39.37,
                "ReportAddr", address, "IsRelease", false, "RealSOSType", ""));
    }

    @Test
    public void attendanceMenuOpensTheNameSearchAndTheMonthTables() {
        Session.login("lina");
        AttenceActivity menu = Robolectric.buildActivity(AttenceActivity.class).setup().get();
        menu.findViewById(R.id.tv_byname).performClick();
        assertEquals(InFieldAttendanceActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.tv_bydate).performClick();
        assertEquals("bydate", shadowOf(menu).getNextStartedActivity().getStringExtra("flag"));
        menu.findViewById(R.id.tv_bydate_current).performClick();
        Intent current = shadowOf(menu).getNextStartedActivity();
        assertEquals(AttenceByDateActivity.class.getName(), current.getComponent().getClassName());

        // This month's table has no year and month choice.
        AttenceByDateActivity table = Robolectric.buildActivity(AttenceByDateActivity.class, current).setup().get();
        assertEquals(View.GONE, table.findViewById(R.id.ly_time).getVisibility());
        menu.findViewById(R.id.iv_seting_back).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void nameSearchListsTheUnitsMatchesAndOpensOnesMonth() {
        Session.login("lina");
        Backend.store().insert("users", Reply.obj("F_UserId", "u-zhangming", "F_RealName", "张明", "F_OrganizeId", UNIT,
                "Departmentname", "野外调查二室"));
        InFieldAttendanceActivity page = Robolectric.buildActivity(InFieldAttendanceActivity.class).setup().get();
        ListView list = page.findViewById(R.id.lv_name_kaoqin);
        SearchView search = page.findViewById(R.id.modify_beidou_search);
        search.setQuery("张", true);
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(List.of("姓名:张伟", "部门:野外调查一室"), texts(first));
        list.performItemClick(first, 0, 0);
        assertEquals(ZHANGWEI, shadowOf(page).getNextStartedActivity().getStringExtra("F_UserId"));

        search.setQuery("钱", false);
        page.findViewById(R.id.btn_query).performClick();
        Backend.waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void oneUsersMonthCalendarAndTheNextMonth() {
        Session.login("lina");
        YearMonth month = YearMonth.now();
        Backend.store().delete("signs", s -> true);
        sign(ZHANGWEI, month.atDay(3).atTime(8, 0), "1", "保定市竞秀区", 115.46, 38.87);
        sign(ZHANGWEI, month.plusMonths(1).atDay(4).atTime(8, 0), "2", "易县西山北乡", 115.29, 39.35);
        InFieldAttendanceDetailActivity page = Robolectric.buildActivity(InFieldAttendanceDetailActivity.class,
                new Intent().putExtra("F_UserId", ZHANGWEI)).setup().get();
        MonthDateView calendar = page.findViewById(R.id.canlad_mysylfe);
        Backend.waitFor(() -> "1".equals(marks(calendar).get(month.atDay(3).toString())));
        assertEquals("0", marks(calendar).get(month.atDay(4).toString()));

        page.findViewById(R.id.layout_right).performClick();
        YearMonth next = month.plusMonths(1);
        assertEquals(String.format("%d年%02d月", next.getYear(), next.getMonthValue()),
                ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
        Backend.waitFor(() -> "2".equals(marks(calendar).get(next.atDay(4).toString())));
        assertEquals("0", marks(calendar).get(next.atDay(3).toString()));
    }

    @Test
    public void unitMonthTableKeepsToFieldPeopleAndLoadsMoreFiftyAtATime() {
        Session.login("lina");
        int year = LocalDate.now().getYear() - 1;
        Backend.store().delete("signs", s -> true);
        sign(ZHANGWEI, LocalDateTime.of(year, 3, 2, 8, 0), "2", "易县西山北乡", 115.29, 39.35);
        for (int i = 1; i <= 53; i++) {
            Backend.store().insert("users", Reply.obj("F_UserId", "u" + i, "F_RealName", "队员" + i,
                    "F_OrganizeId", UNIT, "InFieldWork", 1));
        }
        AttenceByDateActivity page = Robolectric.buildActivity(AttenceByDateActivity.class,
                new Intent().putExtra("flag", "bydate")).setup().get();
        LinearLayout content = page.findViewById(R.id.contentView);
        Backend.waitFor(() -> content.getChildCount() == 2);
        XRecyclerView first = (XRecyclerView) content.getChildAt(1);
        assertEquals(50, rows(first));
        // Its pull-up's rows are due only after the next query has answered; the new table still loads whole.
        while (first.getLastVisiblePosition() < first.getAdapter().getCount() - 1) {
            first.scrollListBy(first.getHeight());
        }

        // Last year's March, field people only: 张伟 and the 53 队员, not 李娜.
        ((Spinner) page.findViewById(R.id.sp_year)).setSelection(1);
        ((Spinner) page.findViewById(R.id.sp_month)).setSelection(2);
        ((Spinner) page.findViewById(R.id.sp_isAllshow)).setSelection(1);
        page.findViewById(R.id.btn_query).performClick();
        Backend.waitFor(() -> content.getChildAt(1) != first);
        XRecyclerView table = (XRecyclerView) content.getChildAt(1);
        List<String> head = texts(content.getChildAt(0));
        assertEquals(List.of(" ", "姓名", "1", "2"), head.subList(0, 4));
        assertEquals("天数", head.get(33));
        List<String> row = texts(table.getAdapter().getView(0, null, table));
        assertEquals(List.of("1", "张伟", " ", "◑", " "), row.subList(0, 5));
        assertEquals("1", row.get(33));
        assertEquals(50, rows(table));

        scrollToEnd(table);
        assertEquals(54, rows(table));
        assertEquals("队员53", texts(table.getAdapter().getView(53, null, table)).get(1));
        scrollToEnd(table);
        assertEquals(54, rows(table));
        assertEquals(List.of("没有更多了"), texts(table.getAdapter().getView(54, null, table)));
    }

    private static int rows(XRecyclerView table) {
        return table.getAdapter().getCount() - table.getFooterViewsCount();
    }

    /** The user drags the table to its last row; the rows added come a second later. */
    private static void scrollToEnd(XRecyclerView table) {
        while (table.getLastVisiblePosition() < table.getAdapter().getCount() - 1) {
            table.scrollListBy(table.getHeight());
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void ownMonthListsEachDaysSignInSafeReportAndCardWithTotals() {
        Session.login("zhangwei");
        Backend.store().delete("signs", s -> true);
        sign(ZHANGWEI, LocalDateTime.of(2024, 3, 5, 8, 0), "1", "保定市竞秀区", 115.46, 38.87);
        sign(ZHANGWEI, LocalDateTime.of(2024, 3, 6, 8, 0), "2", "易县西山北乡", 115.29, 39.35);
        safeReport(LocalDateTime.of(2024, 3, 6, 18, 0), "易县西山北乡");
        Backend.store().insert("positions", Reply.obj("CardNumber", "134738", "PosTime", "2024-03-07 09:00:00"));
        CountQiandaoActivity page = Robolectric.buildActivity(CountQiandaoActivity.class,
                new Intent().putExtra("year", "2024").putExtra("month", "3")).setup().get();
        LinearLayout days = page.findViewById(R.id.layout_qiandoa_list);
        Backend.waitFor(() -> days.getChildCount() == 31);
        assertEquals("2024年3月", text(page, R.id.tv_time_day));
        assertEquals("2", text(page, R.id.tv_qiandao_heji));
        assertEquals("1", text(page, R.id.tv_baopinan_heji));
        assertEquals("2", text(page, R.id.tv_beidouhao_heji));

        View sixth = days.getChildAt(5);
        assertEquals(List.of("03月06日", "134738"), texts(sixth));
        assertEquals(R.mipmap.qiandao, icon(sixth, R.id.iv_qiandao));
        assertEquals(R.mipmap.qiandao, icon(sixth, R.id.iv_baopingan));
        View fifth = days.getChildAt(4);
        assertEquals(List.of("03月05日", ""), texts(fifth));
        assertEquals(R.mipmap.qiandao, icon(fifth, R.id.iv_qiandao));
        assertEquals(R.mipmap.weiqian, icon(fifth, R.id.iv_baopingan));
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ownCalendarShowsTheTappedDaysSignInAndSafeReports() {
        Session.login("zhangwei");
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        Backend.store().delete("signs", s -> true);
        Backend.store().delete("alarms", a -> true);
        sign(ZHANGWEI, day.atTime(7, 30), "2", "易县西山北乡营地", 115.29, 39.35);
        safeReport(day.atTime(18, 0), "易县西山北乡");
        safeReport(day.plusDays(1).atTime(18, 0), "易县城关");
        InFieldSafeDetailActivity page = Robolectric.buildActivity(InFieldSafeDetailActivity.class,
                new Intent().putExtra("F_UserId", ZHANGWEI)).setup().get();
        MonthDateView calendar = page.findViewById(R.id.canlad_mysylfe);
        Backend.waitFor(() -> "2".equals(marks(calendar).get(day.toString())));

        View signIn = page.findViewById(R.id.qiandao_view);
        Backend.waitFor(() -> {
            tapDay(calendar, day);
            return signIn.getVisibility() == View.VISIBLE;
        });
        assertEquals(List.of(day + " 07:30", day + " 07:30", "易县西山北乡营地", "经度:115.29", "纬度:39.35"), texts(signIn));
        ListView reports = page.findViewById(R.id.lv_kaqin);
        Backend.waitFor(() -> reports.getAdapter().getCount() == 1);
        List<String> report = texts(reports.getAdapter().getView(0, null, reports));
        assertTrue(report.toString(), report.containsAll(List.of("1", "18:00", "易县西山北乡", "持有者:张伟", "卡号:134738")));

        page.findViewById(R.id.layout_left).performClick();
        YearMonth before = YearMonth.from(day).minusMonths(1);
        assertEquals(String.format("%d年%02d月", before.getYear(), before.getMonthValue()), text(page, R.id.tv_date));
        Backend.waitFor(() -> marks(calendar).containsKey(before.atDay(1).toString()));
    }
}
