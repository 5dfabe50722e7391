/*
 * Shows a popup-style screen for choosing an hour and a minute, then hands the choice back to the
 * calling screen. It reads the starting "hour" and "mine" extras, which default to 0. It loads
 * them into two pickers, 0–23 and 0–59, and both display two digits. Picker listeners keep the
 * hour and minute fields current. Confirm returns those fields under the same keys with RESULT_OK.
 * Cancel, or an unhandled touch, just finishes, so the caller gets the default canceled result.
 */
package com.beltero.android.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.beltero.android.R;

public class TimerPopWindowe extends Activity implements View.OnClickListener {
	private TextView tv_queren;
	private TextView tv_quxiao;
	private NumberPicker picker_hour;
	private NumberPicker picker_min;
	private int hour = 0;
	private int minute = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_time_check);
		// The intent must be read first, because initView uses the loaded hour and minute as each
		// picker's starting value.
		initData();
		initView();
		initOnClick();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This only runs for touches that no view in the layout consumed, so it acts as a dismiss
		// gesture.
		finish();
		return true;
	}

	private void initData() {
		Intent intent = this.getIntent();
		hour = intent.getIntExtra("hour", 0);
		// The key "mine" has to match the key that onClick writes back.
		minute = intent.getIntExtra("mine", 0);
	}

	private void initView() {
		tv_queren = (TextView) this
				.findViewById(R.id.tv_view_time_pop_queren);
		tv_quxiao = (TextView) this.findViewById(R.id.tv_view_time_pop_quxiao);
		picker_hour = (NumberPicker) this.findViewById(R.id.numberPicker_hour);
		picker_min = (NumberPicker) this.findViewById(R.id.numberPicker_minet);
		PickerHourInit(hour);
		PickerMinetInit(minute);
	}

	/*小时设置 */
	private void PickerHourInit(int time) {
		picker_hour.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				String tmpStr = String.valueOf(value);
				// Pads single digits, so 5 shows as "05" while 12 stays "12".
				if (value < 10) {
					tmpStr = "0" + tmpStr;
				}
				return tmpStr;
			}
		});

		picker_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				// Confirm reads this field rather than the picker, so it must track every change.
				hour = newVal;
			}
		});
		((EditText) picker_hour.getChildAt(1)).setInputType(InputType.TYPE_NULL);
		// The range is set before setValue, so the starting hour is applied within 0–23.
		picker_hour.setMaxValue(23);
		picker_hour.setMinValue(0);
		picker_hour.setValue(time);
	}

	/*分钟设置*/
	private void PickerMinetInit(int time) {
		picker_min.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				String tmpStr = String.valueOf(value);
				if (value < 10) {
					tmpStr = "0" + tmpStr;
				}
				return tmpStr;
			}
		});

		picker_min.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				minute = newVal;
			}
		});
		((EditText) picker_min.getChildAt(1)).setInputType(InputType.TYPE_NULL);
		picker_min.setMaxValue(59);
		picker_min.setMinValue(0);
		picker_min.setValue(time);
	}

	private void initOnClick() {
		tv_queren.setOnClickListener(this);
		tv_quxiao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_view_time_pop_queren:
			Intent intent = new Intent();
			intent.putExtra("hour", hour);
			intent.putExtra("mine", minute);
			// The same two keys are returned, so the caller can read the result just as it wrote
			// the input.
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_view_time_pop_quxiao:
			finish();
			break;
		default:
			break;
		}
	}
}
