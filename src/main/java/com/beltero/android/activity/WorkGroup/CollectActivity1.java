/*
 * Shows the page from the "url" extra in a JavaScript-enabled WebView with a WEBKIT bridge,
 * covered by a loading dialog until a page finishes loading. The WebView handles all link
 * navigation itself and only logs the addresses. Page scripts can hide or show the native
 * navigation bar layout_nav and can close the screen. Changes to the bar are posted to the UI
 * thread.
 */
package com.beltero.android.activity.WorkGroup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.interfaces.JSInterface;
import com.beltero.android.utils.MJavascriptInterface;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectActivity1 extends AppBaseActivity {

    @ViewInject(R.id.web_collect_act)
    private WebView mWbBaseInfo;

    @ViewInject(R.id.back)
    private ImageView iv_back;

    @ViewInject(R.id.layou_nav)
    private RelativeLayout layout_nav;

    private String xmdid;
    private String url;
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect1);
        // Injection must follow setContentView so the annotated views exist, and must come before
        // initVariables, which uses iv_back.
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initVariables();
        setWebView(mWbBaseInfo, url);
        // The dialog is created after loadUrl. onPageFinished is delivered on the UI thread after
        // onCreate returns, so the dialog field is already set when it runs.
        showPop();
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog that is still open so it does not outlive the activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void showPop() {
        // Shows the dialog first, then replaces its content with the inflated layout carrying the
        // loading text.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(relativeLayout);
        TextView tv_pop_text = (TextView) relativeLayout.findViewById(R.id.tv_popdialog);
        tv_pop_text.setText("正在加载请稍后...");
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

        mWbBaseInfo.addJavascriptInterface(mJavascriptInterface, "WEBKIT");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire for several loads; the isShowing check turns the later
                // calls into no-ops.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("CollectActivity", "========" + url);
                // Returning false lets the WebView load every clicked address itself; the address
                // is only logged.
                return false;
            }
        });

    }


    private class MyJsInterface implements JSInterface {

        @Override
        public void removeNavigationBar() {
            // Bridge calls may come from a thread other than the UI thread, and views may only be
            // changed on the UI thread, so the visibility change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layout_nav.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void AddNavigationBar() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layout_nav.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * finish, fanhui and web_goback each close this activity directly.
         */
        @Override
        public void finish() {
            CollectActivity1.this.finish();
        }

        @Override
        public void fanhui() {
            CollectActivity1.this.finish();
        }

        @Override
        public void web_goback() {
            CollectActivity1.this.finish();
        }
    }
}
