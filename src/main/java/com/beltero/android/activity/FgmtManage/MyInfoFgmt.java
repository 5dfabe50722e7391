/*
 * Backs the account screen. It fills the name, department and short-name labels from the app-wide
 * login data, shows the installed version, and gives each row a click action. Most rows just start
 * another activity, and logout is handed to the host FgmtGroupActivity. The address row writes the
 * chosen server base both to preferences and to HttpNetUrl. The update row runs a chain that
 * passes state through the urls and materialDialog fields: getVer asks the server for the latest
 * version, showUpdateDialog builds or reuses the download dialog, downloadFile saves the package
 * while driving the progress bar, and openFile hands the saved file to the system installer.
 */
package com.beltero.android.activity.FgmtManage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.Machine.MachineExplainActivity;
import com.beltero.android.activity.Machine.MachineSettingActivity;
import com.beltero.android.activity.MyInfoManage.GuiJiSettingsActivity;
import com.beltero.android.activity.MyInfoManage.SafetyManageActivity;
import com.beltero.android.base.FBaseFgmt;
import com.beltero.android.custom.HorizontalProgressBar;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.SystemUtil;
import com.beltero.android.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyInfoFgmt extends FBaseFgmt {

    private FgmtGroupActivity activity;
    Button logout;
    UserManager userManager;
    View view;
    TextView fav_name;
    private TextView mConame;
    TextView showUserId;
    private RelativeLayout rl_management;
    Context context;
    String user;
    SharePrefencesUtil sp;
    RelativeLayout layout_settings;
    int time = 60;
    private HorizontalProgressBar mProgressBar;
    private RelativeLayout mSyUpdate;
    private TextView tv_vercison;
    /**
     * Holds the server's version number once a check with resultCode 1 parses it; stays -1 until
     * then.
     */
    int newVerCode = -1;
    private TextView mTvTitle;
    private TextView mTvMsg;
    /**
     * Created lazily by showUpdateDialog and set back to null when a download ends, whether it
     * succeeds or fails.
     */
    private MaterialDialog materialDialog;
    /**
     * Full download address, set by getVer just before showUpdateDialog and read only when the
     * Download button is clicked.
     */
    private String urls="";
    private RelativeLayout kaoqin_setting;
    private RelativeLayout rl_myinfo_explain;
    private RelativeLayout rl_myinfo_system_erwiema;
    private RelativeLayout rl_myinfo_system_lishi;
    private RelativeLayout rl_myinfo_system_api_url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_info, container, false);
        // initView must run first, because initData sets text and listeners on the views that
        // initView looks up.
        initView();
        initData();
        // Depends on the context field that initView assigned.
        userManager = UserManager.getUserManager(context);
        sp = new SharePrefencesUtil(getActivity());
        // activity is assigned after initData has registered the listeners; this works because the
        // listeners read the field only when clicked.
        activity = (FgmtGroupActivity) getActivity();
        return view;
    }

    private void initView() {
        context = getContext();
        fav_name = (TextView) view.findViewById(R.id.fav_name);
        logout = (Button) view.findViewById(R.id.logout);
        showUserId = (TextView) view.findViewById(R.id.showUserId);
        kaoqin_setting= (RelativeLayout) view.findViewById(R.id.kaoqin_setting);
        layout_settings = (RelativeLayout) view.findViewById(R.id.layout_guji_settings);
        mConame = (TextView) view.findViewById(R.id.showUserName);
        mSyUpdate = (RelativeLayout) view.findViewById(R.id.rl_myinfo_systemupdates);
        rl_management = (RelativeLayout) view.findViewById(R.id.rl_management);
        tv_vercison = (TextView) view.findViewById(R.id.tv_vercison);
        rl_myinfo_explain = (RelativeLayout) view.findViewById(R.id.rl_myinfo_explain);
        rl_myinfo_system_erwiema = (RelativeLayout) view.findViewById(R.id.rl_myinfo_system_erwiema);
        rl_myinfo_system_api_url = (RelativeLayout) view.findViewById(R.id.rl_myinfo_system_api_url);
        rl_myinfo_system_lishi= (RelativeLayout)view.findViewById(R.id.rl_myinfo_system_lishi);

    }

    private void initData() {
        sp = new SharePrefencesUtil(getActivity());
        user = sp.getSharePrefences("username");

        // Login data is static and may be null, for example before login; in that case the three
        // labels keep their layout text.
        if (BelteroApp.Logindata != null) {
            fav_name.setText(BelteroApp.Logindata.getF_RealName());
            showUserId.setText(BelteroApp.Logindata.getDepartmentname());
            mConame.setText(BelteroApp.Logindata.getF_ShortName());
        }
        String ver= SystemUtil.getVersion(getContext());
        // The label is replaced only when SystemUtil returns something other than its "Not found"
        // result.
        if (!ver.equals("Not found")){
            tv_vercison.setText("系统更新 （" + ver + ")");
        }

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.logout();
            }
        });

        rl_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user flagged as safety officer reaches safety management;
                // anyone else gets a notice dialog whose OK button only closes it.
                if (BelteroApp.Logindata != null && BelteroApp.Logindata.getIsSafetyOfficer()){
                    Intent intent = new Intent(context, SafetyManageActivity.class);
                    startActivity(intent);
                }else {
                    new AlertDialog.Builder(activity)
                            .setTitle("系统提示")
                            .setMessage("您不是安全员,不能进行此操作")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener(){
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();

                }

            }
        });

        layout_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,GuiJiSettingsActivity.class);
                startActivity(intent);
            }
        });
        rl_myinfo_system_lishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,LishiTypeActivity.class);
                startActivity(intent);
            }
        });
        mSyUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVer();
            }
        });
        kaoqin_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,MachineSettingActivity.class);
                startActivity(intent);
            }
        });
        rl_myinfo_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,MachineExplainActivity.class);
                startActivity(intent);
            }
        });
        rl_myinfo_system_erwiema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                erweimaShow();
            }
        });
        rl_myinfo_system_api_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xuanze_api_url();
            }
        });



    }
    /**
     * Shows a two-item single-choice list with nothing preselected (-1). The pick is saved under
     * "api_url" in preferences and also pushed into HttpNetUrl, so requests made after this moment
     * use it at once. Any index other than the first takes the second branch.
     */
    private void xuanze_api_url() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("选择访问地址");
        final String items[] = {"地址一（主要）", "地址二（备用）"};
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getActivity(), "选择的是：" + items[which], Toast.LENGTH_SHORT).show();
                if (items[which].equals("地址一（主要）")){
                    sp.setSharePrefences("api_url", "http://203.0.113.10:9091/");
                    Log.e("apiURL","http://203.0.113.10:9091/");
                    HttpNetUrl.SetAPI_URL("http://203.0.113.10:9091/");
                }else {
                    sp.setSharePrefences("api_url", "http://10.83.23.148:47558/");
                    Log.e("apiURL","http://10.83.23.148:47558/");
                    HttpNetUrl.SetAPI_URL("http://10.83.23.148:47558/");
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }
    private void erweimaShow(){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        // The layout is inflated with a null parent because the dialog provides its own container
        // through setView.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.app_erweima_dialog, null);
        builder1.setTitle("扫描下载APP");
        builder1.setView(v);
        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder1.create().show();

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Asks the server whether a newer build exists. It sends a GET with an empty parameter map and
     * handles the reply asynchronously in the callback.
     */
    private void getVer() {
        {
            try {
                JSONObject json = new JSONObject();
                JSONObject jsonObject = new JSONObject();

                try {
                    json.put("source", "android");
                    json.put("number", Utils.getVersionCode(context));
                    jsonObject.put("data", json.toString());
                    jsonObject.put("datasign", "aa");
                    Log.e("Login", "jsonObject111＝＝＝＝＝＝＝＝＝＝＝" + jsonObject);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                Map<String, String> map = new HashMap<>();
                // The installed version code is appended to the endpoint; with version code 12 the
                // request goes to the new_Vesr_UPDATE base followed by 12.
                String url = HttpNetUrl.new_Vesr_UPDATE+Utils.getVersionCode(context);
                XUtil.Get(url, map,new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        Log.e("Login", "s＝＝＝＝＝＝＝＝＝＝＝" + s);
                        String url="";
                        String versionnumber="";
                        String resultCode="";

                        try {
                            // The data field is itself a JSON string that holds an array, and only
                            // its first element is read. If parsing fails before resultCode is
                            // read, resultCode stays empty, neither branch below runs, and the
                            // user sees nothing.
                            JSONObject resultJson = new JSONObject(s);
                            String data = resultJson.getString("data");
                            JSONObject jsonObject = new JSONArray(data).getJSONObject(0);
                            resultCode = resultJson.getString("resultCode");
                            url = jsonObject.getString("url");
                            // name and updatetime are read but not kept; a reply missing either
                            // one still throws into the catch.
                            jsonObject.getString("name");
                            jsonObject.getString("updatetime");
                            versionnumber = jsonObject.getString("versionnumber");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Code 1 offers the update only when the server number is higher than the
                        // installed one: server 13 against installed 12 opens the dialog, while 12
                        // against 12 does nothing. Code 2 reports that the app is already current.
                        if (resultCode.equals("1")){
                            newVerCode = Integer.parseInt(versionnumber);
                            if (newVerCode > Integer.parseInt(Utils.getVersionCode(context))) {
                                // The download address is the H5 base, then /upload/, then the
                                // file path from the reply.
                                urls= HttpNetUrl.H5_NEW_HTTPURL+"/upload/"+url;
                                showUpdateDialog(newVerCode);
                            }
                        }else if (resultCode.equals("2")){
                            setToastShow("已是最新版本");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Network errors are only logged, and no message is shown to the user.
                        Log.e("Login", "throwable＝＝＝＝＝＝＝＝＝＝＝" + throwable.toString());
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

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
    /**
     * Builds the dialog only when none is cached. A cached dialog is shown again as it is, and its
     * Download listener still holds the version captured when it was built.
     */
    private void showUpdateDialog(final int version) {
        if (materialDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_download, null);
            materialDialog = new MaterialDialog(getActivity());
            materialDialog.setContentView(view);

            mTvTitle = (TextView) view.findViewById(R.id.download_title);
            mTvMsg = (TextView) view.findViewById(R.id.download_message);
            mTvTitle.setText("版本更新");
            mTvMsg.setText("系统检测到有新版本可更新，下载更新？");
            mProgressBar =  (HorizontalProgressBar) view.findViewById(R.id.download_progressBar);
            materialDialog.setPositiveButton("下载", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps the message for the progress bar and hides both buttons, so neither
                    // can be pressed again while the transfer runs.
                    mTvMsg.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTvTitle.setText("正在下载...");
                    downloadFile(urls, version);
                    materialDialog.getPositiveButton().setVisibility(View.INVISIBLE);
                    materialDialog.getNegativeButton().setVisibility(View.INVISIBLE);
                }
            });
            materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only dismisses the dialog; the instance stays cached, and the next
                    // update check shows it again.
                    materialDialog.dismiss();
                }
            });
        }
        materialDialog.show();
    }
    /**
     * Downloads through OkHttpUtils into a folder under the external storage root. The file name
     * carries the version, so version 13 is saved as Cgssafetyapp13.apk.
     */
    public void downloadFile(String url,int version) {
        OkHttpUtils.get().url(url)
                .build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/地质调查", "Cgssafetyapp" + version + ".apk") {
                    @Override
                    public void onBefore(Request request, int id) {
                    }
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The callback reports progress as a fraction, which is scaled to the
                        // bar's 0–100 range: 0.42 sets 42.
                        mProgressBar.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setToastShow("文件下载失败，请重新尝试");
                        materialDialog.dismiss();
                        // Clearing the field makes the next update check build a new dialog
                        // instead of reopening one left in the downloading state.
                        materialDialog = null;
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        setToastShow("下载成功");
                        // The installer is launched before the dialog is dismissed; the saved File
                        // comes from the callback.
                        openFile(file);
                        materialDialog.dismiss();
                        materialDialog = null;
                    }
                });
    }
    /**
     * 下载完成后，打开文件
     * @param f
     *
     */
    private void openFile(File f){
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri URI = FileProvider.getUriForFile(getContext().getApplicationContext(), "com.beltero.android.provider", f);
            intent.setDataAndType(URI, "application/vnd.android.package-archive");
        }else {
            Uri uri = Uri.fromFile(f);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);

    }

    private String getMIMEType(File f){
        String type="";
        String fName=f.getName();
        /* 取得扩展名 */
        String end=fName.substring(fName.lastIndexOf(".")+1,fName.length()).toLowerCase();
        /* 依扩展名的类型决定MimeType */
        if(end.equals("m4a")||end.equals("mp3")||end.equals("mid")||end.equals("xmf")||end.equals("ogg")||end.equals("wav")){
            type = "audio";
        } else if(end.equals("3gp")||end.equals("mp4")){
            type = "video";
        } else if(end.equals("jpg")||end.equals("gif")||end.equals("png")||end.equals("jpeg")||end.equals("bmp")){
            type = "image";
        } else if(end.equals("apk")){
            type = "application/vnd.android.package-archive";
        }
        else{
            type = "*";
        }
        if(!end.equals("apk")){
            type += "/*";
        }
        return type;
    }
}
