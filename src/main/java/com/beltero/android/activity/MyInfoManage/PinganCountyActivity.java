/*
 * Opens a web statistics page for the user's unit in a WebView and shows a loading dialog until
 * the page finishes. onCreate builds the URL from the unit id with flge=0 and finds the views.
 * Each onStart calls webinit, which enables JavaScript, loads the page and attaches the client and
 * back listener, and then shows the dialog. Links whose flge parameter is 1 open
 * StatisticsInquireActivity, and other links stay in this WebView.
 */
package com.beltero.android.activity.MyInfoManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.utils.Utils;

public class PinganCountyActivity extends Activity {
    private String url;
    private Dialog dialog;
    ImageView iv_seting_back;
    private WebView mWbBaseInf;//创建webview
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingan_county);
        // flge=0 keeps the first page in this WebView, since shouldOverrideUrlLoading only leaves
        // for another screen when flge is 1.
        url = "http://203.0.113.10:8181/cgssafetyceshi//pages/count/safe.html?dwid="+ BelteroApp.dataBean2.getUserInfo().getDwid()+"&flge=0";
        mWbBaseInf = (WebView)findViewById(R.id.mWbBaseInf);
        iv_seting_back= (ImageView)findViewById(R.id.iv_seting_back);
    }
    /**
     * 弹出加载提示框
     */
    private void showPop(){
        //获取 LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(this);
        //获得布局对应的 View 对象
        RelativeLayout loadingView = (RelativeLayout) inflater.inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(loadingView);
        //获取控件
        TextView messageInfo = (TextView) loadingView.findViewById(R.id.tv_popdialog);
        messageInfo.setText("正在加载请稍后...");
    }
    @Override
    public void onStart(){
        super.onStart();
        // Runs on every onStart, so returning from StatisticsInquireActivity reloads the page and
        // shows the dialog again. The dialog is created before onPageFinished can run, because the
        // WebView posts that callback to this thread later.
        webinit();
        showPop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a dialog still showing when the activity is destroyed does not leak
        // its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     *  webview初始化
     */
    public void webinit(){
        //获取webview的settings对象
        WebSettings wbSet = mWbBaseInf.getSettings();
        //设置支持js，对于网页的展示非常重要
        wbSet.setJavaScriptEnabled(true);
        mWbBaseInf.loadUrl(url);
        mWbBaseInf.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //flge为1时跳转到统计查询页，否则在当前webview中加载
                String flagstr = Utils.getHtmlData(url).get("flge");
                // The constant comes first in equals, so a missing flge value loads in place, just
                // as flge=0 does.
                if("1".equals(flagstr)){
                    Intent intent = new Intent(PinganCountyActivity.this, StatisticsInquireActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                }else {
                    mWbBaseInf.loadUrl(url);
                }
                // true stops the WebView from loading the link itself, both when the link is
                // handed to another activity and when it is loaded here.
                return true;
            }
        });
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
