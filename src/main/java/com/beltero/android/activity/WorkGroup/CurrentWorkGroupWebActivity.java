/*
 * Shows a web page of work group data for the logged-in user in a WebView, with a loading dialog
 * over it until the page finishes. onCreate builds the page address from the user info in
 * BelteroApp.dataBean2, wires the back button, starts the load and then shows the dialog, which
 * the WebViewClient dismisses in onPageFinished. Links clicked in the page load in the same
 * WebView, so the back button steps through them before it closes the activity.
 */
package com.beltero.android.activity.WorkGroup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_count_web)
public class CurrentWorkGroupWebActivity extends Activity {

    @ViewInject(R.id.web_workgroup_act)
    private WebView mWbBaseInfo;
    @ViewInject(R.id.iv_work_group_back)
    private ImageView iv_back;


   private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // x.view().inject sets the layout named in @ContentView and fills the injected fields, so
        // it must run before the calls below that use mWbBaseInfo and iv_back.
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);

        // The query carries the user id, dwid and department id from BelteroApp.dataBean2 and asks
        // for page 1 with 10 entries.
        String url = "http://203.0.113.10:8181/beltero/pages/Appgetworkgroupbyid2.html?" +
                "userId=" + BelteroApp.dataBean2.getUserInfo().getId() +
                "&dwid=" + BelteroApp.dataBean2.getUserInfo().getDwid()
                + "&departmentId=" + BelteroApp.dataBean2.getUserInfo().getDepartmentid() + "&pageNum=1&PageSize=10 ";

        initOnClick();
        setWebView(url);
        // The dialog is created after the load starts, but onPageFinished is delivered on the main
        // thread only after onCreate returns, so the dialog field is set by the time it is
        // dismissed.
        showPop();

    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that is still open, for example when the user leaves before
        // the page finishes, so it is not left attached to a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void showPop() {
            //进入页面的时候开启 ，加载完销毁
            RelativeLayout layout= (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog,null);
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.getWindow().setContentView(layout);
            TextView tv=(TextView) layout.findViewById(R.id.tv_popdialog);
           tv.setText("正在加载请稍后...");

        }

    private void initOnClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through pages opened inside the WebView first and closes the activity
                // only when no history is left.
                if (mWbBaseInfo.canGoBack()){
                    mWbBaseInfo.goBack();
                }else{
                    finish();
                }
            }
        });

    }


    private void setWebView(String mUrl) {
        mWbBaseInfo.setWebChromeClient(new WebChromeClient());
        mWbBaseInfo.getSettings().setJavaScriptEnabled(true);
        mWbBaseInfo.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this WebView, and returning true keeps the system from
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWbBaseInfo.loadUrl(mUrl);
    }



}
