/*
 * Collects a new point's name, measure name, description and coordinates, stores it with
 * UserManager.setFav, then lets the user attach images, voice clips and videos to it. Coordinates
 * come from the launching intent, the app's current location, a map screen or a conversion screen,
 * with -1 marking a value that is not set. Each picker returns through onActivityResult, which
 * copies the chosen file under external storage, records a PointFileTab keyed by the id field,
 * re-queries that file type and redraws up to four thumbnails or two voice rows. Voice rows play
 * through a bound MuicePlayService, and a 200 ms Timer posts playback progress to the main-thread
 * handler.
 */
package com.beltero.android.activity.Point;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.custom.LatLogConversion;
import com.beltero.android.custom.SelectPicPopupWindow;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.CoordinateInfo;
import com.beltero.android.entity.Latitude;
import com.beltero.android.entity.Longitude;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.service.MuicePlayService;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.Utils;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewPointActivity extends Activity{
 //申请SD卡的读取权限
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are asked for together whenever the write permission is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * File-type keys written into PointFileTab rows and passed to
     * getPointFileTabByPointIdWithFileType, so each query returns only one kind of file for the
     * point; VOICE below plays the same role for voice clips.
     */
    private static final String IMAGE = "image";
    private static final String VIDEO = "video";
    /**
     * One request code serves both the latitude and the longitude conversion screens; the
     * "latOrlog" extra in the result says which coordinate was edited.
     */
    private  static final int LAT_LOG_REQUEST_CODE= 1;
    private String TAG = "IncreaseActivity";
    private EditText et_Name,et_measureName,et_describe;
    private TextView et_longtude,et_latitude;
    private Button mBtnGoPointList;
    private ImageView tianjia,addVoice,addVideo,fan,iv1,iv2,iv3,iv4;
    private ImageView iv_Video1,iv_Video2,iv_Video3,iv_Video4;
    private TextView tv_more_pic,tv_more_voice,tv_more_veadio;
    private LinearLayout new_voice1,new_voice2;
    private TextView no_voice;
    private ImageView imgPlay,imgPlay1;
    private Button queren;
    private TextView voice_time,voice_time1;
    private ProgressBar bar1,bar2;
    private Timer timer;
    private String measureName,pointmiao;
    /**
     * Rows from the most recent query of each file type, kept so that the "more" buttons can hand
     * them to their list screens as parcelable lists.
     */
    private List<PointFileTab> images;
    private List<PointFileTab> videos;
    private List<PointFileTab> voices;
    /**
     * -1 marks a coordinate that is not set; the confirm button refuses to save while either value
     * is -1, and both values go into the saved instance state.
     */
    private double longitude = -1;
    private double latitude = -1;
    /**
     * Holds both coordinates, each with a decimal string, a degree/minute/second string and a
     * state ("add" or "modify"). The whole object is serialized to LatLogConversion and replaced
     * by the object that screen returns.
     */
    private CoordinateInfo coordinateInfo;
    private UserManager userManager;
    private TextView id_voice_name,id_voice_name1;
    private LinearLayout getmapdata;
    public String name;
    /**
     * Null until a voice row or the more-voice button pulls it from binder; onDestroy clears it.
     * The timer task reads it from the timer thread, so it takes a local copy before use.
     */
    public MuicePlayService service ;
    /**
     * Set only in connection.onServiceConnected, after bindService in onCreate; it is also handed
     * to MoreVoiceActivity inside a bundle.
     */
    MuicePlayService.MyBinder binder;
    /**
     * 0 on a fresh start, 1 after the map screen is opened, 2 once a media action is started.
     * onResume and onRestoreInstanceState act only on 2: they lock the text fields, or show the
     * file panel and reload all three file lists.
     */
    private int have_flag;
    private LinearLayout new_add_file,site;
    /**
     * Filled from the saved state when the activity is recreated while the camera is open, so the
     * result for code 103 can still register the photo after mPhotoFile has been lost.
     */
    private String photoPath ,photoName;

    private String Mname;
    /**
     * Point id under which every attached file is recorded. It is restored from the saved state,
     * or on a fresh start set to getFavLastId() plus one, for example "41" gives 42.
     */
    private int id;


    /**
     * Per voice row, true means the next click starts playback and false means it pauses. The
     * postion fields keep the millisecond offset saved on pause, which play receives so the clip
     * resumes from there.
     */
    boolean muiceflag1 = true;
    boolean muiceflag2= true;
    int postion1 =0;
    int postion2 =0;
    /**
     * File paths (getFileWay) from the last query of each type. The display methods reverse these
     * lists in place, and the thumbnail and voice-row click handlers read them by index.
     */
    private List<String> imgList= new ArrayList<>();
    private List<String> videoList= new ArrayList<>();
    private List<String> voiceList= new ArrayList<>();

    SelectPicPopupWindow menuWindow;
    private Uri fileUri;
    private File mPhotoFile;
    private Context context;
    List<String> date = new ArrayList<>();

    private static final String VOICE = "voice";
    /**
     * Listener for the add-image popup. Both choices set have_flag to 2: the camera choice goes
     * through the camera permission check, and the gallery choice opens Album with request code
     * 100. The popup is dismissed after any click, including ids the switch does not match.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.photograph:
                    have_flag = 2;
                    requestPermissions();

                    break;
                case R.id.photo:
                    have_flag = 2;
                    // The selected paths come back in onActivityResult under request code 100,
                    // where bitmapFactory1 copies each one.
                    Album.startAlbum(NewPointActivity.this, 100, 10);
                    break;
            }
            menuWindow.dismiss();
        }
    };

    /**
     * initview has to run before the listener setup and the coordinate block, because it looks up
     * every view and creates coordinateInfo, which those steps use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        Utils.onChangeTitle(this, R.color.tit_bule);

        verifyStoragePermissions(this);
        context=this;

        userManager = UserManager.getUserManager(this);
        // A recreated activity gets its flag, coordinates and point id from the saved state. A
        // fresh start resets the flag to 0 and takes the next id after the last stored point.
        if(savedInstanceState != null){
            have_flag = savedInstanceState.getInt("flag");
            latitude = savedInstanceState.getDouble("lat");
            longitude = savedInstanceState.getDouble("log");
            id = savedInstanceState.getInt("id");
        }else{
            have_flag = 0;
            String lastId = userManager.getFavLastId();
            id = Integer.parseInt(lastId)+1;
        }

        Log.e("TAG", "onCreate");
        // On a fresh start the intent's JD/WD extras supply the coordinates; after a restore the
        // saved coordinates are kept. When an extra is absent, getDoubleExtra yields -1.
        Intent intent = getIntent();
        if(intent!=null && savedInstanceState == null) {
            longitude = intent.getDoubleExtra("JD",-1);
            latitude = intent.getDoubleExtra("WD",-1);
        }

        initview();

        // Binds the playback service, creating it if needed, with a blank "url" and "msg" 2. The
        // binder arrives later in connection.onServiceConnected.
        Intent intent1 = new Intent(NewPointActivity.this, MuicePlayService.class);
        intent1.putExtra("url", " ");
        intent1.putExtra("msg", 2);
        bindService(intent1, connection, Context.BIND_AUTO_CREATE);
        // Starts progress polling; the first tick comes 200 ms after this call.
        startTimeTask();

        initlisener();
        initlistener1();
        // With both coordinates known, they are stored in coordinateInfo as decimal and
        // degree/minute/second strings with state "modify" and shown in the text views. The site
        // button is then greyed and disabled, so its current-location handler cannot replace them.
        if(latitude!=-1&&longitude!=-1){
            longitude = LatLogUtil.interceptionFive(longitude);
            latitude = LatLogUtil.interceptionFive(latitude);
            String longitude1 = LatLogUtil.convertDFM(Double.valueOf(longitude));
            String latitude1 = LatLogUtil.convertDFM(Double.valueOf(latitude));

            coordinateInfo.getLongitude().setLatLog(longitude + "");
            coordinateInfo.getLatitude().setLatLog(latitude + "");

            coordinateInfo.getLongitude().setDuFenMiao(LatLogUtil.convertDFM(longitude + ""));
            coordinateInfo.getLatitude().setDuFenMiao(LatLogUtil.convertDFM(latitude + ""));

            coordinateInfo.getLatitude().setState("modify");
            coordinateInfo.getLongitude().setState("modify");

            et_longtude.setText(longitude1);
            et_latitude.setText(latitude1);

            site.setBackgroundColor(Color.GRAY);
            site.setEnabled(false);

        }else{
            // With no coordinates, only hints are shown and the site button stays active so the
            // user can take the current location.
            et_longtude.setHint("经度");
            et_latitude.setHint("纬度");
            site.setEnabled(true);
        }

    }
    /**
     * Wires the map, list, coordinate, add-image, site, confirm and media buttons; every screen
     * opened with startActivityForResult here comes back through onActivityResult by its request
     * code.
     */
    private  void  initlisener(){
//        回到地图模式大图显示
        getmapdata.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets have_flag to 1; the map screen returns its choice under request code 81 as
                // "log" and "lat" double extras.
                have_flag = 1;
                Intent intent=new Intent(NewPointActivity.this,MapActivityTow.class);
               startActivityForResult(intent,81);

            }
        });
//        回到列表模式
        mBtnGoPointList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewPointActivity.this, PointListActivity.class);
                startActivity(intent);
                // The list screen replaces this one, so finish removes it from the back stack.
                finish();
            }
        });

//        纬度转换地点
        et_latitude.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewPointActivity.this, LatLogConversion.class);
                Bundle bundle = new Bundle();
                // The state defaults to "add" only when it was never set; once onCreate, the site
                // button or an earlier conversion set "modify", it is kept. This class name and
                // "latOrlog" tell the conversion screen who called it and which coordinate to
                // edit.
                coordinateInfo.getLatitude().setState(coordinateInfo.getLatitude().getState() == null ? "add" : coordinateInfo.getLatitude().getState());
                bundle.putSerializable("coordinateinfo", coordinateInfo);
                bundle.putString("activity", "com.beltero.android.activity.Point.NewPointActivity");
                bundle.putString("latOrlog", "latitude");
                intent.putExtras(bundle);
                startActivityForResult(intent, LAT_LOG_REQUEST_CODE);
            }
        });
//  经度转换地点
        et_longtude.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewPointActivity.this, LatLogConversion.class);
                Bundle bundle = new Bundle();
                coordinateInfo.getLongitude().setState(coordinateInfo.getLongitude().getState() == null ? "add" : coordinateInfo.getLongitude().getState());
                bundle.putSerializable("coordinateinfo", coordinateInfo);
                bundle.putString("activity", "com.beltero.android.activity.Point.NewPointActivity");
                bundle.putString("latOrlog", "longitude");
                intent.putExtras(bundle);
                startActivityForResult(intent, LAT_LOG_REQUEST_CODE);
            }
        });
//        添加图片
        tianjia.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                //实例化SelectPicPopupWindow
                menuWindow = new SelectPicPopupWindow(NewPointActivity.this, itemsOnClick);
                // The popup is anchored to the bottom centre of the R.id.main view.
                menuWindow.showAtLocation((View) NewPointActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        site.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the current longitude and latitude from the BelteroApp singleton and runs
                // each through interceptionFive. The same value then fills the decimal and
                // degree/minute/second strings of coordinateInfo (state "modify") and the two text
                // views. Nothing is saved until confirm is pressed.
                longitude = LatLogUtil.interceptionFive(BelteroApp.getAppliction().getCurrentLongtude());

                latitude = LatLogUtil.interceptionFive(BelteroApp.getAppliction().getCurrentLatitude());

                String longitude1 = LatLogUtil.convertDFM(Double.valueOf(longitude));
                String latitude1 = LatLogUtil.convertDFM(Double.valueOf(latitude));

                coordinateInfo.getLongitude().setLatLog(longitude+"");
                coordinateInfo.getLatitude().setLatLog(latitude+ "");

                coordinateInfo.getLongitude().setDuFenMiao(LatLogUtil.convertDFM(longitude+""));
                coordinateInfo.getLatitude().setDuFenMiao(LatLogUtil.convertDFM(latitude+""));

                coordinateInfo.getLatitude().setState("modify");
                coordinateInfo.getLongitude().setState("modify");

                Log.e("longitude", longitude + "" );
                Log.e("latitude", latitude+"");
                et_latitude.setText(latitude1);
                et_longtude.setText(longitude1);
            }
        });
//   测点信息保存确认按钮
        queren.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; an empty measure name or description is saved as an
                // empty string.
                Mname = et_Name.getText().toString();
                measureName = et_measureName.getText().toString();
                pointmiao = et_describe.getText().toString();
                if (!Mname.equals("")) {
                    // The creation time and the update time are the same timestamp for a new
                    // point.
                    String addPointNowTime = Utils.getNowTime();
                    String updatePointTime = addPointNowTime;
                    if((latitude!=-1)&&(longitude!=-1)){
                        // Coordinates are stored as decimal strings made by concatenation, so
                        // 116.40741 becomes "116.40741".
                        String longi = longitude+"";
                        String lat = latitude+"";
                        userManager.setFav(Mname, longi, lat, measureName, pointmiao,addPointNowTime,updatePointTime);
                        // After a successful save the confirm button is hidden, the file panel is
                        // shown and the three text fields are locked against editing.
                        queren.setVisibility(View.GONE);
                        new_add_file.setVisibility(View.VISIBLE);
                        et_describe.setFocusable(false);
                        et_describe.setEnabled(false);
                        et_measureName.setEnabled(false);
                        et_measureName.setFocusable(false);
                        et_Name.setEnabled(false);
                        et_Name.setFocusable(false);
                    }else{
                        Toast.makeText(NewPointActivity.this,"请添写正确的经纬度信息",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(NewPointActivity.this,"请添加完整测点信息",Toast.LENGTH_SHORT).show();
                }
            }
        });

        addVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The voice picker returns the chosen file's location as a "path" extra under
                // request code 101; the video picker below does the same under 102.
                have_flag = 2;
                Intent intent = new Intent(NewPointActivity.this,AllVoiceFileActivity.class);
                startActivityForResult(intent,101);
            }
        });

        addVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                have_flag = 2;
                Intent intent = new Intent(NewPointActivity.this,AllVideoFileActivity.class);
                startActivityForResult(intent,102);
            }
        });

        tv_more_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is queried again before the size check, so the decision reflects the
                // stored rows rather than what is on screen. The grid screen gets the rows and the
                // point id, and its result (code 16) triggers a redraw.
                getImgData();
                if(imgList.size()>0) {
                    have_flag = 2;
                    Intent intent = new Intent(NewPointActivity.this, GridViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("pic", (ArrayList<? extends Parcelable>) images);
                    bundle.putString("pointId", String.valueOf(id));
                    intent.putExtras(bundle);
                    startActivityForResult(intent,16);
                }else{
                    Toast.makeText(context,"没有图片资源",Toast.LENGTH_LONG).show();
                }
            }
        });
        tv_more_veadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                have_flag = 2;
                getVideoData();
                if(videoList .size()>0) {
                    Intent intent = new Intent(NewPointActivity.this, MoreVideoActivity.class);
                    intent.putParcelableArrayListExtra("video", (ArrayList<? extends Parcelable>) videos);
                    startActivityForResult(intent,48);
                }else{
                    Toast.makeText(context,"没有视频资源",Toast.LENGTH_LONG).show();
                }
            }
        });
        tv_more_voice.setOnClickListener(new OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                have_flag = 2;
                getVoiceData();
                if(voiceList.size()>0) {
                    // The service is resolved from the binder before the list screen opens. itemId
                    // is reset to 0 so that neither row's progress bar reacts to playback started
                    // from MoreVoiceActivity; its result (code 32) reloads the voice rows.
                    if (service== null) {
                        service = binder.getService1();
                    }

                    Intent intentVoice  = new Intent(NewPointActivity.this, MoreVoiceActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putBinder("bin", binder);
                    bundle3.putInt("flag", 2);
                    bundle3.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) voices);
                    intentVoice .putExtra("bundle", bundle3);
                    service.itemId = 0;
                    startActivityForResult(intentVoice,32);
                }else{
                    Toast.makeText(context,"没有音频资源",Toast.LENGTH_LONG).show();
                }
            }
        });
    }


//    权限获取
    public static void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked, but both permissions are requested; any exception
        // is printed rather than thrown, so onCreate continues either way.
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Bitmap bm1[] = new Bitmap[1];

    /**
     * Looks up the views. It also creates coordinateInfo and the Timer, which is why startTimeTask
     * and the coordinate block in onCreate must come after it.
     */
    private void initview() {
        new_add_file= (LinearLayout) findViewById(R.id.new_add_file);

        getmapdata = (LinearLayout) findViewById(R.id.id_new_point_mapdata);
        et_Name = (EditText) findViewById(R.id.et_Name);
        et_measureName = (EditText) findViewById(R.id.et_measureName);
        et_describe= (EditText) findViewById(R.id.et_describe);
        // Starts with empty coordinate parts whose state is still null, which is what the "add"
        // default in the coordinate click handlers relies on.
        coordinateInfo= new CoordinateInfo(new Longitude(),new Latitude());

        mBtnGoPointList= (Button) findViewById(R.id.btn_increase_act_gopointlist);

        iv1 = (ImageView) findViewById(R.id.iv_new_point_image1);
        iv2= (ImageView) findViewById(R.id.iv_new_point_image2);
        iv3= (ImageView) findViewById(R.id.iv_new_point_image3);
        iv4= (ImageView) findViewById(R.id.iv_new_point_image4);

        id_voice_name = (TextView) findViewById(R.id.id_voice_name);
        id_voice_name1 = (TextView) findViewById(R.id.id_voice_name1);

        new_voice1= (LinearLayout) findViewById(R.id.new_voice1);
        new_voice2= (LinearLayout) findViewById(R.id.new_voice2);

        bar1= (ProgressBar) findViewById(R.id.pb_new_point_voice1);
        bar2= (ProgressBar) findViewById(R.id.pb_new_point_voice2);

        imgPlay= (ImageView) findViewById(R.id.id_voice_play);
        imgPlay1= (ImageView) findViewById(R.id.id_voice_play1);

        voice_time= (TextView) findViewById(R.id.id_voice_time);
        voice_time1= (TextView) findViewById(R.id.id_voice_time1);


        tv_more_pic =  (TextView) findViewById(R.id.tv_new_point_more_image);
        tv_more_voice= (TextView) findViewById(R.id.tv_new_point_more_voice);
        tv_more_veadio = (TextView) findViewById(R.id.tv_new_point_more_video);
        

        timer = new Timer();
        id_voice_name = (TextView) findViewById(R.id.id_voice_name);
        id_voice_name1 = (TextView) findViewById(R.id.id_voice_name1);
        fan= (ImageView) findViewById(R.id.new_point_back);
        addVoice = (ImageView) findViewById(R.id.add_new_point_voice);
        no_voice= (TextView) findViewById(R.id.tv_new_point_on_voice);

        // The back image closes the screen without saving anything that confirm has not already
        // stored.
        fan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        et_longtude = (TextView) findViewById(R.id.et_longtude);

        et_latitude = (TextView) findViewById(R.id.et_latitude);
        tianjia = (ImageView) findViewById(R.id.iv_add_image);
        addVideo = (ImageView) findViewById(R.id.iv_add_video);

        iv_Video1= (ImageView) findViewById(R.id.iv_new_point_video1);
        iv_Video2= (ImageView) findViewById(R.id.iv_new_point_video2);
        iv_Video3= (ImageView) findViewById(R.id.iv_new_point_video3);
        iv_Video4= (ImageView) findViewById(R.id.iv_new_point_video4);


        site= (LinearLayout)findViewById(R.id.id_site);
        queren= (Button) findViewById(R.id.btn_new_point_next);



    }

    /**
     * Wires the four image thumbnails, the two voice rows and the four video thumbnails; each
     * handler works on the matching index of the path lists.
     */
    private  void  initlistener1(){


        iv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Slot n opens only when the list has more than n entries; for example, with two
               // images iv1 and iv2 open ImageShowerActivity while iv3 shows a toast.
               if(imgList.size()>0){
                   String ivPath1 = imgList.get(0);
                   if(ivPath1!=null){
                       Intent intent = new Intent(NewPointActivity.this, ImageShowerActivity.class);
                       intent.putExtra("Image", ivPath1);
                       startActivity(intent);
                   }
               }else{
                   Toast.makeText(NewPointActivity.this,"没有图片资源",Toast.LENGTH_SHORT).show();
               }
            }
        });
        iv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgList.size()>1){
                    String ivPath1 = imgList.get(1);
                    if(ivPath1!=null){
                        Intent intent = new Intent(NewPointActivity.this, ImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(NewPointActivity.this,"没有图片资源",Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgList.size()>2){
                    String ivPath1 = imgList.get(2);
                    if(ivPath1!=null){
                        Intent intent = new Intent(NewPointActivity.this, ImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(NewPointActivity.this,"没有图片资源",Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgList.size()>3){
                    String ivPath1 = imgList.get(3);
                    if(ivPath1!=null){
                        Intent intent = new Intent(NewPointActivity.this, ImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(NewPointActivity.this,"没有图片资源",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // 播放或暂停音频
        new_voice1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 1 needs at least one voice path; the service is taken from the binder on
                // first use.
                if(voiceList.size() > 0) {
                        if (service == null) {
                            service = binder.getService1();                        }
                        // If row 2 was the active row, its playback is stopped, its icon goes back
                        // to play, and row 1 is reset to start from 0 in play mode.
                        if (service.itemId == 2) {
                            service.stop();
                            muiceflag1 =true;
                            postion1 = 0;
                            imgPlay1.setImageResource(R.mipmap.voice_play);
                        }
                        // The flag toggles between playing from the saved offset and pausing. For
                        // example, pausing at 12400 ms stores 12400, and the next click resumes
                        // there.
                        if (muiceflag1) {
                            service.play(postion1, voiceList.get(0));
                            Log.e("DetialActivity","voiceList.get(0)"+voiceList.get(0));
                            muiceflag1 =false;
                            imgPlay.setImageResource(R.mipmap.voice_pose);
                        } else {
                            service.pause();
                            postion1 = service.mediaPlayer.getCurrentPosition();
                            imgPlay.setImageResource(R.mipmap.voice_play);
                            muiceflag1 =true;
                        }
                        // Marks row 1 as active so the progress handler updates bar1 and
                        // voice_time.
                        service.itemId = 1;
                }
            }
        });
        new_voice2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of row 1 for the second path: it needs at least two voice paths, stops
                // row 1 if that was active, and marks itemId 2 so bar2 and voice_time1 get the
                // progress.
                if(voiceList.size() >1){
                        if (service == null) {
                            service = binder.getService1();
                        }
                        if (service.itemId == 1) {
                            service.stop();
                            muiceflag2 = true;
                            postion2 = 0;
                            imgPlay.setImageResource(R.mipmap.voice_play);


                        }
                        if (muiceflag2) {
                            service.play(postion2, voiceList.get(1));
                            Log.e("DetialActivity","voiceList.get(0)"+voiceList.get(0));
                            imgPlay1.setImageResource(R.mipmap.voice_pose);
                            muiceflag2 = false;
                        } else {
                            service.pause();
                            postion2 = service.mediaPlayer.getCurrentPosition();
                            imgPlay1.setImageResource(R.mipmap.voice_play);
                            muiceflag2 = true;
                        }
                        service.itemId = 2;

                    }

            }
        });
        iv_Video1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("DetialActivity","iv_video_1====被点击了。");

                // Each video thumbnail opens VideoViewActivity with the path at its index, and
                // shows a toast when the list is too short.
                Intent intent = new Intent(NewPointActivity.this,VideoViewActivity.class);
                if(videoList.size()>0){
                            intent.putExtra("videoPath",videoList.get(0));
                    startActivity(intent);
                }else{
                    Toast.makeText(NewPointActivity.this,"视频资源为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_Video2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewPointActivity.this,VideoViewActivity.class);
                if(videoList.size()>1){
                            intent.putExtra("videoPath",videoList.get(1));
                   startActivity(intent);
                }else{
                    Toast.makeText(NewPointActivity.this,"视频资源为空",Toast.LENGTH_SHORT).show();
                }

            }
        });
        iv_Video3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewPointActivity.this,VideoViewActivity.class);
                if(videoList.size()>2){
                            intent.putExtra("videoPath",videoList.get(2));
                    startActivity(intent);
                }else{
                    Toast.makeText(NewPointActivity.this,"视频资源为空",Toast.LENGTH_SHORT).show();
                }

              }
        });

        iv_Video4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewPointActivity.this,VideoViewActivity.class);
                if(videoList.size()>3){
                            intent.putExtra("videoPath",videoList.get(3));
                    startActivity(intent);
                }else{
                    Toast.makeText(NewPointActivity.this,"视频资源为空",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 获取图片集合
     */
    private void getImgData() {
        // Replaces imgList with the file paths of this point's image rows in query order and keeps
        // the rows in images; with three stored rows the list holds three paths.
        images = userManager.getPointFileTabByPointIdWithFileType(String.valueOf(id), IMAGE);
        imgList.clear();
        for(PointFileTab pointFileTab :images){
            Log.e("TAG", pointFileTab.toString());
            imgList.add(pointFileTab.getFileWay());
        }

     }
    //    获取语音集合
    private void getVoiceData() {
        // Same query-and-rebuild as getImgData, for voice rows.
        voices = userManager.getPointFileTabByPointIdWithFileType(String.valueOf(id) , VOICE);
        voiceList.clear();
        for(PointFileTab pointFileTab :voices){
            Log.e("TAG", pointFileTab.toString());
            voiceList.add(pointFileTab.getFileWay());
        }
    }

    private void getVideoData() {
        // Same query-and-rebuild as getImgData, for video rows.
        videos = userManager.getPointFileTabByPointIdWithFileType(String.valueOf(id), VIDEO);
        videoList.clear();
        for (PointFileTab pointFileTab : videos) {
            Log.e("TAG", pointFileTab.toString());
            videoList.add(pointFileTab.getFileWay());
        }
    }

    /**
     * Shows at most four image thumbnails. Each view is reset to the placeholder and hidden, then
     * the list is reversed so the last queried rows come first.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void upImgDisplay(){
        iv1.setImageResource(R.mipmap.pic);
        iv2.setImageResource(R.mipmap.pic);
        iv3.setImageResource(R.mipmap.pic);
        iv4.setImageResource(R.mipmap.pic);

        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);

        // The reversal is done in place, so the iv1–iv4 click handlers index the same reversed
        // order as the thumbnails.
        Collections.reverse(imgList);
        int num =  imgList.size();
        if(num > 0){
            for(int i = 0;i<imgList.size();i++){
                Bitmap bitmap = ImageViewUtil.readBitMap(this, imgList.get(i));
                // The target slot is the first view whose image still equals a freshly decoded
                // placeholder; after the reset above, the first pass fills iv1, the next iv2, and
                // so on.
                if(ImageUtil.isEquals(iv1,BitmapFactory.decodeResource(getResources(),R.mipmap.pic))){
                    iv1.setImageBitmap(bitmap);
                    iv1.setVisibility(View.VISIBLE);
                } else if(ImageUtil.isEquals(iv2,BitmapFactory.decodeResource(getResources(),R.mipmap.pic))){
                    iv2.setImageBitmap(bitmap);
                    iv2.setVisibility(View.VISIBLE);
                }else if(ImageUtil.isEquals(iv3,BitmapFactory.decodeResource(getResources(),R.mipmap.pic))){
                    iv3.setImageBitmap(bitmap);
                    iv3.setVisibility(View.VISIBLE);
                }else if(ImageUtil.isEquals(iv4,BitmapFactory.decodeResource(getResources(),R.mipmap.pic))){
                    iv4.setImageBitmap(bitmap);
                    iv4.setVisibility(View.VISIBLE);
                }
                // Stops after the fourth pass (i == 3); with six paths only the first four of the
                // reversed list are decoded.
                if(i==3){break;}
            }
        }
    }

    /**
     * Reverses voiceList in place, then shows one row per path for the first two, labelled with
     * the file name. An empty list shows only the no-voice text.
     */
    private void upVoiceDisplay(){
        Collections.reverse(voiceList);

        if(voiceList.size()>0){
            no_voice.setVisibility(View.GONE);
            new_voice1.setVisibility(View.VISIBLE);
            new_voice2.setVisibility(View.GONE);
            File file  = new File(voiceList.get(0));
            id_voice_name.setText(file.getName());
            // A second row appears only when there are at least two paths; otherwise it stays
            // hidden from the branch above.
            if(voiceList.size() >1){
                new_voice2.setVisibility(View.VISIBLE);
                File file1  = new File(voiceList.get(1));
                id_voice_name1.setText(file1.getName());
            }

        }else{
            no_voice.setVisibility(View.VISIBLE);
            new_voice1.setVisibility(View.GONE);
            new_voice2.setVisibility(View.GONE);
        }
    }

    /**
     * Works like upImgDisplay for videos: it resets four thumbnails to the video placeholder,
     * reverses videoList, and fills slots with FileUtil.getVideoThumbnail bitmaps up to four,
     * skipping everything when the list is null.
     */
    private void upVideoDisplay(){
        iv_Video1.setImageResource(R.mipmap.video_pic);
        iv_Video2.setImageResource(R.mipmap.video_pic);
        iv_Video3.setImageResource(R.mipmap.video_pic);
        iv_Video4.setImageResource(R.mipmap.video_pic);

        iv_Video1.setVisibility(View.GONE);
        iv_Video2.setVisibility(View.GONE);
        iv_Video3.setVisibility(View.GONE);
        iv_Video4.setVisibility(View.GONE);


        if(videoList != null) {
            Collections.reverse(videoList);
            int num = videoList.size();
            if(num > 0){
                for(int i = 0; i< videoList.size(); i++){
                    Bitmap bitmap = FileUtil.getVideoThumbnail(videoList.get(i));
                    if(ImageUtil.isEquals(iv_Video1,BitmapFactory.decodeResource(getResources(),R.mipmap.video_pic))){
                        iv_Video1.setImageBitmap(bitmap);
                        iv_Video1.setVisibility(View.VISIBLE);
                    } else if(ImageUtil.isEquals(iv_Video2,BitmapFactory.decodeResource(getResources(),R.mipmap.video_pic))){
                        iv_Video2.setImageBitmap(bitmap);
                        iv_Video2.setVisibility(View.VISIBLE);
                    }else if(ImageUtil.isEquals(iv_Video3,BitmapFactory.decodeResource(getResources(),R.mipmap.video_pic))){
                        iv_Video3.setImageBitmap(bitmap);
                        iv_Video3.setVisibility(View.VISIBLE);
                    }else if(ImageUtil.isEquals(iv_Video4,BitmapFactory.decodeResource(getResources(),R.mipmap.video_pic))){
                        iv_Video4.setImageBitmap(bitmap);
                        iv_Video4.setVisibility(View.VISIBLE);
                    }
                    if(i==3){break;}
                }
            }
        }

    }

//    文件管理系统
    private void showFileChooser(String type) {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 101); //requestCode
    }

    /**
     * Request code 100 is checked in onRequestPermissionsResult, which starts takePhoto once the
     * camera permission is granted.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            takePhoto();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request is handled here; a denied or empty result shows a toast, and
        // every other code, including the storage request, goes to the superclass.
        if (requestCode == 100) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //用户同意请求相机
                takePhoto();
            }else {
                //拒绝调取相机
                Toast.makeText(this, "我们需要的相机权限被您拒绝，请开启后再使用此功能", Toast.LENGTH_LONG).show();
              }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Creates the target file before launching the camera and passes its file Uri as EXTRA_OUTPUT.
     * mPhotoFile is kept so the result under code 103 can record that file.
     */
    private void takePhoto() {
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mPhotoFile = saveImagePath();
        fileUri = Uri.fromFile(mPhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 103);//RequestCode

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The photo path and name are saved only when a capture was started, so a recreated
        // activity can still register the photo.
        if(mPhotoFile!=null){
            outState.putString("filePath", mPhotoFile.getPath());
            outState.putString("filename", mPhotoFile.getName());
        }
        // These four values are what onCreate reads back when a saved state is present.
        outState.putDouble("lat",latitude);
        outState.putDouble("log",longitude);
        outState.putInt("flag",have_flag);
        outState.putInt("id",id);

        Log.e(TAG, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(mPhotoFile == null){
            photoPath= savedInstanceState.getString("filePath");
            photoName = savedInstanceState.getString("filename");
        }
        if(have_flag==2){
            et_describe.setFocusable(false);
            et_describe.setEnabled(false);
            et_measureName.setEnabled(false);
            et_measureName.setFocusable(false);
            et_Name.setEnabled(false);
            et_Name.setFocusable(false);
        }
        Log.e(TAG, "onRestoreInstanceState");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves lists and
        // coordinates unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                List<String> pathList = new ArrayList<>();
                // Each returned path is copied with its index i, which goes into the new file name
                // so that several picks in the same second do not collide.
                pathList = Album.parseResult(data);
                for(int i = 0;i <pathList.size();i++){
                    Log.e(TAG, pathList.get(i));
                    bitmapFactory1(pathList.get(i),i);
                }
                getImgData();
                upImgDisplay();
            } else if(requestCode == 101 ) {
                // The picker's path is copied and recorded by saveVoice, then the voice rows are
                // reloaded and redrawn.
                String path = data.getStringExtra("path");
                saveVoice(path);
                getVoiceData();
                upVoiceDisplay();
            }else if(requestCode == 102){
                 String path = data.getStringExtra("path");
                saveVideo(path);
                getVideoData();
                 upVideoDisplay();
             }else if(requestCode == 103){
                // Registers the captured photo either from mPhotoFile or from the path restored
                // after recreation; if neither is available, a toast is shown and nothing is
                // recorded.
                PointFileTab pointFileTab;
                if(mPhotoFile == null){
                    if(photoPath == null || photoName == null){
                        Toast.makeText(context,"系统异常!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The PointFileTab arguments are the file name, the point id as a string, the
                    // type "image", a fixed description and the full path.
                    pointFileTab = new PointFileTab(photoName,""+id,"image","文件描述",photoPath);
                }else {
                    pointFileTab = new PointFileTab(mPhotoFile.getName(),""+id,"image","文件描述",mPhotoFile.getPath());
                }
                this.userManager.addPointFileTab(pointFileTab);
                getImgData();
                upImgDisplay();
            }else if(requestCode == LAT_LOG_REQUEST_CODE){
                // The returned CoordinateInfo replaces the local one, so its states and strings
                // carry over to the next conversion request.
                coordinateInfo = (CoordinateInfo) data.getSerializableExtra("coordinateinfo");
                String lat_or_log = data.getStringExtra("latOrlog");
                String dfm;
                if(lat_or_log.equals("longitude")){
                    // The degree/minute/second string is split on commas into three parts and
                    // rendered with degree, minute and second marks, so "116,23,45.6" shows as
                    // 116°23′45.6″.
                    String ss[] = coordinateInfo.getLongitude().getDuFenMiao().split(",");
                    dfm = ss[0] + "°" + ss[1] + "′" + ss[2] + "″";
                    et_longtude.setText(dfm);
                     // The decimal string from the same object becomes the longitude used by
                     // confirm.
                     longitude = Double.valueOf(coordinateInfo.getLongitude().getLatLog());
                }else if(lat_or_log.equals("latitude")){
                    String ss[] = coordinateInfo.getLatitude().getDuFenMiao().split(",");
                    dfm = ss[0] + "°" + ss[1] + "′" + ss[2] + "″";
                    et_latitude.setText(dfm);
                     latitude = Double.valueOf(coordinateInfo.getLatitude().getLatLog());
                }
            }else if(requestCode == 16){
                getImgData();
                upImgDisplay();
            }else if(requestCode == 32){
                getVoiceData();
                upVoiceDisplay();
            }else if(requestCode == 48){
                getVideoData();
                upVideoDisplay();
            }else if (requestCode==81){
                 longitude = data.getDoubleExtra("log", -1);
                 latitude = data.getDoubleExtra("lat", -1);
                et_latitude.setText(LatLogUtil.convertDFM(Double.valueOf(latitude)));
                et_longtude.setText(LatLogUtil.convertDFM(Double.valueOf(longitude)));
        }
        }
    }

    private void  bitmapFactory(Uri uri ){
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inSampleSize=8;
        options.inJustDecodeBounds=false;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = managedQuery( uri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            String extension = path.substring(path.lastIndexOf(".") + 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());

            String newName = time+"Image." + extension;
            File file = new File(path);
            File skRoot = Environment.getExternalStorageDirectory();
            File newFiless =new File( skRoot + "/PointUtil/PointID/Pic/") ;
            if (!newFiless.exists()) {
                newFiless.mkdirs();
            }

            if (newFiless.exists()) {
                File file1 = new File(newFiless, newName);
                file1.createNewFile();
                FileUtil.fileChannelCopy(file, file1);
                PointFileTab pointFileTab = new PointFileTab(newName,""+id,"image","文件描述",file1.getPath());
                this.userManager.addPointFileTab(pointFileTab);
                Toast.makeText(context,"图片添加成功",Toast.LENGTH_SHORT).show();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one picked image into the Pic folder under a new name, records it as an "image" row
     * for this point and shows a toast. I/O errors are printed and no row is added.
     */
    private void  bitmapFactory1(String uri,int shu ){
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inSampleSize=8;
        options.inJustDecodeBounds=false;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            String path = uri;
            // The extension is everything after the last dot, so "/dcim/a.jpg" gives "jpg".
            String extension = path.substring(path.lastIndexOf(".") + 1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());

            // With index 1 the name becomes "1" + timestamp + "Image.jpg"; the timestamp uses the
            // "yyyy-MM-dd HH:mm:ss" pattern.
            String newName = shu+time+"Image." + extension;
            File file = new File(path);
            File skRoot = Environment.getExternalStorageDirectory();
            File newFiless =new File( skRoot + "/PointUtil/PointID/Pic/") ;
            if (!newFiless.exists()) {
                newFiless.mkdirs();
            }

            // The copy and the database row happen only when the folder exists after the mkdirs
            // attempt; otherwise the image is skipped without a message.
            if (newFiless.exists()) {
                File file1 = new File(newFiless, newName);
                file1.createNewFile();
                FileUtil.fileChannelCopy(file, file1);
                PointFileTab pointFileTab = new PointFileTab(newName,""+id,"image","文件描述",file1.getPath());
                this.userManager.addPointFileTab(pointFileTab);
                Toast.makeText(context,"图片添加成功",Toast.LENGTH_SHORT).show();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies a chosen voice file into the Voice folder through copyFile and records a "voice" row
     * with the returned path. When copyFile returns one of its two marker strings, the method
     * stops without a row or a message.
     */
    private void saveVoice(String path ){
        Log.e("tag", "saveVoice: "+path);
        File file = new File(path);
        String voiceFileName = path.substring(path.lastIndexOf(".") + 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        String newName = time+"Voice." + voiceFileName;
        File newFiless = new File(Environment.getExternalStorageDirectory().getPath()+ "/PointUtil/PointID/Voice/");
        // mkdirs is called unconditionally; when the folder already exists it simply does nothing.
        newFiless.mkdirs();
        Log.e("tag", "saveVoice: "+newFiless.getPath());

        try {
            String str = copyFile(path,newFiless.getPath(),newName);
            if (str.equals("复制异常")){
                return;
            }else if(str.equals("复制失败")){
                return;
            }
            PointFileTab pointFileTab = new PointFileTab(newName,""+id,"voice","文件描述",str);
            this.userManager.addPointFileTab(pointFileTab);
            Toast.makeText(context, "添加成功！", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "文件读写异常", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the new file's path on success, or one of two marker strings that saveVoice compares
     * against. The copy runs only when no file exists at the external storage root joined with
     * oldPath; any exception is printed and turned into the second marker.
     */
    public String copyFile(String oldPath, String newPath ,String newName) throws Exception {
        int bytesum = 0;
        int byteread = 0;

try {
    new File(oldPath).mkdirs();

    File oldfile = new File(Environment.getExternalStorageDirectory().getPath()+oldPath);

    if (!oldfile.exists()) {

        InputStream inStream = new FileInputStream(oldPath); //读入原文件
        File file = new File(newPath,newName);
        FileOutputStream fs = null;
        try {
        fs = new FileOutputStream(file);
        byte[] buffer = new byte[1444];
        // Reads until read returns -1 and writes exactly the bytes read each time; the finally
        // block closes both streams even if a write throws.
        while ( (byteread = inStream.read(buffer)) != -1) {
            bytesum += byteread; //字节数 文件大小
            System.out.println(bytesum);

            fs.write(buffer, 0, byteread);
        }
        } finally {
            inStream.close();
            if (fs != null) fs.close();
        }
        return file.getPath();

    }else{
        return "复制失败";
    }
}catch (Exception e){
 e.printStackTrace();
    return "复制异常";
}

    }

    /**
     * Copies a chosen video into the Video folder and records a "video" row. The name uses a
     * compact "yyyyMMddHHmmss" timestamp plus "Voide." and the original extension; I/O errors are
     * printed without a toast.
     */
    private void saveVideo(String path){
        try {
            File file = new File(path);
            String voideFileName = path.substring(path.lastIndexOf(".") + 1);
            File skRoot = Environment.getExternalStorageDirectory();
             SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
              String time = sdf.format(new Date());
             String newName = time+"Voide." + voideFileName;
            File videoFile =new File( skRoot + "/PointUtil/PointID/Video/") ;
            if (!videoFile.exists()) {
                videoFile.mkdirs();
            }
            if (videoFile.exists()) {
                File file1 = new File(videoFile, newName);
                file1.createNewFile();
                //缩略图
                FileUtil.getVideoThumbnail(path);
                FileUtil.fileChannelCopy(file, file1);
                PointFileTab pointFileTab = new PointFileTab(newName,""+id,"video","文件描述",file1.getPath());
                this.userManager.addPointFileTab(pointFileTab);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds an empty timestamped .png file in the Pic folder as the camera target. The File
     * object is assigned before createNewFile, so it is returned even when creation fails, after a
     * toast.
     */
    private File saveImagePath(){
         File skRoot = Environment.getExternalStorageDirectory();
         File newFiless =new File( skRoot + "/PointUtil/PointID/Pic/") ;
        if (!newFiless.exists()) {
            newFiless.mkdirs();
        }
        File mPhotoFile = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());

        String newName = time+"Image.png";

        try {
            String mPhotoPath = newFiless + "/" + newName;
            mPhotoFile = new File(mPhotoPath);
            if (!mPhotoFile.exists()) {
                mPhotoFile.createNewFile();
            }
        } catch (IOException e) {
            Toast.makeText(this, "No such file or directory", Toast.LENGTH_LONG).show();
        }


        return mPhotoFile;
    }

        /**
         * 每200毫秒执行一次
         */
    public void startTimeTask(){
        // Each tick copies the service field into a local variable once, so the null check and
        // later calls use the same object even if onDestroy clears the field. Progress is the
        // percentage of the duration played, for example 30000 ms of 120000 ms gives 25, and the
        // time string shows the total duration.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                MuicePlayService playService = service;
                if(playService != null && playService.mediaPlayer.isPlaying()) {
                    int positon = playService.mediaPlayer.getCurrentPosition();
                    int currtime = playService.mediaPlayer.getDuration();
                    int temp = (positon * 100) / currtime;
                    String time = getTime(currtime);
                    Message msg = new Message();
                    msg.what = 34;
                    Bundle bundle = new Bundle();
                    bundle.putString("time", time);
                    bundle.putInt("tmp", temp);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        }, 200, 200);
    }
    /**
     * Formats milliseconds as minutes and seconds with two-digit padding: 75000 gives "01:15",
     * 605000 gives "10:05", and 0 gives "00:00".
     */
    public String getTime(int time){
        if (time != 0){
            int miao = time/1000%60;
            int fen = time/1000/60;
            if( miao >9 &&fen >9){
                return   fen+":"+miao;
            }else if(fen<10&&miao<10){
                return "0"+ fen+":0"+miao;
            }else if (fen>9&&miao<10){
                return fen+":0"+miao;
            }else if(fen<10&&miao>9){
                return "0"+fen+":"+miao;
            }
        }
        return "00:00";
    }

    Handler handler2 = new Handler(){
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1) {
                iv4.setImageDrawable(iv3.getDrawable());
                iv3.setImageDrawable(iv2.getDrawable());
                iv2.setImageDrawable(iv1.getDrawable());
                iv1.setImageBitmap(bm1[0]);

            }
        }
    };

    /**
     * Created on the main thread with the activity, so it applies the timer's progress there.
     * Messages with what 34 go to row 1 or row 2 according to service.itemId; with itemId 0
     * nothing is updated.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);

            if (msg.what == 34 && service != null) {

                Bundle bundle = msg.getData();

                if (service.itemId == 1) {
                    bar1.setProgress(bundle.getInt("tmp"));

                    voice_time.setText(bundle.getString("time"));
                } else if (service.itemId == 2) {

                    bar2.setProgress(bundle.getInt("tmp"));
                    voice_time1.setText(bundle.getString("time"));
                }

            }
        }
    };
    /**
     * Only stores the binder; the service itself is fetched from it on first use.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (MuicePlayService.MyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen makes both voice rows start from the beginning in play mode on
        // their next click.
        postion1 = 0;
        postion2 = 0;
        muiceflag1 = true;
        muiceflag2= true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Playback is stopped whenever the screen stops being visible, which matches the position
        // reset done in onRestart.
        if(service != null && service.mediaPlayer.isPlaying()) {
            service.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and cancelling the timer end the service connection and the 200 ms ticks
        // together with the activity.
        unbindService(connection);
        if (service != null) {
            service = null;
        }
        timer.cancel();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once have_flag is 2, every resume redraws the coordinates, hides confirm, shows the file
        // panel and reloads all three file lists. onActivityResult runs before onResume, so lists
        // it just refreshed are queried and drawn again here.
        if(have_flag==2){
            et_latitude.setText(LatLogUtil.convertDFM(Double.valueOf(latitude)));
            et_longtude.setText(LatLogUtil.convertDFM(Double.valueOf(longitude)));
            queren.setVisibility(View.GONE);
            new_add_file.setVisibility(View.VISIBLE);
            getImgData();
            upImgDisplay();
            getVoiceData();
            upVoiceDisplay();
            getVideoData();
            upVideoDisplay();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
