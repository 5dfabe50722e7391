package com.beltero.android.activity.FieldDetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;

/**
 * 野外详情页：StatisticsFragment、EnvironmentalFragment 的宿主，提供加载对话框
 */
public class DetailsActivity extends FragmentActivity {
    private Dialog dialog;

    public void showPop() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
        tv.setText("正在加载请稍后...");
    }

    public void dismisPop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismisPop();
        super.onDestroy();
    }
}
