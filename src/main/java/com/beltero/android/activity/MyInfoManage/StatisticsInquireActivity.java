package com.beltero.android.activity.MyInfoManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.utils.Utils;

/*
 * 统计查询页面：加载统计页传来的 url
 * */
public class StatisticsInquireActivity extends Activity {
    private Dialog dialog;
    private WebView mWbBaseInf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_inquire);
        Utils.onChangeTitle(this, R.color.tit_bule);
        mWbBaseInf = (WebView) findViewById(R.id.mWbBaseInf);
        findViewById(R.id.iv_seting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWbBaseInf.getSettings().setJavaScriptEnabled(true);
        mWbBaseInf.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        mWbBaseInf.loadUrl(getIntent().getStringExtra("url"));
        showPop();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 加载圈圈dialog
     */
    private void showPop() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView mMsgTv = (TextView) layout.findViewById(R.id.tv_popdialog);
        mMsgTv.setText("正在加载请稍后...");
    }
}
