package com.beltero.android.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.beltero.android.R;

/**
 * 输入框对话框：解除报警时填写解除原因，确定和取消的处理由调用者设置
 */
public class CustomDialog extends Dialog {
	private EditText editText;
	private View positive, negative;

	public CustomDialog(Context context) {
		super(context);
		setContentView(R.layout.alarm_alertdialog);
		editText = (EditText) findViewById(R.id.et_alarm_dialog);
		positive = findViewById(R.id.tv_alarm_dialog_ok);
		negative = findViewById(R.id.tv_alarm_dialog_cancel);
	}

	public View getEditText() {
		return editText;
	}

	public void setOnPositiveListener(View.OnClickListener listener) {
		positive.setOnClickListener(listener);
	}

	public void setOnNegativeListener(View.OnClickListener listener) {
		negative.setOnClickListener(listener);
	}
}
