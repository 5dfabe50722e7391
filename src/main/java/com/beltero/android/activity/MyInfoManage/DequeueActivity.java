/*
 * Shows the dequeue management web page for the logged-in user inside a WebView, with a loading
 * dialog on top. onCreate builds the address from the user's id and dwid and finds the views. Each
 * onStart loads the page and opens a new dialog, which onPageFinished closes and onStop also
 * closes. Every clicked link is loaded back into the same WebView.
 */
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
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.utils.Utils;

/**
 *出队管理的页面跳转
 */

public class DequeueActivity extends Activity {
    // 建立dialog
    private Dialog dialog;
    // 设置标题返回键
    ImageView iv_seting_back;
    // H5的地址
    private String url;
    // 用于加载网页的webview
    private WebView mWbDequeue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dequeue);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // The list always starts at page 1 with 20 rows per page. For id 7 and dwid 12 the query
        // is "?useid=7&pageNum=1&pageSize=20&dwid=12".
        url = "http://203.0.113.10:8181/beltero/pages/chudui.html?useid="
                + BelteroApp.dataBean2.getUserInfo().getId()
                + "&pageNum=1&pageSize=20&dwid="
                + BelteroApp.dataBean2.getUserInfo().getDwid();
        mWbDequeue = (WebView) findViewById(R.id.mWbDequeue);
        iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);

    }

    /**
     * 加载圈圈dialog
     */
    private void showPop() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(DequeueActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView mMsgTv = (TextView) layout.findViewById(R.id.tv_popdialog);
        mMsgTv.setText("正在加载请稍后...");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every onStart, returning to the screen reloads the page and
        // replaces the dialog field with a new spinner.
        webinit();
        showPop();
    }

    @Override
    protected void onStop() {
        // The dialog is closed in onStop, so it does not stay open while the activity is hidden.
        // The null check covers a stop before any dialog exists.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onStop();
    }

    public void webinit() {
        // 启用js交互
        mWbDequeue.getSettings().setJavaScriptEnabled(true);
        mWbDequeue.loadUrl(url);
        mWbDequeue.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Utils.getHtmlData(url);
                // Links are kept inside this WebView rather than handed to a browser. Returning
                // true stops the WebView from loading the URL a second time.
                mWbDequeue.loadUrl(url);
                return true;
            }
        });

        // 返回键
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
