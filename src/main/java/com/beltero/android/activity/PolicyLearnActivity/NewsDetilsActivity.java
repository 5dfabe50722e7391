package com.beltero.android.activity.PolicyLearnActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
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
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新闻/课件/法规详情：加载列表页传来的 url，有标题时显示标题
 */
public class NewsDetilsActivity extends AppBaseActivity {
    @ViewInject(R.id.wb_news_detils)
    private WebView mWebView;
    @ViewInject(R.id.iv_news_detils_back)
    private ImageView mBack;
    @ViewInject(R.id.tv_news_detils_title)
    private TextView mTitle;
    private Dialog dialog;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detils);
        Utils.onChangeTitle(this, R.color.tit_bule);
        x.view().inject(this);
        initVariables();
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initVariables() {
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            mTitle.setText(Uri.decode(title));
        }
    }

    @Override
    protected void initViews() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        mWebView.loadUrl(url);
        showPop();
    }

    /**
     * 加载页面Dialog
     */
    private void showPop() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
        tv.setText("正在加载请稍后...");
    }
}
