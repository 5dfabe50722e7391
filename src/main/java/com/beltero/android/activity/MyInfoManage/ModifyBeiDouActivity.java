/*
 * Lets the user search by text and shows the result web page in a WebView. A search starts from
 * either the SearchView's submit action or the query button. Both open a loading dialog and call
 * onDisAlarm, which builds the page address from the encoded text and the logged-in user's
 * organization id, user id and real name. A WebViewClient installed for each search tracks
 * mIsLoadSuccess. A main-frame error swaps the WebView for the error view, and onPageFinished
 * closes the dialog and shows whichever view the flag selects. The reload button resets the flag
 * and reloads.
 */
package com.beltero.android.activity.MyInfoManage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置模块中的  修改北斗号界面
 */

public class ModifyBeiDouActivity extends Activity {
    private android.widget.SearchView modify_beidou_search;
    private WebView mWebView;
    private Dialog dialog;

    /**
     * btn_query, mErrorView and mReloadTv are filled only by xUtils injection, not by initView.
     */
    @ViewInject(R.id.btn_query)
    private TextView btn_query;

    private ImageView iv_seting_back; // 返回按钮
    /**
     * Set to true before each load or reload and set to false by a main-frame error.
     * onPageFinished, which still fires after an error, reads it to pick the visible view.
     */
    private boolean mIsLoadSuccess = true;
    @ViewInject(R.id.ll_error_page)
    private LinearLayout mErrorView;
    @ViewInject(R.id.tv_reload)
    private TextView mReloadTv; // 重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_beidou);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // Injection must run before initOnClick, which attaches listeners to the injected views.
        x.view().inject(this);

        initView();//初始化view
        initOnClick();
    }

    private void initView() {
        modify_beidou_search = (SearchView) findViewById(R.id.modify_beidou_search);
        mWebView = (WebView) findViewById(R.id.modify_beidou_web);
        iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);
    }

    /**
     * 加载圈圈dialog
     */
    private void showPop() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(ModifyBeiDouActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView mMsgTv = (TextView) layout.findViewById(R.id.tv_popdialog);
        mMsgTv.setText("正在加载请稍后...");
    }

    private void initOnClick() {
        modify_beidou_search.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // 文本输入框按下搜索按钮时触发
                showPop();
                onDisAlarm(s);
                // Returning false leaves SearchView's default submit handling in place after the
                // search has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // 文本输入框中文本变化时触发
                return false;
            }
        });

        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mReloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is reset before reloading so that a successful reload brings back the
                // WebView in onPageFinished.
                mIsLoadSuccess = true;
                mErrorView.setVisibility(View.GONE);
                mWebView.reload();
            }
        });

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty query is still submitted and becomes an empty name parameter.
                String s = modify_beidou_search.getQuery().toString();
                showPop();

                onDisAlarm(s);
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void onDisAlarm(String s) {
        mIsLoadSuccess = true;
        // Only the search text goes through Uri.encode, so "A 1" becomes "name=A%201". The
        // organization id, user id and real name are appended as they are.
        final String mUrl = HttpNetUrl.H5_NEW_HTTPURL +
                "/pages/anquan.html?" + "name=" + Uri.encode(s) + "&CoID=" +
                BelteroApp.Logindata.getF_OrganizeId()
                + "&UserId=" + BelteroApp.F_UserId
                + "&UserName=" + BelteroApp.Logindata.getF_RealName();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Below API 23 this older callback reports the error. From API 23 the
                // request-based overload below takes over.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main-page load shows the error view. Failed images, scripts and
                // other sub-resources leave the page visible.
                if (request.isForMainFrame()) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // In both search paths showPop runs before onDisAlarm, so dialog is already set
                // when this callback fires.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mIsLoadSuccess) {
                    mErrorView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                mWebView.loadUrl(url);
                // Returning true keeps every clicked link inside this WebView instead of opening a
                // browser.
                return true;
            }
        });
    }


}
