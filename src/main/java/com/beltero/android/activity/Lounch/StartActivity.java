/*
 * Decides whether to show the login screen or the main screen, using login state saved in shared
 * preferences. onCreate stores the screen size in BelteroApp and reads the isLogin flag once.
 * onResume branches on that flag: it either posts a one-second delayed jump through the shared
 * Handler or calls onLogin to log in again with the saved credentials behind a progress dialog.
 * onPause removes pending posts, so a jump scheduled before the screen leaves the foreground never
 * fires, and each onResume posts a new one. onLogin's callbacks store the reply globally and in
 * preferences and pick the next screen.
 */
package com.beltero.android.activity.Lounch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.Login.LoginActivity;
import com.beltero.android.base.AppManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.Loginbean;
import com.beltero.android.entity.bean.Logindata;
import com.beltero.android.entity.bean.Loginurl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class StartActivity extends Activity {

    /**
     * Progress dialog shown while onLogin runs; the login callbacks and onDestroy dismiss it.
     */
    Dialog dialog;
    /**
     * Preferences wrapper created in onCreate; onResume and the login callbacks read and write the
     * login keys through it.
     */
    SharePrefencesUtil sp;
    LoginActivity loginActivity;
    /**
     * Read once in onCreate, so onResume branches on the value saved when this screen was created.
     */
    String isLogin;
    /**
     * Handler on the UI thread that posts the delayed jumps, so onPause can cancel all of them at
     * once.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Registers with AppManager, which lets SplashActivity find this screen and avoid opening
        // a second copy.
        AppManager.getAppManager().addActivity(this);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        setContentView(R.layout.splashscreen);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Pixel size of the display is kept globally; showPopwindowDialog sizes its popup from
        // these values.
        BelteroApp.displayWith = outMetrics.widthPixels;
        BelteroApp.displayhight = outMetrics.heightPixels;

        sp = new SharePrefencesUtil(this);
        loginActivity = new LoginActivity();
        isLogin = sp.getSharePrefences("isLogin");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty or "false" flag means there is no session, so the login screen opens after one
        // second with flage set to "1".
        if(isLogin.equals("false")||isLogin.equals("")){
            handler.postDelayed(new Runnable(){
                public void run() {
                    Intent mainIntent= new Intent(StartActivity.this,LoginActivity.class);
                    mainIntent.putExtra("flage","1");
                    StartActivity.this.startActivity(mainIntent);
                    StartActivity.this.finish();
                }
            }, 1000);
        } else if(isLogin.equals("true")){
            final String username = sp.getSharePrefences("username");
            final String password = sp.getSharePrefences("password");
            final String data = sp.getSharePrefences("logeindata");
            final String F_UserId = sp.getSharePrefences("F_UserId");
            // A missing username or password, or saved data containing the quoted text "xmd", goes
            // straight to login with no delay.
            if(username.equals("")||password.equals("")||data.indexOf("\"xmd\"")!=-1){
                Intent mainIntent= new Intent(StartActivity.this,LoginActivity.class);
                mainIntent.putExtra("flage","1");
                StartActivity.this.startActivity(mainIntent);
                StartActivity.this.finish();
            }else if(data==null||data.equals("")){
                onLogin(username,password);
                final RelativeLayout relativeLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
                dialog= new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(relativeLayout);
                TextView text=(TextView)relativeLayout.findViewById(R.id.tv_popdialog);
                text.setText("正在登录,请稍后...");
            }else{
                // Saved data exists, so the main screen opens after one second with that data, the
                // user id and flag_login "0"; a successful onLogin passes "1" instead.
                handler.postDelayed(new Runnable(){
                    public void run() {
                        Intent intent = new Intent(StartActivity.this,FgmtGroupActivity.class);
                        intent.putExtra("data",data);
                        intent.putExtra("F_UserId",F_UserId);
                        intent.putExtra("flag_login", "0");
                        startActivity(intent);
                        StartActivity.this.finish();
                    }
                }, 1000);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null token matches every pending runnable, so any delayed jump still queued is
        // dropped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it is not left attached to a window that is being destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 封装dialog对话框
     * activity 上下文对象,text
     */
    public PopupWindow showPopwindowDialog(Activity activity, String text)throws Exception {
        // Builds a popup the size of the stored display dimensions, anchored at the top left of
        // the currently focused view; tapping anywhere on its content dismisses it, and the popup
        // is returned to the caller.
        final RelativeLayout relativeLayout = (RelativeLayout)LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.popwindow_direlog, null);
        TextView text2=(TextView)relativeLayout.findViewById(R.id.tv_popdialog);
        text2.setText(text);
        final PopupWindow p = new PopupWindow(relativeLayout, BelteroApp.displayWith, BelteroApp.displayhight, true);
        p.setFocusable(true);
        p.setOutsideTouchable(false);
        // Colour 0 with alpha set to 60 out of 255 gives the popup its background.
        ColorDrawable dw = new ColorDrawable(0);
        dw.setAlpha(60);
        p.setBackgroundDrawable(dw);
        p.showAtLocation(activity.getWindow().getCurrentFocus(), Gravity.TOP|Gravity.LEFT, 0, 0);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p.dismiss();
            }
        });
        return p;
    }

    /**
     * Sends a POST with the username and password URL-encoded in the query, and also as a JSON
     * string under "data" inside a JSON body, then handles the reply in XUtil's callbacks. Any
     * exception while the request is being built is only printed.
     */
    public void onLogin(String username,String password) {

        try {
            JSONObject json = new JSONObject();
            json.put("usename", username);
            json.put("password", password);
            JSONObject jsonObject = new JSONObject();
            String url = "http://203.0.113.10:9091/APP_User/Applogin?username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign","aa");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("", jsonObject);
            Log.e("LoginActivity","1....");
            XUtil.Post(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    Log.e("LoginActivity", "result===============" + result);
                    Gson gson = new Gson();
                    // The reply is parsed and published on BelteroApp before the result code is
                    // checked, so both globals are set even when the login fails.
                    final Loginbean loginbean = gson.fromJson(result, Loginbean.class);
                    Logindata data = loginbean.getData();
                    List<Loginurl> url = loginbean.getUrl();
                    BelteroApp.Loginbean = loginbean;
                    BelteroApp.Logindata = data;
                    Log.e("StartActivity", "data_________" + data);
                    // Code 1 means success: the data is saved as logeindata JSON, so the next
                    // launch takes the delayed path without a network call, and the main screen
                    // opens with flag_login "1".
                    if (loginbean.getResultCode() == 1) {
                        sp.setSharePrefences("logeindata", gson.toJson(data, Logindata.class));
                        Intent intent = new Intent(StartActivity.this, FgmtGroupActivity.class);
                        intent.putExtra("data", gson.toJson(data, Logindata.class));
                        intent.putExtra("url", url.toString());
                        intent.putExtra("F_UserId", loginbean.getF_UserId().toString());
                        intent.putExtra("flag_login", "1");
                        startActivity(intent);
                        StartActivity.this.finish();
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                    } else {
                        // Any other code dismisses the dialog, shows an error and clears the saved
                        // username and password, so the next launch goes straight to login.
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                        Toast.makeText(StartActivity.this.getBaseContext(), "用户名或密码错误,请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                        intent.putExtra("flage", "1");
                        startActivity(intent);
                        sp.setSharePrefences("username", "");
                        sp.setSharePrefences("password", "");
                        StartActivity.this.finish();
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On a network error the progress dialog is dismissed and the user chooses
                    // between going to login and closing this screen.
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // 回调异常信息
                    new AlertDialog.Builder(StartActivity.this)
                            .setTitle("系统提示") //设置标题
                            .setMessage("登录失败,请检查网络!") //设置内容
                            .setPositiveButton("前往登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                                    intent.putExtra("flage", "1");
                                    startActivity(intent);
                                    StartActivity.this.finish();
                                }
                            })
                            .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StartActivity.this.finish();
                                }
                            })
                            .show();
                }
                @Override
                public void onCancelled(Callback.CancelledException e) {
                    // 主动调用取消请求的回调方法
                    new AlertDialog.Builder(StartActivity.this)
                            .setTitle("系统提示") //设置标题
                            .setMessage(e.toString()) //设置内容
                            .setPositiveButton("前往登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                                    intent.putExtra("flage", "1");
                                    startActivity(intent);
                                    StartActivity.this.finish();
                                }
                            })
                            .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StartActivity.this.finish();
                                }
                            })
                            .show();
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
