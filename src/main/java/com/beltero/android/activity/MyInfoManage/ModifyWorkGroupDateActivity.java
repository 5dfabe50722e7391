/*
 * Shows a web results page for a name typed into a search box, loaded in a WebView with the
 * logged-in organisation and user ids as query parameters. A keyboard submit and the query button
 * both show a loading dialog and call onDisAlarm, which builds the URL, loads it and installs a
 * WebViewClient. The client's error callbacks clear mIsLoadSuccess. onPageFinished then dismisses
 * the dialog and uses that flag to show either the WebView or the error layout, whose reload text
 * retries the page.
 */
package com.beltero.android.activity.MyInfoManage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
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
import android.widget.SearchView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ModifyWorkGroupDateActivity extends Activity {
    private SearchView modify_beidou_search;
    private WebView mWebView;//创建webview
    private ImageView iv_seting_back;
    private Dialog dialog;
    /**
     * Only the two onReceivedError overrides set this false; it is reset to true before each load
     * or reload so one failure does not hide a later successful page.
     */
    private boolean mIsLoadSuccess = true;

    @ViewInject(R.id.ll_error_page)
    private LinearLayout mErrorView;//error页面

    @ViewInject(R.id.tv_reload)
    private TextView mReloadTv;//重新加载

    @ViewInject(R.id.btn_query)
    private TextView btn_query;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_beidou);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // Fills the @ViewInject fields; it must run before initOnClick, which sets listeners on
        // mReloadTv and btn_query and would otherwise find them null.
        x.view().inject(this); //绑定注解
        initView();
        initOnClick();
    }



    private void initView() {
        modify_beidou_search= (SearchView)findViewById(R.id.modify_beidou_search);
        mWebView = (WebView)findViewById(R.id.modify_beidou_web);
        iv_seting_back= (ImageView)findViewById(R.id.iv_seting_back);
    }
    /**
     * 弹出加载提示框
     */
    private void showPop(){
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout loadingView = (RelativeLayout) inflater.inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(loadingView);
        TextView messageInfo = (TextView) loadingView.findViewById(R.id.tv_popdialog);
        messageInfo.setText("正在加载请稍后...");
    }
    private void initOnClick() {

        modify_beidou_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //输入法上搜索键触发事件
                showPop();
                onDisAlarm(query);
                // Returning false leaves the SearchView to run its default submit handling after
                // the page load has started.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                //搜索框文字监听事件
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
                // The WebView stays hidden during the reload; resetting the flag first lets
                // onPageFinished switch back to it if no error callback fires.
                mIsLoadSuccess = true;
                mErrorView.setVisibility(View.GONE);
                mWebView.reload();
            }
        });
        //查询点击事件
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box gives an empty string, so the page is still requested with an empty
                // name parameter.
                String query=modify_beidou_search.getQuery().toString();
                showPop();
                onDisAlarm(query);
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps it from leaking its window when the
        // activity closes mid-load.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    //报警信息
    private void onDisAlarm(String name) {
        // Uri.encode percent-encodes the name so spaces or ampersands cannot break the query
        // string; for example "a b" is sent as name=a%20b.
        String url=HttpNetUrl.H5_NEW_HTTPURL+"/pages/anquan_date.html?name=" + Uri.encode(name) + "&CoID="+ BelteroApp.Logindata.getF_OrganizeId()+"&UserId="+BelteroApp.F_UserId;
        Log.e("shan", "url:" + "anquan_date.html"+url);
        WebSettings webSettings = mWebView.getSettings();
        //设置webview、可与js交互
        webSettings.setJavaScriptEnabled(true);
        //设置缓存模式，默认模式（不优先使用缓存）
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //加载url
        mIsLoadSuccess = true;
        // Attaching the client after loadUrl still works, because the WebView posts its callbacks
        // to this UI thread after this method returns.
        mWebView.loadUrl(url);
        //加载需要显示的网页
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 加载出错时回调，6.0以下使用
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the newer overload below handles main-frame errors, and its super
                // call forwards them here, so this check keeps one error from being handled twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }
            /**
             * api 23及以上调用这个方法 (newer version)
             *
             * @param view
             * @param request
             * @param error
             */
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images or scripts are ignored; only a failed main page switches to the
                // error layout.
                if (request.isForMainFrame()) {  //可在此判断是否是主页面
                    mErrorView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //网络异常时，view加载的是本地的网络错误页面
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
                //如果内部网页中有链接,就需要重写WebViewClient的shouldOverrideUrlLoading方法
                mWebView.loadUrl(url);
                // Returning true stops the WebView from handling the link itself, since it was
                // just loaded into this same view.
                return true;
            }
        });
    }


}
