/*
 * Lets the user view and edit one safety check record together with the photos attached to it.
 * When opened with the expected flag, onCreate stores the record id in a static field, builds the
 * upload address from it and starts two GET requests: one for the record with its question and
 * hazard lists, one for the record's files. dispaly draws the first four files into thumbnail
 * tiles. New photos come from the camera or an album picker and are posted one at a time as
 * multipart uploads. A successful upload or delete fetches the file list again, so the tiles are
 * redrawn from the server's list. The save button posts the edited fields and both lists as JSON,
 * and closes the screen on success.
 */
package com.beltero.android.activity.CountManage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.custom.DateTimePickDialogUtil;
import com.beltero.android.custom.SelectPicPopupWindow;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.CheckRecordGroupDatabean;
import com.beltero.android.entity.bean.FilesEntity;
import com.beltero.android.entity.bean.Filesbean;
import com.beltero.android.entity.bean.manage_checkrecordEntity;
import com.beltero.android.entity.bean.manage_hiddendangerEntity;
import com.beltero.android.entity.bean.manage_questionsuggestEntity;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;
import com.yanzhenjie.album.Album;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SafetyCheckRecordDetailActivity extends Activity {

    @ViewInject(R.id.tv_enddate)
    private TextView tv_enddate;
    @ViewInject(R.id.tv_begindate)
    private TextView tv_begindate;
    @ViewInject(R.id.tv_TargetName)
    private TextView tv_TargetName;
    @ViewInject(R.id.tv_questionNumber)
    private TextView tv_questionNumber;
    @ViewInject(R.id.tv_hiddendangerNumber)
    private TextView tv_hiddendangerNumber;

    @ViewInject(R.id.tv_Summary)
    private EditText tv_Summary;
    @ViewInject(R.id.tv_description)
    private EditText tv_description;

    @ViewInject(R.id.btn_ok)
    private Button btn_ok;
    @ViewInject(R.id.edtstart)
    private LinearLayout edtstart;
    @ViewInject(R.id.edtend)
    private LinearLayout edtend;

    @ViewInject(R.id.tv_more_image)
    private TextView tv_more_image;

    @ViewInject(R.id.im_goto_questionNumber)
    private ImageView im_goto_questionNumber;
    @ViewInject(R.id.im_goto_hiddendangerNumber)
    private ImageView im_goto_hiddendangerNumber;
    private ImageView iv_seting_back;

    /**
     * 上传图片
     */
    private ImageView iv_point_image_add;
    /**
     * First of four thumbnail tiles. dispaly fills tile i from entry i of imgList_cherkrecord and
     * hides tiles that have no entry.
     */
    private ImageView iv_image_1;
    private ImageView iv_image_2;
    private ImageView iv_image_3;
    private ImageView iv_image_4;
    /**
     * Ten seconds in milliseconds, used by uploadFile as both the connect and the read timeout.
     */
    private static final int TIME_OUT = 10 * 1000;   //超时时间
    private static final String CHARSET = "utf-8";   //设置编码
    /**
     * Static, so it keeps the raw body of the last status-200 uploadFile reply across instances of
     * this activity.
     */
    private static String result = null;
    private static final String TAG = "uploadFile";
    /**
     * Rebuilt on each tap of the add tile. itemsOnClick dismisses it before acting on the chosen
     * item.
     */
    SelectPicPopupWindow menuWindow;   //自定义的图片选择弹出框
    /**
     * The single loading dialog shared by the load, save and delete requests. Whichever request
     * runs first creates it and later requests reshow it. The response callbacks dismiss it, and
     * onDestroy closes it if it is still showing.
     */
    private Dialog dialog;
    /**
     * Id of the record on screen. It is public static, so it outlives this instance and any class
     * can read it. It keeps the previous record's id when the screen opens without the expected
     * flag.
     */
    public static String checkRecordId = "";
    /**
     * Filled from the record response. analysis reads only entry 0 of it.
     */
    public static List<manage_checkrecordEntity> list_data_checkrecord = new ArrayList<>();
    /**
     * The question and hazard lists are public static and are replaced wholesale by analysis.
     * onResume re-reads their sizes, and analysis_save serializes them as they stand at the moment
     * of saving.
     */
    public static List<manage_questionsuggestEntity> list_data_questionsuggest = new ArrayList<>();
    public static List<manage_hiddendangerEntity> list_data_hiddendanger = new ArrayList<>();

    /**
     * Current files of the record as returned by analysis1. Entry i feeds tile i: its file path is
     * used for display and its F_Id for deletion.
     */
    public static List<FilesEntity> imgList_cherkrecord = new ArrayList<>();
    /**
     * Where the camera writes the photo. It is kept across recreation through onSaveInstanceState
     * and read again when result 103 arrives.
     */
    private Uri fileUri;
    private File mPhotoFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_check_record_detail);
        // Injection must follow setContentView, because the annotated fields are looked up in the
        // inflated layout. It must also precede initOnClick, which sets listeners on injected
        // views such as btn_ok.
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initView();
        initOnClick();
        // Restores the camera target when the activity was rebuilt while the camera app was in
        // front.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
        Intent intent = getIntent();
        // Requires a "flag" extra. Only this caller triggers loading; with any other flag, the
        // static id and lists keep whatever they held before.
        if (intent.getStringExtra("flag").equals("SafetyCheckRecordActivity")) {
            checkRecordId = intent.getStringExtra("checkRecordId");
            // Emptied before the requests so that onResume shows 0, not the counts of a previously
            // opened record.
            list_data_questionsuggest = new ArrayList<>();
            list_data_hiddendanger = new ArrayList<>();
            // 上传地址需使用当前记录的id
            RequestURL = HttpNetUrl.new_uploadimage + "keyValue=" + checkRecordId + "&" +
                    "DataItemEncode=SaveFilePath&DataItemName=DemoFilePath&f_fileType=1&moduletype=检查登记&isSavePdf=&userId=" + BelteroApp.F_UserId + "&userName=" + BelteroApp.Logindata.getF_RealName() + "";
            // The two requests run independently and share the loading dialog, so the first reply
            // to arrive dismisses it.
            analysis(checkRecordId);
            analysis1(checkRecordId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, before any response arrives. At that point the
        // counts are 0 for a record just opened, and the tiles reflect whatever
        // imgList_cherkrecord still holds. On return from the
        // screens opened by the two arrow icons, it re-reads the current sizes.
        tv_questionNumber.setText("" + list_data_questionsuggest.size());
        tv_hiddendangerNumber.setText("" + list_data_hiddendanger.size());
        dispaly();
    }

    @Override
    protected void onDestroy() {
        // Closing a still-showing dialog here keeps its window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera app is in front; result 103 reads fileUri.
        outState.putParcelable("fileUri", fileUri);
    }

    private String getcheckRecordId() {
        return checkRecordId;
    }


    private void initView() {
        iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);

        iv_image_1 = (ImageView) findViewById(R.id.iv_point_image1); //显示图片；
        iv_image_2 = (ImageView) findViewById(R.id.iv_point_image2); //显示图片；
        iv_image_3 = (ImageView) findViewById(R.id.iv_point_image3); //显示图片；
        iv_image_4 = (ImageView) findViewById(R.id.iv_point_image4); //显示图片；
        iv_point_image_add = (ImageView) findViewById(R.id.iv_point_image_add);  //添加图片
    }

    private void initOnClick() {
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafetyCheckRecordDetailActivity.this.finish();
            }
        });
        // Both arrow icons open their list screens without extras. onResume refreshes the two
        // counts when this screen comes back.
        im_goto_hiddendangerNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SafetyCheckRecordDetailActivity.this, manage_hiddendangerActivity.class);
                startActivity(intent);
            }
        });
        im_goto_questionNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SafetyCheckRecordDetailActivity.this, manage_questionsuggestActivity.class);
                startActivity(intent);
            }
        });
        edtstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker starts at the current time formatted as year, month, day, hour and
                // minute. DateTimePickDialogUtil is handed the TextView it should fill.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                String time = sdf.format(new java.util.Date());
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(SafetyCheckRecordDetailActivity.this, time);
                dateTimePicKDialog.dateTimePicKDialog1(tv_begindate);
            }
        });

        edtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                String time = sdf.format(new java.util.Date());
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(SafetyCheckRecordDetailActivity.this, time);
                dateTimePicKDialog.dateTimePicKDialog1(tv_enddate);
            }
        });
        iv_point_image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built for each tap, wired to itemsOnClick and anchored to the
                // bottom centre of the root layout.
                menuWindow = new SelectPicPopupWindow(SafetyCheckRecordDetailActivity.this, itemsOnClick);
                menuWindow.showAtLocation((View) findViewById(R.id.layout_mapact_daohang), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        iv_image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dispaly makes this tile visible only when the list has at least one entry, so a
                // tap on a visible tile finds entry 0.
                if (imgList_cherkrecord.size() > 0) {
                    String URL = "";
                    try {
                        // URLEncoder turns the stored path into one query-safe segment. Slashes
                        // become %2F and spaces become +, so a path such as a/b c.png is appended
                        // as a%2Fb+c.png.
                        URL = URLEncoder.encode(imgList_cherkrecord.get(0).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://safety.example/Resource/" + URL;
                    if (ivPath1 != null) {
                        // The viewer receives the full image address in the Image extra.
                        Intent intent = new Intent(SafetyCheckRecordDetailActivity.this, ChekImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(SafetyCheckRecordDetailActivity.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }

            }
        });
        iv_image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dispaly shows this tile only when the list has a second entry, so taps on a
                // visible tile land on index 1.
                if (imgList_cherkrecord.size() > 0) {
                    String URL = "";
                    try {
                        URL = URLEncoder.encode(imgList_cherkrecord.get(1).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://safety.example/Resource/" + URL;
                    if (ivPath1 != null) {
                        Intent intent = new Intent(SafetyCheckRecordDetailActivity.this, ChekImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(SafetyCheckRecordDetailActivity.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible only when the list has a third entry, so index 2 exists for taps on a
                // shown tile.
                if (imgList_cherkrecord.size() > 0) {
                    String URL = "";
                    try {
                        URL = URLEncoder.encode(imgList_cherkrecord.get(2).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://safety.example/Resource/" + URL;
                    if (ivPath1 != null) {
                        Intent intent = new Intent(SafetyCheckRecordDetailActivity.this, ChekImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(SafetyCheckRecordDetailActivity.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_image_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible only when the list has a fourth entry, so index 3 exists for taps on a
                // shown tile.
                if (imgList_cherkrecord.size() > 0) {
                    String URL = "";
                    try {
                        URL = URLEncoder.encode(imgList_cherkrecord.get(3).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://safety.example/Resource/" + URL;
                    if (ivPath1 != null) {
                        Intent intent = new Intent(SafetyCheckRecordDetailActivity.this, ChekImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(SafetyCheckRecordDetailActivity.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });

//-----------------长按删除图片-------------------
        iv_image_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Confirming sends this slot's file id to analysis_RemoveFile. The list is read
                // when the button is pressed, not when the dialog opens, so a refresh in between
                // changes which file is picked.
                new AlertDialog.Builder(SafetyCheckRecordDetailActivity.this).setTitle("系统提示").setMessage("是否要删除此图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                analysis_RemoveFile(imgList_cherkrecord.get(0).getF_Id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();

                // Returning true consumes the long press, so the ordinary click listener does not
                // also open the image viewer.
                return true;
            }
        });
        iv_image_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(SafetyCheckRecordDetailActivity.this).setTitle("系统提示").setMessage("是否要删除此图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                analysis_RemoveFile(imgList_cherkrecord.get(1).getF_Id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                return true;
            }
        });
        iv_image_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(SafetyCheckRecordDetailActivity.this).setTitle("系统提示").setMessage("是否要删除此图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                analysis_RemoveFile(imgList_cherkrecord.get(2).getF_Id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                return true;
            }
        });
        iv_image_4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(SafetyCheckRecordDetailActivity.this).setTitle("系统提示").setMessage("是否要删除此图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                analysis_RemoveFile(imgList_cherkrecord.get(3).getF_Id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                return true;
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata();
            }
        });
        tv_more_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full gallery and tags the caller in the pic extra. The bundle added
                // alongside it is empty.
                Intent intent = new Intent(SafetyCheckRecordDetailActivity.this, SafetyGridViewActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("pic", "SafetyCheckRecordDetailActivity");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Only forwards to analysis_save; no field is checked first.
     */
    private void savedata() {

        analysis_save();
    }

    /**
     * Builds one JSON object from the record id, the logged-in user's id, name and organisation,
     * and the text of the four editable fields. The two lists are embedded as JSON strings
     * produced by Gson, not as nested arrays.
     */
    public void analysis_save() {
        try {
            JSONObject json = new JSONObject();
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<String, Object>();
            json.put("keyValue", checkRecordId);
            json.put("CreatorID", BelteroApp.F_UserId);
            json.put("Creator", BelteroApp.Logindata.getF_RealName());
            json.put("CoID", BelteroApp.Logindata.getF_OrganizeId());
            json.put("description", tv_description.getText().toString());
            json.put("BeginDate", tv_begindate.getText().toString());
            json.put("EndDate", tv_enddate.getText().toString());
            json.put("summary", tv_Summary.getText().toString());
            gson.toJson(list_data_questionsuggest);
            // For example, a two-entry question list becomes a string value that itself holds a
            // JSON array of two objects.
            json.put("strManageQuestionSuggest", gson.toJson(list_data_questionsuggest));
            json.put("strManageDanger", gson.toJson(list_data_hiddendanger));
            // Files are not sent with the record; they are uploaded separately through RequestURL.
            json.put("strFileAnnexesEntitys", "");

            // The whole object goes into the map under an empty key. How XUtil.Post turns the map
            // into a request body is decided there.
            map.put("", json);

            String url = HttpNetUrl.new_CheckRecordGroupSave;
            // On success the screen closes. On error it stays open with the fields intact, so the
            // user can press save again.
            XUtil.Post(url, map, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(SafetyCheckRecordDetailActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String response) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    SafetyCheckRecordDetailActivity.this.finish();
                }

            });


            // The dialog is shown after the request is queued. On first creation, the custom
            // loading layout is set on the window after show(), because an AlertDialog builds its
            // own content when first shown and would replace anything set before. Later calls only
            // reshow it.
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(
                        R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the popup choice. The camera option goes through the permission check. The album
     * option opens the picker with request code 100, and onActivityResult uploads the result.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {

                case R.id.photograph:
                    // takePhoto runs here if CAMERA is already granted. Otherwise the request is
                    // made and onRequestPermissionsResult opens the camera once it is granted.
                    requestPermissions();
                    break;
                case R.id.photo:
                    Album.startAlbum(SafetyCheckRecordDetailActivity.this, 100, 10);
                    break;
                default:
                    break;
            }
        }

    };
    private View.OnClickListener itemsOnClick1 = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {

                case R.id.photograph:
                    requestPermissions();
                    break;
                case R.id.photo:
                    Album.startAlbum(SafetyCheckRecordDetailActivity.this, 100, 10);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 已选图片路径
     */
    ArrayList<String> pathList1 = new ArrayList<>();
    /**
     * Counts album picks against the three-image cap in onActivityResult. It only grows, so picks
     * that were later deleted still count. pathList1 collects the same paths.
     */
    ArrayList<String> mImageList = new ArrayList<>();

    /**
     * This initializer runs when the activity object is built, before onCreate, so it captures
     * whatever checkRecordId held at that moment: the empty default or the id from an earlier
     * screen. onCreate rebuilds the URL once the real id is known. BelteroApp.Logindata must
     * already be non-null when the activity is instantiated.
     */
    String RequestURL = HttpNetUrl.new_uploadimage + "keyValue=" + checkRecordId + "&" +
            "DataItemEncode=SaveFilePath&DataItemName=DemoFilePath&f_fileType=1&moduletype=检查登记&isSavePdf=&userId=" + BelteroApp.F_UserId + "&userName=" + BelteroApp.Logindata.getF_RealName() + "";


    /**
     * Code 103 is the camera result and 100 the album result. Cancelled pickers and any other
     * codes fall through with nothing done.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            // Relies on fileUri set by takePhoto or restored in onCreate. The camera wrote the
            // photo to that path, so the returned intent is not consulted.
            File file = new File(fileUri.getPath());
            uploadFile1(file, RequestURL);

        } else if (resultCode == RESULT_OK && requestCode == 100) {
            List<String> pathList = new ArrayList<>();
            pathList = Album.parseResult(data);
            // Example: with two album picks already counted and three new paths, the first is
            // uploaded and counted, bringing the total to three. Each of the other two shows the
            // limit toast.
            for (int i = 0; i < pathList.size(); i++) {
                if (mImageList.size() < 3) {
                    File file = new File(pathList.get(i));
                    pathList1.add(pathList.get(i));
                    mImageList.add(pathList.get(i));
                    // Each file gets its own request and the requests are not chained, so several
                    // refreshes of the file list may follow one pick.
                    uploadFile1(file, RequestURL);

                } else {
                    Toast.makeText(SafetyCheckRecordDetailActivity.this,"最多上传三张图片",Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    public void uploadFile2(final File file, String RequestURL) {


    }

    /**
     * Posts one file as multipart form data under the part name Filedata to the given address,
     * whose query carries the record id and user. A successful reply is only logged before the
     * file list is fetched again. A failure is only logged, so the user sees no message.
     */
    public void uploadFile1(File file, final String RequestURL) {
        RequestParams params = new RequestParams(RequestURL);
        //这里可以添加请求头部信息
        params.addHeader("Content-Type", "application/json");
        Map<String, Object> map = new HashMap<>();
        map.put("Filedata", file);
        MultipartBody body = new MultipartBody(map, "UTF-8");
        params.setRequestBody(body);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                // The refetch, not the upload reply, is what puts the new image on a tile.
                analysis1(checkRecordId);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("请求失败：" + ex.toString());
            }
        });
    }


    //android上传文件到服务器
    public int uploadFile(File file, String RequestURL) {
        // A blocking counterpart of uploadFile1 that writes the multipart body by hand over
        // HttpURLConnection. It returns the HTTP status, or 0 when file is null or an exception is
        // thrown before the status is read.
        String BOUNDARY = UUID.randomUUID().toString();  //边界标识   随机生成
        // Body layout, with B as the boundary: --B CRLF, the two part headers, an empty line, the
        // raw file bytes, CRLF, and finally --B-- CRLF to close the body.
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "application/json";        //内容类型
        int res = 0;
        try {
            URL url = new URL(RequestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);  //允许输入流
            conn.setDoOutput(true); //允许输出流
            conn.setUseCaches(false);  //不允许使用缓存
            conn.setRequestMethod("POST");  //请求方式
            conn.setRequestProperty("Charset", CHARSET);  //设置编码
            conn.setRequestProperty("connection", "keep-alive");
            // The boundary announced in this header must match the one written around the part
            // below, or the server cannot split the body.
            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

            if (file != null) {
                /**
                 * 当文件不为空，把文件包装并且上传
                 */
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                StringBuffer sb = new StringBuffer();
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                /**
                 * 这里重点注意：
                 * name里面的值为服务器端需要key   只有这个key 才可以得到对应的文件
                 * filename是文件的名字，包含后缀名的   比如:abc.png
                 */
                sb.append("Content-Disposition: form-data; name=\"Filedata\"; filename=\"" + file.getName() + "\"" + LINE_END);
                sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END);

                sb.append(LINE_END);
                dos.write(sb.toString().getBytes());
                InputStream is = new FileInputStream(file);
                // Copies the file in 1024-byte chunks. read returns -1 at end of file, which ends
                // the loop.
                byte[] bytes = new byte[1024];
                int len = 0;
                while ((len = is.read(bytes)) != -1) {
                    dos.write(bytes, 0, len);
                }
                is.close();
                dos.write(LINE_END.getBytes());
                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                dos.write(end_data);
                dos.flush();
                /**
                 * 获取响应码  200=成功
                 * 当响应成功，获取响应的流
                 */
                res = conn.getResponseCode();
                Log.e(TAG, "response code:" + res);

                // Only status 200 leads to reading a body. Any other status is logged and returned
                // as it is.
                if (res == 200) {
                    Log.e(TAG, "request success");
                    InputStream input = conn.getInputStream();
                    StringBuffer sb1 = new StringBuffer();
                    int ss;
                    while ((ss = input.read()) != -1) {
                        sb1.append((char) ss);
                    }
                    result = sb1.toString();
                    Log.e(TAG, "result : " + result);

                    // 解析返回结果，读取新文件的id和name
                    if (result != null) {
                        try {
                            // The reply is expected to be a JSON array of objects with id and
                            // newname. Any other shape ends in a JSONException, which is printed
                            // while the status is still returned.
                            JSONArray arr = new JSONArray(result);
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject temp = (JSONObject) arr.get(i);
                                String newid = temp.getString("id"); // 获取新文件id
                                String newname = temp.getString("newname"); // 获取新文件name
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {

                    Log.e(TAG, "request error");
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Checks CAMERA only. When it is already granted the camera opens at once; otherwise request
     * code 100 routes the answer to onRequestPermissionsResult.
     */
    private void requestPermissions() {
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SafetyCheckRecordDetailActivity.this,
                    new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            takePhoto();  //打开相机

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 授权后再打开相机，被拒时提示
        if (requestCode == 100) {
            // An empty result array, which the platform delivers when the request is interrupted,
            // is treated as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "我们需要的相机权限被您拒绝，请开启后再使用此功能", Toast.LENGTH_LONG).show();
            }
        } else {
            // Other request codes get the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The target file is created first so the camera app has somewhere to write. fileUri is stored
     * before launch because onActivityResult reads it instead of the returned intent.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mPhotoFile = saveImagePath();
        fileUri = Uri.fromFile(mPhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 103);
    }

    /**
     * Builds the target under SafetyCheck/CheckID/Pic on external storage and creates the folders
     * when missing. The name is the current time to the second plus Image.png. Two photos taken in
     * the same second therefore map to the same file, and an existing file is reused rather than
     * recreated.
     */
    private File saveImagePath() {
        File mPhotoFile = null;
        File skRoot = Environment.getExternalStorageDirectory();  //取SD卡路径
        File newFiless = new File(skRoot + "/SafetyCheck/CheckID/Pic/");
        if (!newFiless.exists()) {
            newFiless.mkdirs();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        String newName = time + "Image.png";     //照片名称
        try {
            String mPhotoPath = newFiless + "/" + newName;      //拍照图片路径和名称
            mPhotoFile = new File(mPhotoPath);
            if (!mPhotoFile.exists()) {
                mPhotoFile.createNewFile();
            }
        } catch (IOException e) {
            // The File object is still returned here, since it was assigned before createNewFile
            // ran; only the toast reports the problem.
            Toast.makeText(this, "No such file or directory", Toast.LENGTH_LONG).show();
        }
        return mPhotoFile;
    }



    /**
     * Fetches the record by id, passing an empty-keyed placeholder parameter. The reply fills the
     * views from the first record and replaces all three static lists with the server's copies.
     */
    public void analysis(String checkRecordId) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            String url = HttpNetUrl.new_CheckRecordGroupDataById + checkRecordId;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(SafetyCheckRecordDetailActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String response) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    // The whole reply is one object from which the three lists are taken. Every
                    // view below reads entry 0, so the reply must contain at least one check
                    // record.
                    CheckRecordGroupDatabean checkRecordGroupDatabean = gson.fromJson(response, CheckRecordGroupDatabean.class);
                    list_data_checkrecord = checkRecordGroupDatabean.getCheckRecordData();
                    list_data_questionsuggest = checkRecordGroupDatabean.getQuestionSuggestdata();
                    list_data_hiddendanger = checkRecordGroupDatabean.getHiddenDangerdata();
                    Log.e("BNV", "onSuccess: " + response);
                    // substring(0, 10) keeps the date part of a value laid out as yyyy-MM-dd
                    // followed by a time.
                    tv_begindate.setText(list_data_checkrecord.get(0).getBeginDate().substring(0, 10));
                    tv_enddate.setText(list_data_checkrecord.get(0).getEndDate().substring(0, 10));
                    tv_TargetName.setText((list_data_checkrecord.get(0).getTargetName()));
                    tv_questionNumber.setText("" + list_data_questionsuggest.size());
                    tv_hiddendangerNumber.setText("" + list_data_hiddendanger.size());
                    tv_description.setText((list_data_checkrecord.get(0).getDescription()));
                    tv_Summary.setText((list_data_checkrecord.get(0).getSummary()));
                }

            });


            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(
                        R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Deletes one file by id. On success it fetches the file list again, so the tiles close up:
     * deleting the second of four leaves three tiles, and the fourth is hidden. On error it only
     * dismisses the dialog, with no message.
     */
    public void analysis_RemoveFile(String id) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            String url = HttpNetUrl.new_RemoveFile + id;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String response) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    analysis1(checkRecordId);
                }

            });

            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(
                        R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Lists the record's files, with the type and state query values fixed at 1. The reply's data
     * replaces imgList_cherkrecord and the tiles are redrawn.
     */
    public void analysis1(String id) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            String url = HttpNetUrl.new_GetFilesByKeyValueID + id + "&type=1&state=1";
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String response) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    Filesbean filesbean = gson.fromJson(response, Filesbean.class);
                    // The click, long-click and display code all read this replaced list from now
                    // on.
                    imgList_cherkrecord = filesbean.getData();
                    dispaly();
                }

            });

            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(
                        R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Hides all four tiles, then loads and shows one tile for each of the first four entries.
     * Entries past the fourth appear only in the gallery opened from tv_more_image. Called from
     * onResume and after each file-list reply.
     */
    private void dispaly() {
        // Tiles are 120 dp squares with 5 dp rounded corners and centre cropping, and use the same
        // placeholder while loading and on failure.
        ImageOptions imageOptions = new ImageOptions.Builder()
                // 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setCrop(true)        // 很多时候设置了合适的scaleType就不需要它了.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        // 加载中的图片
                .setLoadingDrawableId(R.mipmap.pic)
                        // 加载失败的图片
                .setFailureDrawableId(R.mipmap.pic)
                        // 加载gif的时候不要使用asBitmap加载, 否则不会动.
                .setIgnoreGif(false)
                .setCircular(false)
                .setSquare(true)
                .build();

        String url = "";
        iv_image_1.setVisibility(View.GONE);
        iv_image_2.setVisibility(View.GONE);
        iv_image_3.setVisibility(View.GONE);
        iv_image_4.setVisibility(View.GONE);
        for (int i = 0; i < imgList_cherkrecord.size(); i++) {
            try {
                // utf-8 is a charset every Java platform must support, so the encoding exception
                // does not arise and url always holds the current entry's path.
                url = URLEncoder.encode(imgList_cherkrecord.get(i).getF_FilePath(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (i == 0) {
                // Each tile loads from the fixed resource base address plus the encoded path, the
                // same address the tap handlers pass to the viewer.
                x.image().bind(iv_image_1, "http://safety.example/Resource/" + url, imageOptions);
                iv_image_1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                x.image().bind(iv_image_2, "http://safety.example/Resource/" + url, imageOptions);
                iv_image_2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                x.image().bind(iv_image_3, "http://safety.example/Resource/" + url, imageOptions);
                iv_image_3.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                x.image().bind(iv_image_4, "http://safety.example/Resource/" + url, imageOptions);
                iv_image_4.setVisibility(View.VISIBLE);
            }
        }
    }

}
