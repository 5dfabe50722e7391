/*
 * Shows a web page of safety alerts for the signed-in user and closes when the back icon is
 * tapped. onCreate injects the views, wires the back icon, starts loading a page whose query
 * carries the user id, unit id and department id, then opens a modal loading dialog. The WebView
 * client closes that dialog when a page finishes, and onDestroy closes it if it is still open.
 */
package com.beltero.android.activity.FirstActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 安全预警
 */
@ContentView(R.layout.activity_alarm_detils)
public class AlarmDetilsActivitry extends AppBaseActivity{


    @ViewInject(R.id.alarm_webview)
    private WebView mWebView;
    @ViewInject(R.id.alarms_back)
    private ImageView mBack;
    private SharePrefencesUtil sp;

    private Dialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // Fills the @ViewInject fields; it has to run before initVariables, which sets a listener
        // on mBack.
        x.view().inject(this);

        initVariables();

        //预警列表
        onDisAlarm();

        // The dialog is built after loading starts, yet onPageFinished still finds it set, because
        // WebView callbacks reach the main thread only after onCreate has returned.
        showPop();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its activity when the screen is closed
        // mid-load.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 加载页面Dialog
     */
    private void showPop() {
        RelativeLayout popWindow = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);

        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(popWindow);

        TextView tv_pop = (TextView) popWindow.findViewById(R.id.tv_popdialog);
        tv_pop.setText("正在加载请稍后...");
    }

    @Override
    protected void initVariables() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 预警列表
     */
    private void onDisAlarm() {
        sp = new SharePrefencesUtil(this);
        sp.getSharePrefences("dwid");

        // BelteroApp.dataBean2 and its user info must be set before this screen opens, or
        // building the URL throws.
        String url = "http://203.0.113.10:8181/beltero/pages/index.html?userId="+BelteroApp.dataBean2.getUserInfo().getId()+"&dwid="+BelteroApp.dataBean2.getUserInfo().getDwid()+"&departmentid="+BelteroApp.dataBean2.getUserInfo().getDepartmentid();
        Log.e("AlarmDetilsActivity", "url============" + url);

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        Log.e("URL", "kim----" + url);
        mWebView.loadUrl(url);

        // Each link is loaded again in this same WebView and true is returned, so navigation never
        // leaves the screen for another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, not just the first; once the dialog is gone the
                // isShowing check makes later calls do nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

}
