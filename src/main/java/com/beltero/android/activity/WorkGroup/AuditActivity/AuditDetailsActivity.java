/*
 * Shows a detail page from the "url" intent extra in a WebView with caching off and JavaScript
 * enabled, and registers an MJavascriptInterface named "WEBKIT" built around MyJsInterface. A
 * loading dialog opens in onCreate and is dismissed when a page finishes or when the activity is
 * destroyed. A failed main-frame load clears mIsLoadSuccess and swaps the WebView for an error
 * panel. onPageFinished reapplies that choice, and the reload text resets the flag, hides the
 * panel and reloads.
 */
package com.beltero.android.activity.WorkGroup.AuditActivity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.interfaces.JSInterface;
import com.beltero.android.utils.MJavascriptInterface;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工作组申请审批详细界面
 */
public class AuditDetailsActivity extends AppBaseActivity{
    private String url;
    private String xmdid;
    @ViewInject(R.id.iv_work_group_shenpixiangqing_back)//返回
    private ImageView iv_back;
    @ViewInject(R.id.web_detail_act)//显示页面
    private WebView mWbBaseInfo;
    /**
     * Created by showPop and dismissed in onPageFinished or onDestroy, whichever runs first, so
     * both check isShowing.
     */
    private Dialog dialog;
    @ViewInject(R.id.ll_error_page)//网页加载错误
    private LinearLayout mErrorView;
    @ViewInject(R.id.tv_reload)
    private TextView mReloadTv;
    /**
     * Starts true and is cleared by either onReceivedError override; only the reload click sets it
     * back to true.
     */
    private boolean mIsLoadSuccess = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adudit_details);
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initVariables();
        setWebView(mWbBaseInfo, url);
        //加载对话框
        showPop();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window when the page never finished
        // loading.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initVariables() {
        url = getIntent().getStringExtra("url");
        Log.e("AuditDetailsActivity","=========="+url);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuditDetailsActivity.this.finish();
            }
        });
        mReloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is reset before reloading so a successful retry shows the page; a new
                // error clears it again.
                mIsLoadSuccess = true;
                mErrorView.setVisibility(View.GONE);
                mWbBaseInfo.reload();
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
     * 配置加载网页时的对话框
     */
    private void showPop() {
        // The layout is set on the window after show(), so the alert's own content, installed when
        // it is shown, does not replace it.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.tv_popdialog);
        textView.setText("正在加载请稍后...");
    }
    /**
     * Of these callbacks only finish and fanhui act, and both close this screen.
     */
    private class MyJsInterface implements JSInterface {
        @Override
        public void removeNavigationBar() {

        }
        @Override
        public void AddNavigationBar() {

        }
        @Override
        public void finish() {
            AuditDetailsActivity.this.finish();
        }
        @Override
        public void fanhui() {
            AuditDetailsActivity.this.finish();
        }
        @Override
        public void web_goback() {

        }
    }
    private void setWebView(WebView mWebView, final String mUrl) {
        WebSettings settings = mWebView.getSettings();
        // LOAD_NO_CACHE makes every load fetch from the network instead of the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        MJavascriptInterface mJavascriptInterface = new MJavascriptInterface(AuditDetailsActivity.this, new MyJsInterface());
        mWbBaseInfo.addJavascriptInterface(mJavascriptInterface, "WEBKIT");
        Log.v("WebView","工作组详情url:"+url);
        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The older callback acts only below API 23; from 23 on, the request-based
                // overload below does the same work and can ignore subresource failures.
                if (Build.VERSION.SDK_INT < 23) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWbBaseInfo.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images or scripts are ignored; only a failed main-frame load shows the
                // error panel.
                if (request.isForMainFrame()) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWbBaseInfo.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // onPageFinished also fires after a failed load, so the flag, not this callback,
                // decides whether the page or the error panel stays visible.
                if (mIsLoadSuccess) {
                    mErrorView.setVisibility(View.GONE);
                    mWbBaseInfo.setVisibility(View.VISIBLE);

                } else {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWbBaseInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The map from Utils.getHtmlData is discarded; every link loads in this WebView.
                Utils.getHtmlData(url);
                view.loadUrl(url);
                return true;
            }
        });
    }
}
