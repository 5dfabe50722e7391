/*
 * Shows the page whose address arrives in the "url" extra, in a WebView with JavaScript on and a
 * bridge exposed to pages as WEBKIT. shouldOverrideUrlLoading routes every navigation the page
 * starts. Links with a sign of ApprovalDetails open AuditDetailsActivity. Links to xmxxb.html
 * restart WorkGroupActivity on that address, and other links load in place. Page scripts can close
 * the screen through the bridge.
 */
package com.beltero.android.activity.WorkGroup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.beltero.android.R;
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditDetailsActivity;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.interfaces.JSInterface;
import com.beltero.android.utils.MJavascriptInterface;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectActivity extends AppBaseActivity {

    @ViewInject(R.id.web_collect_act)
    private WebView mWbBaseInfo;

    @ViewInject(R.id.back)
    private ImageView iv_back;

    private String xmdid;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Injection must follow setContentView so the annotated views exist, and must come before
        // initVariables, which uses iv_back.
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

    private void setWebView(WebView mWebView, String mUrl) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);

        MJavascriptInterface mJavascriptInterface = new MJavascriptInterface(this, new MyJsInterface());

        // Registers the bridge on the field, which is the same view that onCreate passes in as
        // mWebView.
        mWbBaseInfo.addJavascriptInterface(mJavascriptInterface, "WEBKIT");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("CollectActivity", "========" + url);


                // sign comes from Utils.getHtmlData for the clicked address. When it is present it
                // alone decides the route, so a sign other than ApprovalDetails leaves the click
                // with no effect.
                String mark = Utils.getHtmlData(url).get("sign");
                if (mark != null) {

                    if (mark.equals("ApprovalDetails")) {

                        Intent intent = new Intent(CollectActivity.this, AuditDetailsActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                } else if (url.contains("xmxxb.html")) {
                    // Closes the existing WorkGroupActivity through its static reference, then
                    // this screen, and starts a new WorkGroupActivity on the same address.
                    WorkGroupActivity.workGroupActivity.finish();
                    finish();
                    Intent intent = new Intent(CollectActivity.this, WorkGroupActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                } else {

                    view.loadUrl(url);
                }

                // Returning true stops the WebView from navigating on its own; the else branch
                // loads the address explicitly.
                return true;
            }
        });

    }


    private class MyJsInterface implements JSInterface {

        /**
         * Left empty: this screen does not react to requests to hide or show the navigation bar.
         */
        @Override
        public void removeNavigationBar() {

        }

        @Override
        public void AddNavigationBar() {

        }

        /**
         * finish, fanhui and web_goback all close this activity in the same way.
         */
        @Override
        public void finish() {
            CollectActivity.this.finish();
        }

        @Override
        public void fanhui() {
            CollectActivity.this.finish();
        }

        @Override
        public void web_goback() {
            CollectActivity.this.finish();
        }
    }
}
