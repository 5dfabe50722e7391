/*
 * Shows a page from the "url" extra in a WebView with JavaScript on and default caching, with the
 * layout applied through the xUtils @ContentView annotation. Every clicked link passes through
 * shouldOverrideUrlLoading. If its data from Utils.getHtmlData holds an "issaveorupdate" value,
 * that value goes back to the caller as the "mark" extra with RESULT_OK and the screen closes.
 * Otherwise the link loads in place. An MJavascriptInterface is registered as "WEBKIT" around a
 * MyJsInterface whose methods all do nothing.
 */
package com.beltero.android.activity.WorkGroup.AuditActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.interfaces.JSInterface;
import com.beltero.android.utils.MJavascriptInterface;
import com.beltero.android.utils.Utils;

import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_rvisedraft)
public class RviseDraftActivity extends AppBaseActivity{
    private String url;
    private String xmdid;
    @ViewInject(R.id.iv_back1)//返回
    private ImageView iv_back;
    @ViewInject(R.id.web_adu_act)//显示页面
    private WebView mWbBaseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no setContentView call, this inject both applies the @ContentView layout and fills
        // the @ViewInject fields, so it must run before initVariables touches iv_back.
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initVariables();
        setWebView(mWbBaseInfo, url);
    }

    @Override
    protected void initVariables() {
        url = getIntent().getStringExtra("url");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RviseDraftActivity.this.finish();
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
     * Every callback is empty, so this screen closes only through the back button or an
     * issaveorupdate link.
     */
    private class MyJsInterface implements JSInterface{

        @Override
        public void removeNavigationBar() {

        }

        @Override
        public void AddNavigationBar() {

        }

        @Override
        public void finish() {

        }

        @Override
        public void fanhui() {

        }

        @Override
        public void web_goback() {

        }
    }
    private void setWebView(WebView mWebView, String mUrl) {
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);
        MJavascriptInterface mJavascriptInterface = new MJavascriptInterface(RviseDraftActivity.this, new MyJsInterface());
        mWebView.addJavascriptInterface(mJavascriptInterface, "WEBKIT");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Map<String, String> map = Utils.getHtmlData(url);
                String mark = map.get("issaveorupdate");
                // Any non-null issaveorupdate value ends the screen, not one particular value.
                if (mark != null) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("mark", mark);
                    setResult(RESULT_OK, mIntent);
                    RviseDraftActivity.this.finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

}
