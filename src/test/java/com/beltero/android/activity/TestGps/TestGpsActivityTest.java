package com.beltero.android.activity.TestGps;

import static com.beltero.android.Pages.idle;
import static com.beltero.android.Pages.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.utils.SharePrefencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class TestGpsActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void cardEntryOpensTheCardAndKeepsItInTheHistory() {
        TestGpsActivity1 entry = Robolectric.buildActivity(TestGpsActivity1.class).setup().get();
        entry.findViewById(R.id.btn_testgps_ok).performClick();
        assertEquals("请输入北斗号", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.edt_testgps_white)).setText("134738");
        entry.findViewById(R.id.btn_testgps_ok).performClick();
        Intent next = opened(entry);
        assertEquals(TestGpsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("134738", next.getStringExtra("bd"));
        assertTrue(new SharePrefencesUtil(entry).getSharePrefencesSet("gps").contains("134738"));

        TestGpsActivity1 again = Robolectric.buildActivity(TestGpsActivity1.class).setup().get();
        ListView history = again.findViewById(R.id.lv_testgps);
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertEquals("134738", ((EditText) again.findViewById(R.id.edt_testgps_white)).getText().toString());
    }

    @Test
    public void cardLookupShowsTheStandInsRecordsOnEachTab() {
        TestGpsActivity page = open("134738");
        ListView positions = list(page, R.id.frag_gps_bd);
        assertTrue(positions.getAdapter().getCount() >= 2);
        assertEquals("存入时间:" + LocalDate.now().minusDays(1) + " 09:00:05", text(positions, 0, R.id.tv_locd));
        assertEquals("北斗卡号:134738", text(positions, 0, R.id.tv_mach));

        ListView alarms = tab(page, R.id.tv_gps_bajing, R.id.frag_gps_baojing);
        assertEquals(1, alarms.getAdapter().getCount());
        assertEquals("报警信息:SOS求救", text(alarms, 0, R.id.information));
        assertEquals("targetname:张伟", text(alarms, 0, R.id.targetname));
        ListView safe = tab(page, R.id.tv_gps_anquan, R.id.frag_gps_pingan);
        assertEquals(1, safe.getAdapter().getCount());
        assertEquals("平安信息:平安", text(safe, 0, R.id.information));
        ListView messages = tab(page, R.id.tv_gps_duaxin, R.id.frag_gps_duanxin);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("短信内容:已到达二号剖面，一切正常", text(messages, 0, R.id.content));

        TestGpsActivity other = open("134739");
        alarms = tab(other, R.id.tv_gps_bajing, R.id.frag_gps_baojing);
        assertEquals(1, alarms.getAdapter().getCount());
        assertEquals("北斗卡号:134739", text(alarms, 0, R.id.machinecode));
        assertEquals(0, tab(other, R.id.tv_gps_anquan, R.id.frag_gps_pingan).getAdapter().getCount());
        assertEquals("接收设备卡号:134739", text(tab(other, R.id.tv_gps_duaxin, R.id.frag_gps_duanxin), 0, R.id.distmachinecode));

        TestGpsActivity none = open("999999");
        assertEquals(0, list(none, R.id.frag_gps_bd).getAdapter().getCount());
        assertEquals(0, tab(none, R.id.tv_gps_bajing, R.id.frag_gps_baojing).getAdapter().getCount());
        assertEquals(0, tab(none, R.id.tv_gps_duaxin, R.id.frag_gps_duanxin).getAdapter().getCount());
    }

    @Test
    public void recordsThatCameWhileTheScreenWasStoppedShowWhenItIsBack() {
        ActivityController<TestGpsActivity> page;
        // The stand-in answers once its store is free again, after the screen was stopped.
        synchronized (Backend.store()) {
            page = Robolectric.buildActivity(TestGpsActivity.class, new Intent().putExtra("bd", "134738")).setup();
            page.pause().stop().saveInstanceState(new Bundle());
        }
        settle();
        page.restart().resume();
        assertTrue(list(page.get(), R.id.frag_gps_bd).getAdapter().getCount() >= 2);
    }

    private static TestGpsActivity open(String card) {
        TestGpsActivity page = Robolectric.buildActivity(TestGpsActivity.class, new Intent().putExtra("bd", card)).setup().get();
        settle();
        return page;
    }

    /** Taps the tab and, once its records came, returns its list, which is the one shown. */
    private static ListView tab(TestGpsActivity page, int label, int fragment) {
        page.findViewById(label).performClick();
        settle();
        assertFalse(page.getFragmentManager().findFragmentById(fragment).isHidden());
        return list(page, fragment);
    }

    private static void settle() {
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle();
    }

    private static ListView list(TestGpsActivity page, int fragment) {
        Fragment f = page.getFragmentManager().findFragmentById(fragment);
        return f.getView().findViewById(R.id.lv_fgmt_gpstest_beidou);
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}
