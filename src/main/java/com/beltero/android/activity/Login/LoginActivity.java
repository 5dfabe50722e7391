/*
 * Drives the login screen: it fills in remembered credentials, optionally logs in automatically,
 * and sends the username with an MD5-hashed password as an HTTP GET. On a result code of 1 it
 * stores the session in preferences and in static fields of BelteroApp, then requests sign-in data
 * for this month and last month and writes each reply to a cache file. Only after both requests
 * finish does the handler open the main screen and close the waiting dialog, so `intent_login`,
 * `dialog` and `signCount` are shared across those callbacks. A separate update path compares
 * version codes with the server, downloads an APK, and hands it to the installer only when its
 * package name and signatures match this app.
 */
package com.beltero.android.activity.Login;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.beltero.android.R;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.Lounch.StartActivity;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.custom.HorizontalProgressBar;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.VersionBean;
import com.beltero.android.entity.VersionDataBean;
import com.beltero.android.entity.bean.Loginbean;
import com.beltero.android.entity.bean.Logindata;
import com.beltero.android.entity.bean.Loginurl;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.SystemUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Title: LoginActivity
 * Description:登录界面
 */
public class LoginActivity extends AppBaseActivity {
    // 用户名
    EditText username;
    //密码
    EditText password;
    //登录按钮
    Button login;
    //记住密码按钮
    CheckBox remPsw;
    //转发意图
    Intent intent_login;
    //用户点击显示隐藏密码按钮
    ImageView eye;
    //控制显示隐藏密码的界面按钮
    int isShow = 1;
    //保存用户名和密码
    SharePrefencesUtil share;
    /**
     * A second wrapper over the same context; `sp` holds the saved credentials, session flags and
     * user data, while `share` is used only to clear the "his" set after a successful login.
     */
    SharePrefencesUtil sp;
    //用户名
    String user;
    //用户密码
    String pass;
    //上下文
    private Context mContext;
    //启动页Activity对象
    private StartActivity startActivity;
    //登录等待弹出框
    Dialog dialog;
    //更新标题
    private TextView mTvTitle;
    // 更新内容
    private TextView mTvMsg;
    //更新进度条
    private HorizontalProgressBar mProgressBar;
    //更新提示弹出框
    private MaterialDialog materialDialog;
    //获取最新版本号
    int newVerCode = -1;
    /**
     * Download address of the newer APK, set by `getVer` and read by the download button in
     * `showUpdateDialog` at click time.
     */
    private String urls = "";
    private int flag = 0;
    //登录界面对象
    public static LoginActivity loginActivity;
    //MD5加密后的密码
    String MD5password;
    //已完成的签到数据请求数
    private int signCount = 0;
    /**
     * Both preference wrappers must exist before `initVariables` writes through `sp`, and the
     * views must be bound by `initViews` before `loadData` uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        share = new SharePrefencesUtil(this);
        sp = new SharePrefencesUtil(this);
        initVariables();
        initViews();
        loadData();
        // Permissions are requested after `loadData`, so an automatic login may already be running
        // by the time these prompts appear.
        SystemUtil.getPermission(LoginActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        SystemUtil.getPermission(LoginActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);/*往SDCard写入数据权限*/
        SystemUtil.getPermission(LoginActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);/*读取SDCard权限*/
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the login dialog from outliving its window when the activity is
        // destroyed during a login.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        // The static is cleared only if it still points to this instance, so a newer LoginActivity
        // that has already replaced it stays reachable.
        if (loginActivity == this) {
            loginActivity = null;
        }
    }

    /**
     * 初始化参数
     */
    @Override
    protected void initVariables() {
        // Records that the first launch is over.
        sp.setSharePrefences("isFirstIn", "false");
        mContext = this;
        startActivity = new StartActivity();
        // Static handle other classes can use to reach the live login screen; `onDestroy` clears
        // it.
        loginActivity = this;
    }

    /**
     * 初始化界面控件
     */
    @Override
    protected void initViews() {
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        eye = findViewById(R.id.eye);
        remPsw = findViewById(R.id.remPsw);
        login = findViewById(R.id.login);


    }

    /**
     * 加载界面数据
     */
    @Override
    public void loadData() {
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `isShow` alternates between 1 (hidden, the starting state that matches the
                // password field) and 2 (shown); each tap swaps the icon and the transformation.
                if (isShow == 1) {
                    isShow = 2;
                    eye.setImageResource(R.drawable.eye);
                    // 显示密码
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    isShow = 1;
                    eye.setImageResource(R.drawable.eye2);
                    // 隐藏密码
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }

            }
        });
        // The stored password is the MD5 hash saved by a remembered login, not the typed text;
        // putting it in the field lets `onLogin` recognise it and send it unhashed.
        user = sp.getSharePrefences("username");
        pass = sp.getSharePrefences("password");
        // Both values must be non-empty; the "don't remember" branch of the login writes empty
        // strings for both, which skips this prefill.
        if (!"".equals(user) && !"".equals(pass)) {
            username.setText(user);
            password.setText(pass);
            remPsw.setChecked(true);
            // Any value of the launch intent's "flage" extra other than "0" starts an automatic
            // login with the prefilled credentials.
            if (!getIntent().getStringExtra("flage").equals("0")) {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(LoginActivity.this).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(LoginActivity.this).create();
                dialog.show();
                // The content view is set only after `show()`, once the dialog's window has been
                // created.
                dialog.getWindow().setContentView(layout);
                TextView text1 = layout.findViewById(R.id.tv_popdialog);
                text1.setText("正在登录,请稍后...");
                onLogin();
            }
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new waiting dialog and stores it in `dialog`, which the
                // login callbacks and the handler later dismiss.
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(LoginActivity.this).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(LoginActivity.this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView text1 = layout.findViewById(R.id.tv_popdialog);
                text1.setText("正在登录,请稍后...");
                onLogin();
            }
        });
    }

    /**
     * Reads both fields, hashes the password when needed, and issues the GET request; the response
     * callbacks either continue to `getsigndata` or dismiss the dialog. Callers must have created
     * `dialog` first.
     */
    public void onLogin() {
        try {
            new JSONObject();
            user = username.getText().toString();
            pass = password.getText().toString();
            // 记住的密码已是MD5，不再加密
            MD5password = pass.equals(sp.getSharePrefences("password")) ? pass : Utils.getMD5(pass);
            Map<String, String> map = new HashMap<String, String>();
            // The username is percent-encoded so that characters such as spaces or '&' cannot
            // break the query string.
            String userencode= URLEncoder.encode(user,"utf-8");
            String url = HttpNetUrl.new_LOGININ +"?username="+userencode+"&password=" + MD5password.toString();
            Log.e("LoginActivity", "...." + HttpNetUrl.new_LOGININ + "?username=" + userencode);
            // The parameter map stays empty because both parameters are already in the URL.
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("LoginActivity", "result===============" + result + "");
                    Gson gson = new Gson();
                    final Loginbean loginbean = gson.fromJson(result, Loginbean.class);
                    final Logindata data = loginbean.getData();
                    List<Loginurl> url = loginbean.getUrl();
                    // The parsed response is kept in static fields of the application class so
                    // other screens can read it without the intent extras.
                    BelteroApp.Loginbean=loginbean;
                    BelteroApp.Logindata=data;
                    Log.e("LoginActivity", "data_________" + gson.toJson(data, Logindata.class).toString());
                    Log.e("LoginActivity", "url_________" + gson.toJson(url).toString());
                    // A result code of 1 means success; any other code is treated as wrong
                    // credentials.
                    if (loginbean.getResultCode() == 1) {
                        intent_login = new Intent(LoginActivity.this, FgmtGroupActivity.class);

                        // The intent is only prepared here; the handler starts it after both
                        // sign-in caches are written.
                        intent_login.putExtra("data", gson.toJson(data, Logindata.class));
                        intent_login.putExtra("url", url.toString());
                        intent_login.putExtra("F_UserId", loginbean.getF_UserId().toString());
                        intent_login.putExtra("flag_login", "1");
                        // When "remember" is checked, the hash rather than the typed password is
                        // saved, which is what lets the check in `onLogin` recognise it on the
                        // next launch.
                        if (remPsw.isChecked()) {
                            sp.setSharePrefences("isLogin", "true");
                            user = username.getText().toString();
                            pass = password.getText().toString();
                            sp.setSharePrefences("username", user);
                            sp.setSharePrefences("password", MD5password.toString());
                            sp.setLogin(true);
                        } else {
                            sp.setSharePrefences("isLogin", "false");
                            sp.setSharePrefences("username", "");
                            sp.setSharePrefences("password", "");
                            sp.setLogin(false);
                        }
                        // The login data and user id are saved whether or not "remember" is
                        // checked.
                        sp.setSharePrefences("logeindata", gson.toJson(data, Logindata.class));
                        sp.setSharePrefences("F_UserId", loginbean.getF_UserId().toString());
                        BelteroApp.userName = user;
                        //清除his缓存
                        share.clearSharePrefenceSet("his");
                        //获取签到情况缓存
                        getsigndata(loginbean.getF_UserId().toString());
                    } else {
                        // On the success path the handler dismisses the dialog, so only failure
                        // paths dismiss it here.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showToast("用户名或密码错误,请重新登录");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Log.e("LoginActivity", "Login===========" + throwable.toString());
                    showToast("登录失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    showToast(e.toString());
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFinished() {

                }
            });

        } catch (Exception e) {
            // This catches failures while building the request, such as the URL encoding, and
            // closes the waiting dialog so the screen is not left blocked.
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 获取软件版本号
     */
    private void getVer() {
        // Sends this app's version code, wrapped as a JSON string under "data", to the update
        // service. A null `resultcode` in the reply, or a server version that is not higher, ends
        // with an "already latest" toast. Otherwise the download URL is stored and the update
        // dialog is shown.
        try {
            JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                json.put("source", "android");
                json.put("number", Utils.getVersionCode(getApplicationContext()));
                jsonObject.put("data", json.toString());
                jsonObject.put("datasign", "aa");
                Log.e("Login", "jsonObject111＝＝＝＝＝＝＝＝＝＝＝" + jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final Map<String, Object> map = new HashMap<String, Object>();
            // The whole JSON object is placed under an empty key, so it is passed to `XUtil.Post`
            // as a single entry.
            map.put("", jsonObject);
            XUtil.Post("http://203.0.113.10:8181/cgssafetyceshi/updateVersion.do", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("Login", "s＝＝＝＝＝＝＝＝＝＝＝" + s);
                    Gson mGson = new Gson();
                    VersionBean versionbean = mGson.fromJson(s, VersionBean.class);
                    if (versionbean.getResultcode() == null) {
                        showToast("已是最新版本");
                    } else {
                        String data = versionbean.getData();
                        VersionDataBean versiondataBean = mGson.fromJson(data, VersionDataBean.class);
                        newVerCode = Integer.parseInt(versiondataBean.getVjwd().getNumber());
                        // The comparison is numeric. Example: server "12" against installed "11"
                        // gives 12 > 11, so the dialog opens; "11" against "11" shows the toast
                        // instead.
                        if (newVerCode > Integer.parseInt(Utils.getVersionCode(getApplicationContext()))) {
                            urls = versiondataBean.getVjwd().getUrl();
                            showUpdateDialog(newVerCode);
                        } else {
                            showToast("已是最新版本");
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("Login", "throwable＝＝＝＝＝＝＝＝＝＝＝" + throwable.toString());
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 弹出版本更新
    private void showUpdateDialog(final int version) {
        // The dialog is built once and reused. The click listener keeps the `version` from the
        // first call, because later calls only show the same dialog again.
        if (materialDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_download, null);
            materialDialog = new MaterialDialog(mContext);
            materialDialog.setContentView(view);
            mTvTitle = view.findViewById(R.id.download_title);
            mTvMsg = view.findViewById(R.id.download_message);
            mTvTitle.setText("版本更新");
            mTvMsg.setText("系统检测到有新版本可更新，下载更新？");
            mProgressBar = view.findViewById(R.id.download_progressBar);
            materialDialog.setPositiveButton("下载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvMsg.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTvTitle.setText("正在下载...");
                    // `urls` is read at click time, so it holds whatever `getVer` last stored.
                    downloadFile(urls, version); // 下载文件
                    // Hiding both buttons keeps the user from starting a second download or
                    // closing the dialog; only the download callbacks dismiss it.
                    materialDialog.getPositiveButton().setVisibility(View.INVISIBLE);
                    materialDialog.getNegativeButton().setVisibility(View.INVISIBLE);
                }
            });
        }
        materialDialog.show();
    }

    /**
     * Downloads into a folder on external storage, with the version in the file name; version 12
     * becomes "Cgssafetyapp12.apk".
     */
    public void downloadFile(String url, final int version) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/地质调查", "Cgssafetyapp" + version + ".apk") {
                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress arrives as a fraction and is scaled to a percentage; 0.42 sets
                        // the bar to 42.
                        mProgressBar.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("文件下载失败，请重新尝试");
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // A file that fails the package and signature check is deleted and never
                        // reaches the installer.
                        if (!isSignedLikeThisApp(file)) {
                            file.delete();
                            showToast("文件下载失败，请重新尝试");
                            materialDialog.dismiss();
                            return;
                        }
                        showToast("下载成功");
                        openFile(file);
                        materialDialog.dismiss();
                    }
                });
    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    private boolean isSignedLikeThisApp(File f) {
        // Returns true only when the archive's package name equals this app's and its signature
        // array equals the installed one element by element, in order. A file that cannot be
        // parsed yields null info, which returns false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(f.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if this app's own package cannot be looked up; the file is then treated
            // as not matching.
            return false;
        }
    }

    /**
     * 对下载的安装包执行安装操作
     */
    private void openFile(File f) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        BMapManager.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.beltero.android.provider", f);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri _uri = Uri.fromFile(f);
            // Before N, a plain file URI is used, and the new-task flag is set instead of a URI
            // grant.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(_uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /* 判断文件MimeType的method */
    private String getMIMEType(File f) {
        String type = "";
        String fName = f.getName();
		/* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
		/* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
		/* 非apk文件补上子类型通配符 */
        if (end.equals("apk")) {

        } else {
            type += "/*";
        }
        return type;
    }
//取出两个月(上个月和这个月的签到数据)
    private void getsigndata(String useid){
//    	用于获取当月时间
        DateFormat dateFormat_today = new SimpleDateFormat("yyyy-MM");
        // This formatted month is only logged; the request values are built from the Calendar
        // below.
        String times_today = dateFormat_today.format(new Date());
        Calendar calendar = Calendar.getInstance();
        int endyear = calendar.get(Calendar.YEAR);
        // `Calendar.MONTH` is zero-based, hence +1; months below 10 are zero-padded to the
        // "yyyy-MM" form.
        int endmonth= calendar.get(Calendar.MONTH) + 1;
        String nowdate;
        if(endmonth < 10){
            nowdate =endyear + "-0" + endmonth;
        }else{
            nowdate =endyear + "-" + endmonth;
        }
        calendar.setTime(new Date());
        // Subtracting one month rolls the year back when needed: month 1 of year Y gives "Y-01"
        // for now and "(Y-1)-12" for the previous month.
        calendar.add(Calendar.MONTH, -1);
        int startyear = calendar.get(Calendar.YEAR);
        int startmonth = calendar.get(Calendar.MONTH) + 1;
        String beforedate;
        if(startmonth < 10){
            beforedate =startyear + "-0" + startmonth;
        }else{
            beforedate =startyear + "-" + startmonth;
        }
        Log.e("qiao", "更新之后当前月" + times_today);
        // The counter is reset before the two requests, so each login waits for its own two
        // completions.
        signCount = 0;
        analysis3(useid,nowdate);
        analysis3(useid,beforedate);
    }
    //签到数据缓存完成后跳转主页面
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // `intent_login` has already been filled by the login success callback before
                    // `getsigndata` started the requests.
                    startActivity(intent_login);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Requests one month of sign-in records and writes the raw reply to a cache file. The current
     * month is written to one file and any other month to the other, decided by comparing
     * `signDate` with today's "yyyy-MM".
     */
    public void analysis3(String useid,final String signDate) {
        Log.e("shao","开始弹出更新");
        try {
            final Map<String, String> map = new HashMap<String, String>();
            String url = HttpNetUrl.new_GetSignMonth+ "?userID=" + useid+ "&date=" + signDate;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    DateFormat dateFormat_today = new SimpleDateFormat("yyyy-MM");
                    String times_today = dateFormat_today.format(new Date());
                    final String  qiandao_file_path = ImageViewUtil.getSDPath() + "/baodingcache/qiandaoyue/";
                    // With the two months from `getsigndata`, the current month goes to the "this
                    // month" file and the previous month to the "last month" file.
                    if(times_today.equals(signDate)){
                        FileUtil.writeTxtToFile2(result, qiandao_file_path, "本月"+ ".txt");
                    }else{
                        FileUtil.writeTxtToFile2(result, qiandao_file_path, "上月"+ ".txt");
                    }
                    Log.e("shao","结束弹出更新");
                }
                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }

                @Override
                public void onFinished() {
//            全部缓存数据之后再跳页面
                    if (++signCount == 2) {
                        Message msg=new Message();
                        msg.what=1;
                        handler.sendMessage(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
