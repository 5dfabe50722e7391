package com.beltero.android.activity.Machine;

import static com.beltero.android.Pages.idle;
import static com.beltero.android.Pages.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.views.TimerPopWindowe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MachineSettingsPagesTest {

    @Test
    public void collectionWindowStoresStartEndAndInterval() {
        MachineTimeSetActivity set = Robolectric.buildActivity(MachineTimeSetActivity.class).setup().get();
        TextView start = set.findViewById(R.id.tv_time_set_star);
        TextView end = set.findViewById(R.id.tv_time_set_end);
        assertEquals("07:00", start.getText().toString());
        assertEquals("19:00", end.getText().toString());
        assertEquals(1, ((Spinner) set.findViewById(R.id.spinner_time_set)).getSelectedItemPosition());

        set.findViewById(R.id.layout_star_time).performClick();
        Intent pick = opened(set);
        assertEquals(TimerPopWindowe.class.getName(), pick.getComponent().getClassName());
        TimerPopWindowe picker = Robolectric.buildActivity(TimerPopWindowe.class, pick).setup().get();
        NumberPicker hour = picker.findViewById(R.id.numberPicker_hour);
        assertEquals(7, hour.getValue());
        hour.getChildAt(0).performClick();
        picker.findViewById(R.id.tv_view_time_pop_queren).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("08:00", start.getText().toString());

        set.findViewById(R.id.layout_end_time).performClick();
        shadowOf(set).receiveResult(opened(set), Activity.RESULT_OK, new Intent().putExtra("hour", 18).putExtra("mine", 30));
        assertEquals("18:30", end.getText().toString());
        ((Spinner) set.findViewById(R.id.spinner_time_set)).setSelection(3);
        idle();

        SharePrefencesUtil sp = new SharePrefencesUtil(set);
        assertEquals("08:00", sp.getSharePrefences("starDay"));
        assertEquals("18:30", sp.getSharePrefences("endDay"));
        assertEquals("90", sp.getSharePrefences("times"));
        MachineTimeSetActivity again = Robolectric.buildActivity(MachineTimeSetActivity.class).setup().get();
        assertEquals("08:00", ((TextView) again.findViewById(R.id.tv_time_set_star)).getText().toString());
        assertEquals(3, ((Spinner) again.findViewById(R.id.spinner_time_set)).getSelectedItemPosition());
    }

    @Test
    public void explanationPageClosesWithItsBackKey() {
        MachineExplainActivity explain = Robolectric.buildActivity(MachineExplainActivity.class).setup().get();
        explain.findViewById(R.id.MachineExplain_back).performClick();
        assertTrue(explain.isFinishing());
    }
}
