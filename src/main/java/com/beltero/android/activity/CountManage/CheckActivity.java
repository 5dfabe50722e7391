/*
 * Edits one hidden-danger record, the entry of
 * SafetyCheckRecordDetailActivity.list_data_hiddendanger picked by the "positon" intent extra, and
 * manages the photos stored on the server for it. onCreate fills the form from that entry.
 * analysis1 then fetches the record's file list into the static imgList_Check, and dispaly binds
 * up to four of those files into the thumbnails. New photos come from the album picker (result
 * 100) or the camera (result 103, after the CAMERA permission). uploadFile1 posts them, and every
 * successful upload or delete runs analysis1 again, so the thumbnails follow the server's list.
 * savedata writes the form back into the same list entry in place and finishes; the chosen person
 * in charge arrives through manage_hiddendangerEditActivity.zhengairen, which onResume reads and
 * savedata clears.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.custom.SelectPicPopupWindow;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.entity.bean.FilesEntity;
import com.beltero.android.entity.bean.Filesbean;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CheckActivity extends Activity {

    private static final String IMAGE = "image";
    @ViewInject(R.id.spinner_danger_type)
    private Spinner spinner_danger_type;
    @ViewInject(R.id.btn_ok)
    private Button btn_ok;
    @ViewInject(R.id.danger_name)
    private EditText danger_name;
    @ViewInject(R.id.danger_place)
    private EditText danger_place;
    @ViewInject(R.id.danger_character_describe)
    private EditText danger_character_describe;
    @ViewInject(R.id.preventive_measurement)
    private EditText preventive_measurement;
    @ViewInject(R.id.direct_loss)
    private EditText direct_loss;
    @ViewInject(R.id.indirect_loss)
    private EditText indirect_loss;
    @ViewInject(R.id.injury_people_amount)
    private EditText injury_people_amount;
    @ViewInject(R.id.reform_suggestion)
    private EditText reform_suggestion;
    @ViewInject(R.id.remarks)
    private EditText remarks;
    @ViewInject(R.id.company_checked)
    private EditText company_checked;
    @ViewInject(R.id.people_in_charge)
    private TextView people_in_charge;
    @ViewInject(R.id.check_phone_number)
    private TextView check_phone_number;
    @ViewInject(R.id.find_date)
    private TextView find_date;
    @ViewInject(R.id.reform_date)
    private TextView reform_date;
    Button btn, btn2;
    /**
     * Dialog ids passed to showDialog by the two date buttons; onCreateDialog switches on these
     * same values to decide which picker and which listener to build.
     */
    final int DATE_DIALOG = 1;
    final int DATE_DIALOG2 = 2;
    Button choose_people_btn;
    private ImageView iv_check_image_add;
    @ViewInject(R.id.iv_seting_back)
    private ImageView iv_seting_back;
    private ImageView iv_image_1, iv_image_2, iv_image_3, iv_image_4;
    private UserManager userManager;
    String RequestURL;
    ArrayList<String> pathList1 = new ArrayList<>();
    /**
     * Counts album images accepted by this activity instance. onActivityResult stops taking album
     * picks once it holds three; camera shots and deletions never change it, and it starts empty
     * again only when the activity is created anew.
     */
    ArrayList<String> mImageList = new ArrayList<>();
    /**
     * The file the camera app is asked to write into. fileUri is its Uri, and it is the value
     * onSaveInstanceState keeps so result 103 can still find the photo after recreation.
     */
    private File mPhotoFile;
    private Uri fileUri;
    private String photoPath, id;
    private String photoName;
    /**
     * Replaced as a whole by each successful analysis1 call with the server's file list for this
     * record. dispaly and the tap and long-press handlers index into it by position 0 to 3, so
     * index i always matches thumbnail i+1 after a redraw.
     */
    public static List<FilesEntity> imgList_Check = new ArrayList<>();
    /**
     * Loading dialog shared by analysis1 and analysis_RemoveFile. It is built on first use, reused
     * for later requests, dismissed by their callbacks, and dismissed again in onDestroy if it is
     * still on screen.
     */
    private Dialog dialog;
    private TextView tv_more_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before x.view().inject, because injection looks up the annotated
        // ids in it. Injection must run before initOnClick, which uses the injected back button.
        setContentView(R.layout.activity_check);
        Utils.onChangeTitle(CheckActivity.this, R.color.tit_bule);
        x.view().inject(this);
        initOnClick();
        // Only the camera target Uri is restored. Form text and the picked dates are not put in
        // the Bundle by this class.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
        // A missing extra gives index 0, so the first entry of the shared list is edited.
        positon = getIntent().getIntExtra("positon", 0);
        // 上传地址需要当前隐患的ID，因此在取得positon之后生成
        RequestURL = HttpNetUrl.new_uploadimage + "keyValue=" +
                SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                        get(positon).getID() + "&DataItemEncode=SaveFilePath&DataItemName=DemoFilePath&f_fileType=1&moduletype=隐患管理&isSavePdf=&userId="
                + BelteroApp.F_UserId + "&userName=" + BelteroApp.Logindata.getF_RealName();
        // Kept for Toasts raised outside direct activity methods.
        context = this;
        userManager = UserManager.getUserManager(CheckActivity.this);
        // initView must run before initListener, since the listeners are attached to the views it
        // looks up. initdata needs both the injected fields and positon set above.
        initView();
        initListener();
        initdata();
        //获取默认的当前时间
        btn = (Button) findViewById(R.id.btn_find_date);
        find_date = (TextView) findViewById(R.id.find_date);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG);
            }
        });
        btn2 = (Button) findViewById(R.id.btn_reform_date);
        reform_date = (TextView) findViewById(R.id.reform_date);
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG2);
            }

        });
        // The pickers start on today's date. This only seeds the dialogs; the text fields keep the
        // stored dates that initdata wrote until the user picks a new one.
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        final Calendar calendar2 = Calendar.getInstance();
        mYear2 = calendar2.get(Calendar.YEAR);
        mMonth2 = calendar2.get(Calendar.MONTH);
        mDay2 = calendar2.get(Calendar.DAY_OF_MONTH);
        choose_people_btn = (Button) findViewById(R.id.btn_people_in_charge);
        people_in_charge = (TextView) findViewById(R.id.people_in_charge);
        choose_people_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // No result is requested here. The chosen person is handed back through
                // manage_hiddendangerEditActivity.zhengairen and shown by onResume.
                Intent intent = new Intent(CheckActivity.this, SafetyZhengGaiRenActivity.class);
                startActivity(intent);
            }
        });
        //图片
        analysis1(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getID());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera app is in front; result 103 reads fileUri.
        outState.putParcelable("fileUri", fileUri);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy stops a showing dialog from outliving its window. A
        // request still in flight may later call dismiss on it again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initdata() {
        // The stored TypeId text is parsed and used directly as the spinner position. TypeId "3"
        // selects index 3, the fourth entry. A non-numeric value throws NumberFormatException and
        // stops onCreate.
        int type = Integer.parseInt(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getTypeId());
        spinner_danger_type.setSelection(type, true);
        danger_name.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getSubject());
        danger_place.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getAddress());
        danger_character_describe.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getFeatureInfo());
        preventive_measurement.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getTempPreventive());
        // The numeric loss and casualty values are turned into text by concatenation, so 0 shows
        // as "0" rather than as an empty field.
        direct_loss.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getDirectEconomicLoss()+"");
        indirect_loss.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getIndirectEconomicLoss()+"");
        injury_people_amount.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getCasualtiesNumber()+"");
        // Only the first ten characters are kept, which is the yyyy-MM-dd part of a longer
        // timestamp. A value shorter than ten characters is shown whole.
        find_date.setText(datePart(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getFoundDate()));
        reform_date.setText(datePart(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getAppointneatenTime()));
        reform_suggestion.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getRectificationSuggest());
        // The name and phone shown here can be replaced in onResume if a person was picked in the
        // chooser.
        people_in_charge.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getChargeman());
        check_phone_number.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getChargemanMobile());
        remarks.setText(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                get(positon).getDescription());
    }

    private void savedata() {
        // The check is for exact empty text only, so a field holding just spaces passes. On
        // failure a Toast is shown and the activity stays open with nothing written.
        if (danger_name.getText().toString().equals("") || danger_place.getText().toString().equals("")
                || danger_character_describe.getText().toString().equals("")
                || preventive_measurement.getText().toString().equals("") || find_date.getText().toString().equals("")
                || reform_date.getText().toString().equals("") || people_in_charge.getText().toString().equals("")) {
            Toast.makeText(CheckActivity.this, "带*标记的为必填项，请填写完整后再保存。", Toast.LENGTH_SHORT).show();
        } else {
            // Each spinner label is mapped back to a code from "1" to "8". A label not in this
            // chain leaves type as the empty string, and that empty string is stored.
            String type = "";
            String selectedType = spinner_danger_type.getSelectedItem().toString();
            if (selectedType.equals("消防类")) {
                type = "1";
            } else if (selectedType.equals("危险化学品")) {
                type = "2";
            } else if (selectedType.equals("特种设备")) {
                type = "3";
            } else if (selectedType.equals("用电安全")) {
                type = "4";
            } else if (selectedType.equals("危险作业")) {
                type = "5";
            } else if (selectedType.equals("机动车安全")) {
                type = "6";
            } else if (selectedType.equals("安全管理")) {
                type = "7";
            } else if (selectedType.equals("职业卫生安全")) {
                type = "8";
            }
            // Every setter below changes the shared list entry in place. Nothing is sent to the
            // server here, so the caller sees the edits through the same list object after finish.
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setTypeId(type);
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setSubject(danger_name.getText().toString());
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setAddress(danger_place.getText().toString());
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setFeatureInfo(danger_character_describe.getText().toString());
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setTempPreventive(preventive_measurement.getText().toString());
            String directLossText = direct_loss.getText().toString();
            // The direct loss, indirect loss and casualty fields are not in the required check
            // above. Empty text is stored as 0; any other text that is not a whole number makes
            // parseInt throw NumberFormatException here.
            int directLoss = parseOptionalInt(directLossText);
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setDirectEconomicLoss(directLoss);
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setIndirectEconomicLoss(parseOptionalInt(indirect_loss.getText().toString()));
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setCasualtiesNumber(parseOptionalInt(injury_people_amount.getText().toString()));
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setFoundDate(find_date.getText().toString());
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setAppointneatenTime(reform_date.getText().toString());
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setRectificationSuggest(reform_suggestion.getText().toString());
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setChargemanMobile(check_phone_number.getText().toString());
            // The chargeman id, company id and name are replaced only when a person was chosen in
            // the chooser. Otherwise the entry keeps its earlier values, and the name shown in
            // people_in_charge is not written back. The phone number is written back in both
            // cases.
            if (manage_hiddendangerEditActivity.zhengairen.getF_userid() != null) {
                SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                        get(positon).setChargemanID(manage_hiddendangerEditActivity.zhengairen.getF_userid());
                SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                        get(positon).setCoID(manage_hiddendangerEditActivity.zhengairen.getCoid());
                SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                        get(positon).setChargeman(manage_hiddendangerEditActivity.zhengairen.getName());
            }
            SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                    get(positon).setDescription(remarks.getText().toString());
            // Clearing the id makes onResume and the next save treat no person as chosen. This
            // runs only on a successful save; leaving by the back button keeps the selection.
            manage_hiddendangerEditActivity.zhengairen.setF_userid(null);
            finish();
        }
    }

    /**
     * Keeps the first ten characters. For example, a value in the form yyyy-MM-ddTHH:mm:ss (19
     * characters) becomes yyyy-MM-dd. A value of ten characters or fewer is returned unchanged,
     * and a null value throws NullPointerException.
     */
    private static String datePart(String value) {
        return value.length() > 10 ? value.substring(0, 10) : value;
    }

    private static int parseOptionalInt(String text) {
        // "" gives 0 and "12" gives 12. " 5", "1.5" or text beyond the int range throw
        // NumberFormatException.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private void initOnClick() {
        // The back icon finishes without calling savedata, so every edit on the form is dropped.
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Picker state for the found date (no suffix) and the reform date (suffix 2). Months are
     * zero-based, as Calendar and DatePicker give them.
     */
    int mYear, mMonth, mDay, mYear2, mMonth2, mDay2;

    @Override
    protected Dialog onCreateDialog(int id) {
        // An id other than the two date ids returns null, so showDialog shows nothing. Managed
        // dialogs are built once by this method and reused, so a later showDialog for the same id
        // shows the cached picker.
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG:
                dialog = new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
                break;
            case DATE_DIALOG2:
                dialog = new DatePickerDialog(this, mdateListener2, mYear2, mMonth2, mDay2);
                break;
        }
        return dialog;
    }

    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Stores the choice and rewrites find_date from it. The stored record itself changes
            // only when savedata runs.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            display1();
        }
    };
    private DatePickerDialog.OnDateSetListener mdateListener2 = new DatePickerDialog.OnDateSetListener() {

        /**
         *
         * params：view：该事件关联的组件 params：year2：当前选择的年 params：monthOfYear2：当前选择的月
         * params：dayOfMonth2：当前选择的日
         *
         */
        @Override
        public void onDateSet(DatePicker view, int year2, int monthOfYear2, int dayOfMonth2) {
            mYear2 = year2;
            mMonth2 = monthOfYear2;
            mDay2 = dayOfMonth2;
            display2();
        }
    };

    // 当DatePickerDialog关闭时，更新日期显示
    public void display1() {
        // The month is shifted from zero-based, and nothing is zero-padded. Picking month index 2
        // on day 5 shows "<year>-3-5 " with a trailing space. savedata stores this text as is, so
        // it differs in shape from the yyyy-MM-dd form that initdata shows. The trailing space
        // also means the field is never empty for the required check.
        find_date.setText(new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay)
                .append(" "));
    }

    public void display2() {
        reform_date.setText(new StringBuffer().append(mYear2).append("-").append(mMonth2 + 1).append("-").append(mDay2)
                .append(" "));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 comes from takePhoto. The camera wrote into the file named by fileUri, given
        // as EXTRA_OUTPUT, so data is not read. fileUri survives recreation through
        // onSaveInstanceState.
        if (resultCode == RESULT_OK && requestCode == 103) {
            File file = new File(fileUri.getPath()); // 这里就是拍照后的图片存储地址了
            uploadFile1(file, RequestURL);
        } else if (resultCode == RESULT_OK && requestCode == 100) {
            List<String> pathList = new ArrayList<>();
            pathList = Album.parseResult(data);
            for (int i = 0; i < pathList.size(); i++) {
                if (mImageList.size() < 3) {
                    File file = new File(pathList.get(i));
                    pathList1.add(pathList.get(i));
                    mImageList.add(pathList.get(i));
                    uploadFile1(file, RequestURL);
                } else {
                    Toast.makeText(this, "最多上传三张图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /*
     * 初始化资源
     */

    public void initView() {
        //照片
        iv_check_image_add = (ImageView) findViewById(R.id.check_upload_image_add);
        iv_image_1 = (ImageView) findViewById(R.id.check_upload_image1);
        iv_image_2 = (ImageView) findViewById(R.id.check_upload_image2);
        iv_image_3 = (ImageView) findViewById(R.id.check_upload_image3);
        iv_image_4 = (ImageView) findViewById(R.id.check_upload_image4);
        tv_more_image = (TextView) findViewById(R.id.check_more_image);
    }

    /*
     * 监听资源文件
     */
    public void initListener() {
        tv_more_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the grid screen with the "pic" extra naming this activity as the caller.
                // The Bundle added with it is empty.
                Intent intent = new Intent(CheckActivity.this, SafetyGridViewActivity.class);
                Bundle bundle1 = new Bundle();
                intent.putExtra("pic", "CheckActivity");
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        });
        iv_check_image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup routes its two buttons to itemsOnClick, which dismisses it first. It
                // is anchored at the bottom of the layout_mapact_daohang view.
                menuWindow = new SelectPicPopupWindow(CheckActivity.this, itemsOnClick);
                menuWindow.showAtLocation((View) findViewById(R.id.layout_mapact_daohang),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckActivity.this.savedata();
            }
        });
        iv_image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap opens the viewer on the server address of the first file. URLEncoder
                // encodes the whole stored path, slashes included, and if encoding fails URL stays
                // empty, so only the bare prefix is passed on.
                if (imgList_Check.size() > 0) {
                    String URL = "";
                    try {
                        URL = URLEncoder.encode(imgList_Check.get(0).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://safety.cgs.gov.cn/Resource/" + URL;
                    if (ivPath1 == null) {

                    } else {
                        Intent intent = new Intent(CheckActivity.this, ChekImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(CheckActivity.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same as the first thumbnail, for the file at index 1.
        iv_image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgList_Check.size() > 0) {
                    String URL = "";
                    try {
                        URL = URLEncoder.encode(imgList_Check.get(1).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://safety.cgs.gov.cn/Resource/" + URL;
                    if (ivPath1 == null) {
                    } else {
                        Intent intent = new Intent(CheckActivity.this, ChekImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(CheckActivity.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same as the first thumbnail, for the file at index 2.
        iv_image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgList_Check.size() > 0) {
                    String URL = "";
                    try {
                        URL = URLEncoder.encode(imgList_Check.get(2).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://safety.cgs.gov.cn/Resource/" + URL;
                    if (ivPath1 == null) {
                    } else {
                        Intent intent = new Intent(CheckActivity.this, ChekImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(CheckActivity.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same as the first thumbnail, for the file at index 3.
        iv_image_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgList_Check.size() > 0) {
                    String URL = "";
                    try {
                        URL = URLEncoder.encode(imgList_Check.get(3).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://safety.cgs.gov.cn/Resource/" + URL;
                    if (ivPath1 == null) {
                    } else {
                        Intent intent = new Intent(CheckActivity.this, ChekImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(CheckActivity.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_image_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(CheckActivity.this)
                        .setTitle("系统提示")
                        .setMessage("是否要删除此图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion is asked for by the file's server id. The thumbnails
                                // change only after the reload that analysis_RemoveFile starts on
                                // success.
                                analysis_RemoveFile(imgList_Check.get(0).getF_Id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                        .show();
                // The long press is consumed, so lifting the finger does not also open the image.
                return true;
            }
        });
        // Same confirm-and-delete flow as the first thumbnail, for index 1.
        iv_image_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(CheckActivity.this)
                        .setTitle("系统提示")
                        .setMessage("是否要删除此图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                analysis_RemoveFile(imgList_Check.get(1).getF_Id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                        .show();
                return true;
            }
        });
        // Same confirm-and-delete flow as the first thumbnail, for index 2.
        iv_image_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(CheckActivity.this)
                        .setTitle("系统提示")
                        .setMessage("是否要删除此图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                analysis_RemoveFile(imgList_Check.get(2).getF_Id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                        .show();
                return true;
            }
        });
        // Same confirm-and-delete flow as the first thumbnail, for index 3.
        iv_image_4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(CheckActivity.this)
                        .setTitle("系统提示")
                        .setMessage("是否要删除此图片")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                analysis_RemoveFile(imgList_Check.get(3).getF_Id());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                        .show();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a person chosen in SafetyZhengGaiRenActivity each time the screen returns. A
        // non-null id means a choice is pending that savedata has not cleared yet.
        if (manage_hiddendangerEditActivity.zhengairen.getF_userid() != null) {
            people_in_charge.setText(manage_hiddendangerEditActivity.zhengairen.getName());
            check_phone_number.setText(manage_hiddendangerEditActivity.zhengairen.getF_mobile());
        }
        // Redraws from the last fetched imgList_Check without asking the server again.
        dispaly();
    }

    SelectPicPopupWindow menuWindow;
    private int positon;
    private Context context;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before either action, so it does not stay over the picker or
            // the camera.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.photo:
                    // Request code 100 is the one onActivityResult matches for album results.
                    Album.startAlbum(CheckActivity.this, 100, 10);
                    break;
                case R.id.photograph:
                    requestPermissions();
                    break;
            }
        }
    };

    private void requestPermissions() {
        // The camera is started at once only when CAMERA is already granted. Otherwise
        // onRequestPermissionsResult starts it after the user answers.
        if (ContextCompat.checkSelfPermission(this, android.Manifest
                .permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android
                    .Manifest.permission.CAMERA}, 100);
        } else {
            takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
            String[] permissions, @NonNull int[] grantResults) {
        // Permission results use their own callback, so reusing 100 here does not clash with the
        // album's activity result code 100. An empty grantResults means the request was
        // interrupted, and it is treated as a denial.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager
                    .PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "我们需要的相机权限被您拒绝，请开启后再使用此功能", Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file is made before the intent starts. onActivityResult uploads the file
        // named by fileUri without checking its contents.
        mPhotoFile = saveImagePath();
        fileUri = Uri.fromFile(mPhotoFile);//将mPhotoFile类型压缩成uri类型
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 103);
    }

    private void bitmapFactory(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        options.inJustDecodeBounds = false;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            String extension = path.substring(path.lastIndexOf(".") + 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());
            String newName = time + "Image" + "." + extension;
            File file = new File(path);
            File skRoot = Environment.getExternalStorageDirectory();
            File newFiless = new File(skRoot + "/PointUtil" + "/PointID" + "/Pic" + "/");
            if (!newFiless.exists()) {
                newFiless.mkdirs();
            }
            if (newFiless.exists()) {
                File file1 = new File(newFiless, newName);
                file1.createNewFile();
                FileUtil.fileChannelCopy(file, file1);
                PointFileTab pointFileTab = new PointFileTab(newName, id + "", IMAGE, "文件描述", file1.getPath());
                userManager.addPointFileTab(pointFileTab);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void bitmapFactory1(String uri, int shu) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        options.inJustDecodeBounds = false;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            String path = uri;
            String extension = path.substring(path.lastIndexOf(".") + 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());
            String newName = shu + time + "Image" + "." + extension;
            File file = new File(path);
            File skRoot = Environment.getExternalStorageDirectory();
            File newFiless = new File(skRoot + "/PointUtil" + "/PointID" + "/Pic" + "/");
            if (!newFiless.exists()) {
                newFiless.mkdirs();
            }
            if (newFiless.exists()) {
                File file1 = new File(newFiless, newName);
                file1.createNewFile();
                FileUtil.fileChannelCopy(file, file1);
                PointFileTab pointFileTab = new PointFileTab(newName, id + "", IMAGE, "文件描述", file1.getPath());
                userManager.addPointFileTab(pointFileTab);
                Toast.makeText(context, "图片添加成功", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //生成路径和图片名字
    private File saveImagePath() {
        // Shots go into a fixed folder under external storage, named by a timestamp with
        // one-second resolution. A second shot in the same second reuses the existing file,
        // because creation is skipped when it already exists.
        File mPhotoFile = null;
        File skRoot = Environment.getExternalStorageDirectory();
        File newFiless = new File(skRoot + "/SafetyCheck" + "/CheckID" + "/Pic" + "/");
        if (!newFiless.exists()) {
            newFiless.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        String newName = time + "Image" + ".png";
        try {
            String mPhotoPath = newFiless + "/" + newName;
            mPhotoFile = new File(mPhotoPath);
            if (!mPhotoFile.exists()) {
                mPhotoFile.createNewFile();
            }
        } catch (IOException e) {
            // On failure the File object is still returned and only this Toast reports the error.
            Toast.makeText(this, "No such file or directory", Toast.LENGTH_LONG).show();
        }
        return mPhotoFile;
    }

    /**
     * 删除照片
     */
    public void analysis_RemoveFile(String id) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            // The id is appended directly to the remove address. On success the list is fetched
            // again; on error the dialog is closed and imgList_Check keeps its old entries.
            String url = HttpNetUrl.new_RemoveFile + id;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    analysis1(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                            get(positon).getID());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
            // The loading dialog is shown right after the request is started. The first call
            // builds it with a custom content view; later calls reuse and show it.
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(CheckActivity.this).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(CheckActivity.this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView text = (TextView) layout.findViewById(R.id.tv_popdialog);
                text.setText("正在加载,请稍后...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片列表
     */
    public void analysis1(String id) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            // Asks the server for this record's files with the fixed type and state filters.
            String url = HttpNetUrl.new_GetFilesByKeyValueID + id + "&type=1&state=1";
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    // The response replaces imgList_Check as a whole, and dispaly redraws all four
                    // slots from it. On error only the dialog is closed and the previous list and
                    // thumbnails stay.
                    Filesbean filesbean = gson.fromJson(result, Filesbean.class);
                    imgList_Check = filesbean.getData();
                    dispaly();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }
            });
            // Same lazy creation and reuse of the loading dialog as in analysis_RemoveFile.
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(CheckActivity.this).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(CheckActivity.this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView text = (TextView) layout.findViewById(R.id.tv_popdialog);
                text.setText("正在加载,请稍后...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispaly() {
        // Thumbnails load as 120dp squares with 5dp rounded corners. The same placeholder is shown
        // while loading and on failure.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                // 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.pic)
                .setFailureDrawableId(R.mipmap.pic)
                .setIgnoreGif(false)   // 是否忽略GIF格式的图片
                .setCircular(false)
                .setSquare(true).build();
        String url = "";
        // All four slots are hidden first, so slots without a file stay hidden. With two files,
        // slots 1 and 2 are shown and slots 3 and 4 stay gone.
        iv_image_1.setVisibility(View.GONE);
        iv_image_2.setVisibility(View.GONE);
        iv_image_3.setVisibility(View.GONE);
        iv_image_4.setVisibility(View.GONE);
        // Entries after the fourth are looped over but not shown. Each shown file's stored path is
        // URL-encoded and appended to the resource prefix.
        for (int i = 0; i < imgList_Check.size(); i++) {
            try {
                url = URLEncoder.encode(imgList_Check.get(i).getF_FilePath(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (i == 0) {
                x.image().bind(iv_image_1, "http://safety.cgs.gov.cn/Resource/" + url, imageOptions);
                iv_image_1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                x.image().bind(iv_image_2, "http://safety.cgs.gov.cn/Resource/" + url, imageOptions);
                iv_image_2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                x.image().bind(iv_image_3, "http://safety.cgs.gov.cn/Resource/" + url, imageOptions);
                iv_image_3.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                x.image().bind(iv_image_4, "http://safety.cgs.gov.cn/Resource/" + url, imageOptions);
                iv_image_4.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 上传图片
     */
    public void uploadFile1(File file, String RequestURL) {
        // The file is sent as the single multipart field "Filedata". The record id and the
        // uploader's id and name travel in the query string of RequestURL, which onCreate built.
        RequestParams params = new RequestParams(RequestURL);
        params.addHeader("Content-Type", "application/json");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("Filedata", file);
        MultipartBody body = new MultipartBody(map, "UTF-8");
        params.setRequestBody(body);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求结果：" + result);
                analysis1(SafetyCheckRecordDetailActivity.list_data_hiddendanger.
                        get(positon).getID());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed upload is only logged, and the user gets no message.
                LogUtil.e("请求失败：" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                iv_image_4.setImageDrawable(iv_image_3.getDrawable());
                iv_image_3.setImageDrawable(iv_image_2.getDrawable());
                iv_image_2.setImageDrawable(iv_image_1.getDrawable());
                iv_image_1.setImageBitmap(bm[0]);
            }
        }
    };
    Bitmap bm[] = new Bitmap[1];
}
