/*
 * Lets the user choose a start time, an end time and a frequency, and keeps all three in
 * SharePrefencesUtil under the keys starDay, endDay and times. On creation the saved times are
 * parsed into four hour and minute fields, shown as zero-padded HH:mm text, and the saved
 * frequency picks a spinner row. Tapping a time row opens TimerPopWindowe for a result, passing
 * the current hour and minute. onActivityResult tells start from end by request code 1 or 2, then
 * updates the fields, the label and the saved string together. Choosing a spinner row saves the
 * matching interval text at once.
 */
package com.beltero.android.activity.Machine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;
import com.beltero.android.views.TimerPopWindowe;

public class MachineTimeSetActivity extends Activity {
    private ImageView iv_back;
    private RelativeLayout layout_star_time, layout_end_time;
    private TextView tv_time_set_star, tv_time_set_end;
    private Spinner spinner_time_set;

    /**
     * The defaults 07:00 and 19:00 stand until initData finds saved values; these four fields are
     * also what the picker is opened with.
     */
    private int startHour = 7;
    private int startMinute = 0;
    private int endHour = 19;
    private int endMinute = 0;
    /**
     * Interval choices as stored text, looked up by spinner position in both directions; no unit
     * is given in this class.
     */
    private String[] intervals = {"15", "30", "60", "90", "120"};

    private SharePrefencesUtil sp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machinetimeset);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // initData must run before initView, because initView formats startHour, startMinute,
        // endHour and endMinute and reads through sp.
        initData();
        initView();
        initOnClick();
    }

    private void initData() {
        // sp is kept for the activity's life, because initView, the spinner listener and
        // onActivityResult all read or write through it.
        sp = new SharePrefencesUtil(getBaseContext());
        //读取保存的开始和结束时间
        String startValue = sp.getSharePrefences("starDay");
        String endValue = sp.getSharePrefences("endDay");

        // The saved format is "HH:mm", as written in onActivityResult. For example, "08:05" gives
        // startHour 8 and startMinute 5. A value without a colon keeps the defaults, and both parts
        // must be numeric.
        if (startValue != null) {
            String[] timeParts = startValue.split(":");
            if (timeParts != null && timeParts.length >= 2) {
                startHour = Integer.valueOf(timeParts[0]);
                startMinute = Integer.valueOf(timeParts[1]);
            }
        }
        if (endValue != null) {
            String[] timeParts = endValue.split(":");
            if (timeParts != null && timeParts.length >= 2) {
                endHour = Integer.valueOf(timeParts[0]);
                endMinute = Integer.valueOf(timeParts[1]);
            }
        }
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_seting_back);
        layout_star_time = (RelativeLayout) findViewById(R.id.layout_star_time);
        layout_end_time = (RelativeLayout) findViewById(R.id.layout_end_time);
        tv_time_set_star = (TextView) findViewById(R.id.tv_time_set_star);
        tv_time_set_end = (TextView) findViewById(R.id.tv_time_set_end);
        spinner_time_set = (Spinner) findViewById(R.id.spinner_time_set);

        // gettime pads each part, so hour 7 and minute 0 show as 07:00.
        tv_time_set_star.setText(gettime(startHour) + ":" + gettime(startMinute));
        tv_time_set_end.setText(gettime(endHour) + ":" + gettime(endMinute));

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.languages, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_time_set.setAdapter(adapter);

        // The saved frequency is matched against intervals by text. A value not found there leaves
        // the spinner at its default position.
        String time = sp.getSharePrefences("times");
        if (time != null && time.length() > 0) {
            for (int i = 0; i < intervals.length; i++) {
                if (time.equals(intervals[i])) {
                    // There is no break, so the last matching row would win; with the current
                    // distinct entries at most one row matches.
                    spinner_time_set.setSelection(i);
                }
            }
        } else {
            // With nothing saved, row 1 is chosen, which is "30" in intervals.
            spinner_time_set.setSelection(1);
        }
    }

    /**
     * 小时分钟转换为两位数字
     *
     * @param time
     * @return
     */
    private String gettime(int time) {
        String shour;
        if (time < 10) {
            shour = "0" + time;
        } else {
            shour = "" + time;
        }
        return shour;
    }

    private void initOnClick() {

        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MachineTimeSetActivity.this.finish();
            }
        });
        //开始
        layout_star_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 marks a start-time pick; the extras use the keys hour and mine,
                // the same keys onActivityResult reads back.
                Intent intent = new Intent(MachineTimeSetActivity.this, TimerPopWindowe.class);
                intent.putExtra("hour", startHour);
                intent.putExtra("mine", startMinute);
                startActivityForResult(intent, 1);
            }
        });
        //结束
        layout_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MachineTimeSetActivity.this, TimerPopWindowe.class);
                intent.putExtra("hour", endHour);
                intent.putExtra("mine", endMinute);
                // Request code 2 marks an end-time pick.
                startActivityForResult(intent, 2);
            }
        });

        //频率
        spinner_time_set.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes intervals, so the entries in R.array.languages must
                // line up with intervals in the same order and number no more than five.
                sp.setSharePrefences("times", intervals[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves fields, labels and saved values unchanged; data is read without
        // a null check, so a RESULT_OK reply has to carry an Intent.
        if (resultCode == RESULT_OK) {
            // Missing extras fall back to 0, so a reply without them is shown and stored as 00:00.
            int pickedHour = data.getIntExtra("hour", 0);
            int pickedMinute = data.getIntExtra("mine", 0);
            String time = gettime(pickedHour) + ":" + gettime(pickedMinute);
            // Any request code other than 1 or 2 is ignored.
            switch (requestCode) {
                case 1:
                    startHour = pickedHour;
                    startMinute = pickedMinute;
                    tv_time_set_star.setText(time);
                    sp.setSharePrefences("starDay", time);
                    break;
                case 2:
                    endHour = pickedHour;
                    endMinute = pickedMinute;
                    tv_time_set_end.setText(time);
                    sp.setSharePrefences("endDay", time);
                    break;
            }
        }

    }
}
