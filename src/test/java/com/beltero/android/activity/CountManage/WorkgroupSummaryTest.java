package com.beltero.android.activity.CountManage;

import static com.beltero.android.activity.CountManage.CountViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Session;
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditDetailsActivity;
import com.beltero.android.net.HttpNetUrl;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class WorkgroupSummaryTest {

    private static final String UNIT = "62443f6b-da64-4384-a7e6-819a12457e2e";

    @Rule
    public final Backend backend = new Backend();

    private static void change(String name, Consumer<JsonObject> change) {
        Backend.store().update("workgroups", g -> name.equals(g.get("workgroupname").getAsString()), change);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(texts(list.getAdapter().getView(i, null, list)).get(1));
        }
        return names;
    }

    @Test
    public void sixSummariesListTheirGroupsAndAKeywordOpensAGroupsPage() {
        Session.login("lina");
        String today = LocalDate.now().toString();
        // All four groups in the safety officer's unit, each summary with its own groups, planned this year.
        change("易县水文地质组", g -> g.addProperty("plancdrq", today));
        change("川西地灾调查组", g -> {
            g.addProperty("coid", UNIT);
            g.addProperty("isusedevice", false);
        });
        change("胶州湾站组", g -> {
            g.addProperty("coid", UNIT);
            g.addProperty("plansdrq", today);
        });
        change("太行北段区调一组", g -> g.addProperty("isstationgroup", true));
        WorkgroupSummaryActivity menu = Robolectric.buildActivity(WorkgroupSummaryActivity.class).setup().get();
        int[] entries = {R.id.tv_shepizhong, R.id.tv_yewaizhong, R.id.tv_yishoudui, R.id.tv_weishiyongbeidou, R.id.tv_weijinzhan};
        List<List<String>> expected = List.of(List.of("工作组名称：易县水文地质组"),
                List.of("工作组名称：太行北段区调一组", "工作组名称：川西地灾调查组"), List.of("工作组名称：胶州湾站组"),
                List.of("工作组名称：川西地灾调查组"), List.of("工作组名称：太行北段区调一组"));
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertEquals("0x0" + (i + 1), opened.getStringExtra("flag"));
            WorkgroupSummaryDetaiActivity page = Robolectric.buildActivity(WorkgroupSummaryDetaiActivity.class, opened).setup().get();
            assertEquals(View.GONE, page.findViewById(R.id.rl_modify_beidou_search).getVisibility());
            ListView list = page.findViewById(R.id.lv_workgroupsummary);
            Backend.waitFor(() -> list.getAdapter() != null);
            assertEquals(expected.get(i), names(list));
        }

        menu.findViewById(R.id.tv_guanjianzi).performClick();
        WorkgroupSummaryDetaiActivity search = Robolectric.buildActivity(WorkgroupSummaryDetaiActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_modify_beidou_search).getVisibility());
        ListView list = search.findViewById(R.id.lv_workgroupsummary);
        ((SearchView) search.findViewById(R.id.modify_beidou_search)).setQuery("水文", true);
        Backend.waitFor(() -> list.getAdapter() != null);
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        assertEquals(List.of("1.", "工作组名称：易县水文地质组", "审批中", "当前审批人：李娜", "负责人：张伟"), row.subList(0, 5));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(AuditDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(HttpNetUrl.H5_NEW_HTTPURL
                + "/pages/xmxxbDealitsOk.html?id=c1d2e3f4-0002-4a5b-8c6d-7e8f9a0b1c02&"));

        // A search that finds nothing empties the list on the screen too.
        assertEquals(1, list.getChildCount());
        ((SearchView) search.findViewById(R.id.modify_beidou_search)).setQuery("无此组", true);
        Backend.waitFor(() -> list.getChildCount() == 0);
    }
}
