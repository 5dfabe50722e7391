/*
 * Opens the page named by the "url" intent extra in a WebView with JavaScript enabled, and
 * intercepts every link the page follows. A link whose data from Utils.getHtmlData carries sign
 * "Appgetworkgroupbyid" ends the screen and returns that link and its judge value to the caller
 * with RESULT_OK. Any other link loads in the same WebView. onCreate must inject views and run
 * initVariables before setWebView, because the back button and url are set up there.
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
import com.beltero.android.utils.Utils;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工作组申请审批界面
 */
public class AuditActivity extends AppBaseActivity{
    private String url;
    private String xmdid;
    @ViewInject(R.id.iv_work_group_shenpi_back)//返回
    private ImageView iv_back;
    @ViewInject(R.id.web_adudit_act)//显示页面
    private WebView mWbBaseInfo;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adudit);
        // Fills iv_back and mWbBaseInfo; initVariables dereferences iv_back right after, so this
        // must come first.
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
                AuditActivity.this.finish();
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
     * 配置加载网页
     * @param mWebView
     * @param mUrl
     */
    private void setWebView(WebView mWebView, String mUrl) {
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Map<String, String> map = Utils.getHtmlData(url);
                String mark = map.get("sign");
                String judge = map.get("judge");
                // Putting the literal first avoids an exception when the link has no sign value;
                // the caller receives the clicked url and judge as extras.
                if ("Appgetworkgroupbyid".equals(mark)) {
                    Intent mIntent=new Intent();
                    mIntent.putExtra("url",url);
                    mIntent.putExtra("judge",judge);
                    setResult(RESULT_OK,mIntent);
                    AuditActivity.this.finish();
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the app has handled the link, so the WebView
                // does not load it again on its own.
                return true;
            }
        });
    }
}
