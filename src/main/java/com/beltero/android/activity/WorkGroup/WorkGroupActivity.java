/*
 * Hosts the main work group web page in a WebView and routes its links and script calls to native
 * screens. onCreate wires the controls, builds the start address from the login data in BelteroApp
 * and loads it through setWebView, with a loading dialog that onPageFinished dismisses. The
 * WebViewClient never lets the page navigate itself: links matching certain page names open
 * CollectActivity or CollectActivity1, and main-frame errors swap the WebView for an error view
 * with a reload button. Page scripts reach MyJsInterface through the WEBKIT object and post
 * messages to handler that drive the navigation bar and back steps; the static workGroupActivity
 * lets other classes call shuxin to reload the start page.
 */
package com.beltero.android.activity.WorkGroup;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.beltero.android.activity.FirstActivity.AlarmDetilsActivitry;
import com.beltero.android.base.FBaseAct;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.interfaces.JSInterface;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.utils.MJavascriptInterface;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WorkGroupActivity extends FBaseAct {
    /**
     * Refers to the current instance from onCreate until that instance is destroyed while
     * finishing, so other classes can reach it, for example to call shuxin.
     */
    public static WorkGroupActivity workGroupActivity;

    @ViewInject(R.id.web_workgroup_act)
    private WebView mWbBaseInfo;
    @ViewInject(R.id.iv_work_group_back)
    private ImageView iv_back;
    @ViewInject(R.id.tv_tianbao)
    private TextView tv_tianbao;

    private String url;
    private String url1;
    //加载
    private Dialog dialog;

    @ViewInject(R.id.layout_navigationbar)
    private RelativeLayout layout_nav;
    /**
     * Set to the start address when the page calls finish on the script interface; while it equals
     * url, the back button closes the activity even if the WebView has history. It starts empty,
     * so that shortcut is off until the page calls finish.
     */
    private  String centerUrl ="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_group);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // Fields must be injected before initVariables, which attaches listeners to them.
        x.view().inject(this);
        workGroupActivity = this;


        initVariables();
        url = HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxb.html#?F_UserId=" + BelteroApp.F_UserId
                + "&pagenum=1&pagesize=20&clickdaiban=0&F_RealName=" + BelteroApp.Logindata.getF_RealName()
                + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId()
                + "&DeptID=" + BelteroApp.Logindata.getF_DepartmentId()
                + "&DeptName=" + BelteroApp.Logindata.getDepartmentname();
        setWebView(url);
        showPop();

    }

    /**
     * Rebuilds the start address from the current login data and reloads it through setWebView,
     * which also sets the settings, script object and client again; no loading dialog is shown on
     * this path.
     */
    public void shuxin(){
        url = HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxb.html#?F_UserId=" + BelteroApp.F_UserId
                + "&pagenum=1&pagesize=20&clickdaiban=0&F_RealName=" + BelteroApp.Logindata.getF_RealName()
                + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId()
                + "&DeptID=" + BelteroApp.Logindata.getF_DepartmentId()
                + "&DeptName=" + BelteroApp.Logindata.getDepartmentname();
        setWebView(url);
    }


    private void showPop() {

        //进入页面的时候开启 ，加载完销毁
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
        tv.setText("正在加载请稍后...");

    }

    @Override
    protected void initVariables() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_tianbao.isShown()){
                    tv_tianbao.setVisibility(View.GONE);
                }
                // Once the page has marked the start address through finish, back leaves the
                // activity at once; otherwise it steps back through WebView history and closes
                // only when none is left.
                if (mWbBaseInfo.canGoBack()) {
                    if(centerUrl.equals(url)){
                        finish();
                    }else{
                        mWbBaseInfo.goBack();
                    }
                } else {
                    finish();
                }
            }
        });


        tv_tianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkGroupActivity.this, AlarmDetilsActivitry.class);
                startActivity(intent);
            }
        });

        mWbBaseInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only logs touches; returning false leaves the event to the WebView, so scrolling
                // and taps still work.
                Log.e("webtuch", "onTouch: " + v.getId() + event.toString());
                return false;
            }
        });

        mReloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the flag before reloading, so onPageFinished shows the page again unless
                // a new main-frame error sets it false.
                mIsLoadSuccess = true;
                mErrorView.setVisibility(View.GONE);
                mWbBaseInfo.reload();
            }
        });
    }

    @ViewInject(R.id.ll_error_page)
    private LinearLayout mErrorView;
    @ViewInject(R.id.tv_reload)
    private TextView mReloadTv;
    /**
     * True unless a main-frame load error has occurred since the last reload; onPageFinished uses
     * it to choose between the page and the error view.
     */
    private boolean mIsLoadSuccess = true;

    @Override
    protected void initViews(View view) {
        // no used.
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clears the static reference only when it still points at this instance and the activity
        // is really finishing, so a newer instance stays reachable.
        if (workGroupActivity == this && isFinishing()) {
            workGroupActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Created on the thread that builds the activity, so the script callbacks change views through
     * it: 1 hides the navigation bar, 2 shows it, 3 shows it and steps back, 4 steps back only if
     * history exists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    layout_nav.setVisibility(View.GONE);
                    break;
                case 2:
                    layout_nav.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    layout_nav.setVisibility(View.VISIBLE);
                    // Unlike case 4, this steps back without checking canGoBack.
                    mWbBaseInfo.goBack();
                    break;
                case 4:
                    if(mWbBaseInfo.canGoBack()){
                        mWbBaseInfo.goBack();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //接收到datail的修改成功返回
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Reloads the start address with the returned mark appended, e.g. mark 1 gives
                    // url + "&issaveorupdate=1", after clearing the back history.
                    String mark = data.getStringExtra("mark");
                    mWbBaseInfo.clearHistory();
                    mWbBaseInfo.loadUrl(url + "&issaveorupdate=" + mark);
                }
                break;
            case 65:
                if (resultCode == RESULT_OK) {
                    ///跳转页面
                    String url = data.getStringExtra("url");
                    String judge = data.getStringExtra("judge");
                    // Only a judge extra equal to yes loads the returned page; the extra must be
                    // present, since equals is called on it.
                    if(judge.equals("yes")){
                        mWbBaseInfo.clearHistory();
                        mWbBaseInfo.loadUrl(url);
                    }

                }
                break;
            default:
                break;
        }



    }


    private void setWebView(String mUrl) {
        WebSettings webSettings = mWbBaseInfo.getSettings();
        // The cache is cleared and caching turned off, so each load fetches the page from the
        // server again.
        mWbBaseInfo.clearCache(true);
        mWbBaseInfo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        // Page scripts call into MyJsInterface through the object named WEBKIT; its methods only
        // post to handler or set centerUrl.
        MJavascriptInterface mJavascriptInterface = new MJavascriptInterface(this, new MyJsInterface());
        mWbBaseInfo.addJavascriptInterface(mJavascriptInterface, "WEBKIT");
        mWbBaseInfo.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The first finished page dismisses the dialog; later finishes find it already
                // hidden.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();

                    }

                }
                if (mIsLoadSuccess) {
                    mErrorView.setVisibility(View.GONE);
                    mWbBaseInfo.setVisibility(View.VISIBLE);
                } else {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWbBaseInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback handles errors only below Android M; from M on, the
                // request-based overload below does it, so each error is handled once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWbBaseInfo.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources are ignored; only a failed main page switches to the
                // error view.
                if (request.isForMainFrame()) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mWbBaseInfo.setVisibility(View.GONE);
                    mIsLoadSuccess = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("WorkGropActivity", "sss  url==========" + url);
                // Every address is intercepted and true is returned, so the WebView never
                // navigates itself: addresses containing xmxxbDealitsOk.html or
                // ApprovalDetails.html open CollectActivity, those containing xmxxbtz.html open
                // CollectActivity1, and any other link does nothing. The first test wins, so an
                // address with both names goes to CollectActivity.
                if (url.contains("xmxxbDealitsOk.html") || url.contains("ApprovalDetails.html")) {
                    Intent intent = new Intent(WorkGroupActivity.this, CollectActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                } else {
                    if (url.contains("xmxxbtz.html")) {
                        Intent intent = new Intent(WorkGroupActivity.this, CollectActivity1.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                }
                return true;
            }
        });

        mWbBaseInfo.loadUrl(mUrl);
    }

    /**
     * Callbacks for page scripts; each one that touches views posts a message to handler instead
     * of changing them directly.
     */
    private class MyJsInterface implements JSInterface {
        public MyJsInterface() {
        }

        @Override
        public void removeNavigationBar() {
            handler.sendEmptyMessage(1);
        }

        @Override
        public void AddNavigationBar() {

            handler.sendEmptyMessage(2);
        }
        @Override
        public void finish()
        {
            // Records the start address so that the back button closes the activity instead of
            // stepping back.
            centerUrl = url;
        }
        @Override
        public void fanhui(){
            handler.sendEmptyMessage(3);
        }
        @Override
        public void  web_goback(){
            handler.sendEmptyMessage(4);
        }
    }
}
