/*
 * Shows either the online-training list or the alert list in a WebView, chosen by the int extra
 * "url" (0 or no extra for training, 1 for alerts). initView builds the URL from the app-wide
 * login data or the saved unit id and sets the title. setWebView then sets up the WebView: detail
 * links open NewsDetilsActivity, errors show a reload panel, and the loading dialog closes when a
 * page finishes. mIsLoadSuccess ties the error callbacks, onPageFinished and the reload button
 * together, and onDestroy releases the dialog and the WebView.
 */
package com.beltero.android.activity.FirstActivity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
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
import com.beltero.android.activity.PolicyLearnActivity.NewsDetilsActivity;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 在线培训
 */
public class OnlineTrainingH5Activity extends AppBaseActivity {
    private WebView mPoliLearnWebView;
    private ImageView mGoBack;
    private ImageView mGoHome;
    private TextView tv_xinwen_title;
    // 加载失败View
    @ViewInject(R.id.ll_error_page)
    private LinearLayout mErrorView;
    // 重新加载按钮
    @ViewInject(R.id.tv_reload)
    private TextView mReloadTv;
    // 标志是否加载成功
    private boolean mIsLoadSuccess = true;
    /**
     * Set only by showPop, so it remains null if url_flag is neither 0 nor 1.
     */
    private Dialog dialog;
    /**
     * Read once from the intent; 0 selects training, 1 the alert list.
     */
    private int url_flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onChangeTitle(this, R.color.tit_bule);
        setContentView(R.layout.fragment_online_training);
        // Runs after setContentView so the injected error panel and reload text resolve, and
        // before loadData, which needs mReloadTv.
        x.view().inject(this);
        initData();
        initView();
        loadData();

    }

    private void initData() {
        // An intent without this extra yields 0, which opens the training list.
        url_flag = getIntent().getIntExtra("url", 0);
    }

    /**
     * 加载页面Dialog
     */
    private void showPop() {
        RelativeLayout popWindow = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);

        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(popWindow);

        TextView tv_pop = (TextView) popWindow.findViewById(R.id.tv_popdialog);
        tv_pop.setText("正在加载请稍后...");
    }

    /**
     * 初始化View
     */
    public void initView() {
        mPoliLearnWebView = (WebView) findViewById(R.id.wb_poliry_learn);
        mGoBack = (ImageView) findViewById(R.id.iv_poliry_goback);
        mGoHome = (ImageView) findViewById(R.id.iv_poliry_gohome);
        tv_xinwen_title = (TextView) findViewById(R.id.tv_xinwen_title);
        sp = new SharePrefencesUtil(this);
        String dwid = sp.getSharePrefences("dwid");
        // BelteroApp.Logindata must be set before this screen opens. The list asks for page 1
        // with 10 items per page.
        String online_url = HttpNetUrl.H5_NEW_HTTPURL + "/pages/AppOnlineTraining_new.html?Category=&CoID="+ BelteroApp.Logindata.getF_OrganizeId()+"&UserId="+BelteroApp.F_UserId+"&UserName="+BelteroApp.Logindata.getF_RealName()+"&DeptID="+BelteroApp.Logindata.getF_DepartmentId()+"&pagenum=1&pagesize=10&Title=&Type=";
        // Alert list for the saved unit id: page 1, 5 items per page, empty category and title
        // filters.
        String yujing_url = "http://203.0.113.10:8181/cgssafetyceshi/pages/AppgetNotifies.html?dwid=" + dwid + "&pageNum=1&pageSize=5&category=&title=";
        sp.getSharePrefences("genre");
        sp.getSharePrefences("category");
        // A flag outside 0 and 1 loads no page, keeps the layout's title and shows no dialog.
        switch (url_flag) {
            case 0:
                tv_xinwen_title.setText("在线培训");
                setWebView(mPoliLearnWebView, online_url);
                // The dialog exists before any page can finish, because WebView callbacks reach
                // the main thread only after onCreate returns.
                showPop();
                break;
            case 1:
                tv_xinwen_title.setText("预警列表");
                setWebView(mPoliLearnWebView, yujing_url);
                showPop();
                break;
        }
    }

    /**
     * 获取不同界面的url
     *
     * @param varWeb
     * @param dwid
     * @param genre
     */
    private String getUrl(String varWeb, String dwid, String genre, String category) {

        return "http://203.0.113.10:8181/beltero/pages/"

                + varWeb

                + "?dwid="

                + dwid

                + "&pageNum=1&pageSize=10&mark=0&flag=0&genre=" + genre + "&category="+category+"&title=";

    }

    /**
     * 加载相应页面
     */
    private void setWebView(WebView mWebView, String mUrl) {

        Log.e("PolicyLearnFgmt","url2222=========="+mUrl);

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);


        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setSupportZoom(true);// 设置支持缩放

        webSettings.setUseWideViewPort(true);
        // With the wide viewport, the page is laid out at its declared width and scaled down to
        // fit the screen.
        webSettings.setLoadWithOverviewMode(true);

        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // Overrides the LOAD_NO_CACHE mode set just above; cached content is used when present,
        // otherwise the network.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setDomStorageEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        mWebView.setWebChromeClient(new WebChromeClient());

        //支持视频自动播放
        if (Build.VERSION.SDK_INT >= 17) {
            // Guarded because the setter first appears in API 17; false allows media to play
            // without a user gesture.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {

            // Acts only before Android 6.0 (M); from M the request-based overload below is the one
            // that switches to the error panel.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {// 6.0以下执行
                    mErrorView.setVisibility(View.VISIBLE);
                    mPoliLearnWebView.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame error hides the WebView; failures of sub-resources on a page
                // that did load are ignored.
                if (request.isForMainFrame()) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mPoliLearnWebView.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            // Detail pages such as a URL containing AppOnlineTrainingDetails.html open
            // NewsDetilsActivity and return true. Every other URL, including list pages and this
            // screen's own AppOnlineTraining_new.html, returns false and loads in this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                if (url.contains("Appnewslistbyid.html")||url.contains("Appgetcaibyid.html")||url.contains("AppgetLawDetailsById.html")||url.contains("AppOnlineTrainingDetails.html")) {
                    Intent intent = new Intent(OnlineTrainingH5Activity.this, NewsDetilsActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    result = true;
                }else if (url.contains("AppFirNews.html")||url.contains("Appcailistbyid.html")||url.contains("Appgetlawlistbyid.html")||url.contains("AppOnlineTraining.html")) {
                    result = false;
                }
                return result;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A page also finishes after an error, so the flag picks the view: after a failure
                // it is false and the error panel stays visible.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mIsLoadSuccess) {
                    mErrorView.setVisibility(View.GONE);
                    mPoliLearnWebView.setVisibility(View.VISIBLE);
                } else {
                    mErrorView.setVisibility(View.VISIBLE);
                    mPoliLearnWebView.setVisibility(View.GONE);
                }
            }
        });


        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                // Any download the page starts is passed to an outside app by downloadByBrowser
                // rather than handled by the WebView.
                downloadByBrowser(url);
            }
        });
    }

    private void downloadByBrowser(String url) {
        // Builds a VIEW intent in the BROWSABLE category, with the download URL as its data, for a
        // browser to open.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化变量
     */
    @Override
    protected void initVariables() {


    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mReloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag true before reload means a clean reload ends with the WebView
                // visible again; another error sets it false.
                mIsLoadSuccess = true;
                mErrorView.setVisibility(View.GONE);
                mPoliLearnWebView.reload();
            }
        });
    }

    /**
     * Shared-preferences helper, created in initView, where it supplies the unit id for the alert
     * URL.
     */
    SharePrefencesUtil sp;

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mPoliLearnWebView != null) {
            // The WebView is stopped and destroyed before the activity is destroyed, so no load
            // continues after the screen closes.
            mPoliLearnWebView.stopLoading();
            mPoliLearnWebView.destroy();
        }
        super.onDestroy();
    }
}
