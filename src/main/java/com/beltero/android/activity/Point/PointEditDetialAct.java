/*
 * Edits one saved survey point: it loads the record named by the "ID" extra through UserManager
 * and fills the name, recorder, description and coordinate fields, showing coordinates in
 * degree-minute-second form. It also shows up to four images, two voice clips and four video
 * thumbnails attached to the point. Adding media copies the file into a folder under external
 * storage and adds a PointFileTab row, then the matching get*Data and up*Display pair reloads the
 * list and redraws it. Voice playback uses a bound MuicePlayService, and a Timer posts its
 * progress to handler1. Coordinate choices from the converter, the map or the current location end
 * up in jingdus and weidus, which the save button writes back with modifyFav.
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
import com.beltero.android.entity.FavBean;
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

public class PointEditDetialAct extends Activity implements View.OnClickListener {
    /**
     * Set only in onServiceConnected, which arrives asynchronously after bindService; service is
     * obtained from it in onStart or lazily by the voice click handlers.
     */
    MuicePlayService.MyBinder binder;
    private TextView tv_no_voice, updateTime;
    private Button id_btn_save_info;
    private ImageView ivDele, iv_back, iv_point_voice_add, iv_point_image_add, iv_point_video_add;
    private EditText jiluren, measureName, describe;
    private TextView jingdu, weidu,
            id_voice_name, id_voice_name1;
    private LinearLayout id_edit_point_site, getmapdata;
    private ImageView iv_image_1, iv_image_2, iv_image_3, iv_image_4,
            iv_video_1, iv_video_2, iv_video_3, iv_video_4;
    private TextView tv_more_video, tv_more_voice, tv_more_image,
            voice_time, voice_time1;
    private Context context;
    private ImageView imgPlay, imgPlay1;
    /**
     * Built in takePhoto from mPhotoFile and handed to the camera as EXTRA_OUTPUT, so the camera
     * writes straight into the point's picture folder.
     */
    private Uri fileUri;//打开照相机文件路径

    /**
     * File type keys stored in each PointFileTab row and used again as the filter when the rows
     * for this point are queried per type.
     */
    private final static String VOICE = "voice";// 语音
    private final static String IMAGE = "image";// 图片
    private final static String VIDEO = "video";//视频
    /**
     * photoName and photoPath are filled only in onRestoreInstanceState, and request 103 uses them
     * when mPhotoFile was lost because the activity was recreated while the camera was open.
     */
    private String photoName;
    private String photoPath;
    /**
     * Created by saveImagePath before the camera starts; onSaveInstanceState copies its path and
     * name so the capture can still be recorded after recreation.
     */
    private File mPhotoFile;

    /**
     * Message codes for handler, which writes the degree-minute-second text into jingdu (1) or
     * weidu (2).
     */
    private final static int JINGDU = 1;
    private final static int WEIDU = 2;
    /**
     * Starts true on every new instance, so the block at the end of onCreate runs once each time
     * the activity is created.
     */
    private boolean creatFlag = true;

    /**
     * Decimal coordinate strings as loaded from the record; the jingdu and weidu click handlers
     * hand them to LatLogConversion along with the DFM strings below.
     */
    private String jingduLatLog;
    private String weiduLatLog;
    private String jingduDFM;
    private String weiduDFM;
    /**
     * Current longitude and latitude strings that the save button stores; they start as the loaded
     * values and are replaced by the converter, map or current-location results.
     */
    private String jingdus;
    private String weidus;
    /**
     * Progress bars for the first and second shown voice clips; handler1 chooses one by
     * service.itemId.
     */
    private ProgressBar bar1,bar2;


    private String id;
    private UserManager userManager;
    private LinearLayout new_voice1, new_voice2;
    /**
     * Request code for both LatLogConversion launches; the returned "latOrlog" extra tells which
     * coordinate changed.
     */
    private static final int LAT_LOG_REQUEST_CODE = 1;

    private CoordinateInfo coordinateInfo;
    /**
     * Millisecond offsets where clip 1 or clip 2 was paused, passed back to service.play on the
     * next click; set back to 0 when the other clip takes over or in onRestart.
     */
    private int postion1 = 0, postion2 = 0;
    private double longitude, latitude;
    /**
     * True means the next click on that clip plays it, false means the next click pauses it.
     */
    private boolean muiceflag1 = true, muiceflag2 = true;
    /**
     * File paths filled by the get*Data methods and reversed in place by the up*Display methods,
     * so index 0 is the item in the first slot that the click handlers open.
     */
    List<String> imgList = new ArrayList<String>();
    List<String> voiceList = new ArrayList<>();
    List<String> videoList = new ArrayList<>();
    /**
     * Database rows behind the path lists, handed as Parcelable lists to the image grid, voice
     * list and video list screens.
     */
    List<PointFileTab> images, voices, videos;
    SelectPicPopupWindow menuWindow;

    private Timer timer;

    /**
     * Created on the main thread, so the timer's messages are handled there and may touch views.
     * Code 34 carries a percent and a time string; itemId 1 updates bar1 and voice_time, 2 updates
     * bar2 and voice_time1, and any other value, such as the 0 set before MoreVoiceActivity opens,
     * updates neither.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 34 && service != null) {
                Bundle bundle = msg.getData();
                if (service.itemId == 1) {

                    // "tmp" is the percent computed in startTimeTask, in the range the bar expects
                    // when its max is 100.
                    bar1.setProgress(bundle.getInt("tmp"));
                    voice_time.setText(bundle.getString("time"));
                }else if(service.itemId ==2){

                    bar2.setProgress(bundle.getInt("tmp"));
                    voice_time1.setText(bundle.getString("time"));
                }

            }

        }
    };
    /**
     * One-slot holder read by handler2; on code 1 the images in slots 1 to 3 move down one slot,
     * slot 4's previous image is dropped, and bm[0] goes into slot 1.
     */
    Bitmap[] bm = new Bitmap[1];
    Handler handler2 = new Handler() {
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

    /**
     * initView must run before getData because it reads the point id, and displayData must follow
     * getData because it draws the lists getData fills. The bound service is created if needed,
     * but its binder arrives later in onServiceConnected, so service is still null when onCreate
     * ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_point_detail);
        Utils.onChangeTitle(this, R.color.tit_bule);
        context = this;
        userManager = UserManager.getUserManager(this);
        initView();
        initListener();
        getData();
        displayData();
        timer = new Timer();
        Intent intent = new Intent(PointEditDetialAct.this, MuicePlayService.class);
        intent.putExtra("url", " ");
        intent.putExtra("msg", 2);
        bindService(intent, connection, BIND_AUTO_CREATE);
        // Called only after timer is created on the line before; the task itself skips every tick
        // until service is set.
        startTimeTask();

        // Seeds the values the save button writes with the loaded coordinates, so saving without
        // touching a coordinate writes them back unchanged.
        if (creatFlag) {
            creatFlag = false;
            jingdus = jingduLatLog;
            weidus = weiduLatLog;
        }
    }

    /**
     * Opens the system sound recorder with request code 98, whose result branch only reads the
     * returned data URI.
     */
    private void recordSound() {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        startActivityForResult(intent, 98);
    }


    /**
     * Only stores the binder; on disconnect binder and service keep their last values.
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
    public MuicePlayService service;

    /**
     * Picks up the service when the binder has already connected, for example when the activity
     * returns from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (binder != null)
            service = binder.getService1();
    }

    /**
     * Runs on the Timer's own thread every 200 ms after a 200 ms delay and posts to handler1
     * instead of touching views. Example: at 45000 ms into a 180000 ms clip, temp is 45000 * 100 /
     * 180000 = 25 and the time string is getTime(180000) = "03:00", the clip's full length rather
     * than the elapsed time.
     */
    public void startTimeTask() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Reads the shared field once into a local, so the null check and the calls below
                // all use the same reference even if onDestroy clears the field meanwhile.
                MuicePlayService s = service;
                if (s != null && s.mediaPlayer.isPlaying()) {

                    int positon = s.mediaPlayer.getCurrentPosition();

                    int currtime = s.mediaPlayer.getDuration();
                    // Integer arithmetic, so the percent is truncated; position * 100 stays inside
                    // int range only for positions below 21,474,837 ms.
                    int temp = positon * 100 / currtime;
                    String time = getTime(currtime);
                    Message msg = new Message();
                    msg.what = 34;
                    Bundle bundle = new Bundle();
                    bundle.putString("time", time);
                    bundle.putInt("tmp", temp);
                    msg.setData(bundle);
                    handler1.sendMessage(msg);
                }

            }
        }, 200, 200);
    }

    /**
     * Turns milliseconds into minutes and seconds padded to two digits. Example: 65000 gives miao
     * 5 and fen 1, so the second branch gives "01:05"; 0 or any value under 1000 gives "00:00",
     * and minutes above 99 print in full, such as 6000000 giving "100:00".
     */
    public String getTime(int time) {
        if (time!=0) {
            int miao = (time / 1000) % 60;
            int fen = (time / 1000) / 60;

            if (miao > 9 && fen > 9) return fen + ":" + miao;
            if (fen < 10 && miao < 10) return "0" + fen + ":0" + miao; 
            if (fen > 9 && miao < 10) return fen + ":0" + miao;
            if (fen < 10 && miao > 9) return "0" + fen + ":" + miao;

        }
        return "00:00";
    }

    @Override
    protected void onDestroy() {
        // Unbinding first, then clearing service, makes the next timer tick skip its work, and
        // cancel stops any further ticks.
        super.onDestroy();
        unbindService(connection);
        service = null;
        timer.cancel();


    }

    /**
     * Keeps the camera's target file across recreation, since mPhotoFile is a plain field and is
     * lost with the instance.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mPhotoFile != null) {
            outState.putString("filePath", mPhotoFile.getPath());
            outState.putString("filename", mPhotoFile.getName());
        }
        Log.d("TAG", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // After recreation mPhotoFile is null, so the saved path and name become the fallback that
        // request 103 uses.
        if (mPhotoFile == null) {
            photoPath = savedInstanceState.getString("filePath");
            photoName = savedInstanceState.getString("filename");
        }
        Log.d("tag", "onRestoreInstanceState");
    }

    /**
     * Only RESULT_OK is handled, so a cancelled or failed screen leaves every list and field as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//判断是否返回成功
            // Album picker result: each chosen path is copied with its loop index as a name
            // prefix, which keeps names apart when several copies fall in the same second, then
            // the images are reloaded and redrawn once.
            if (requestCode == 100) {
                List<String> pathList = new ArrayList<>();
                pathList = Album.parseResult(data);
                for (int i = 0; i < pathList.size(); i++) {
                    Log.e("image", pathList.get(i));
                    bitmapFactory1(pathList.get(i), i);
                }
                getImgData();
                upImgDisplay();


            } else if (requestCode == 101) {
                // The voice picker returns the chosen file's path in the "path" extra; saveVoice
                // copies it and adds the row before the reload.
                String path = data.getStringExtra("path");
                Log.e("文件描述", "onActivityResult: " + path);
                saveVoice(path);
                getVoiceData();
                upVoiceDisplay();
            } else if (requestCode == 102) {//视频界面返回结果
                String path = data.getStringExtra("path");
                saveVideo(path);
                getVideoData();
                upVideoDisplay();
            } else if (requestCode == 103) {//拍照界面返回结果
                // The camera has already written into the prepared file, so only the database row
                // is added. When the activity was recreated, the restored name and path stand in
                // for mPhotoFile; if those are missing too, a toast is shown and nothing is added.
                PointFileTab pointFileTab;
                if (mPhotoFile == null) {
                    if (photoPath == null || photoName == null) {
                        Toast.makeText(context, "系统异常!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    pointFileTab = new PointFileTab(photoName, "" + id, IMAGE, "文件描述", photoPath);

                } else {
                    pointFileTab = new PointFileTab(mPhotoFile.getName(), "" + id, IMAGE, "文件描述", mPhotoFile.getPath());

                }
                userManager.addPointFileTab(pointFileTab);

                getImgData();
                upImgDisplay();

            } else if (requestCode == LAT_LOG_REQUEST_CODE) {   //经纬度转换界面返回数据
                // The converter returns the coordinate in "d,m,s" form; for example "116,23,30"
                // becomes "116°23′30″". The text is posted through handler, while jingdus or
                // weidus takes the decimal value for saving.
                coordinateInfo = (CoordinateInfo) data.getSerializableExtra("coordinateinfo");
                String lat_or_log = data.getStringExtra("latOrlog");

                if (lat_or_log.equals("longitude")) {
                    String[] ss = coordinateInfo.getLongitude().getDuFenMiao().split(",");
                    String dfm = ss[0] + "°" + ss[1] + "′" + ss[2] + "″";
                    Log.e("ddddd", dfm);

                    Message msg = Message.obtain();
                    msg.obj = dfm;
                    msg.what = JINGDU;
                    handler.sendMessage(msg);

                    jingdus = coordinateInfo.getLongitude().getLatLog();
                } else if (lat_or_log.equals("latitude")) {
                    String[] ss = coordinateInfo.getLatitude().getDuFenMiao().split(",");
                    String dfm = ss[0] + "°" + ss[1] + "′" + ss[2] + "″";

                    Message msg = Message.obtain();
                    msg.obj = dfm;
                    msg.what = WEIDU;
                    handler.sendMessage(msg);
                    weidus = coordinateInfo.getLatitude().getLatLog();
                }

            } else if (requestCode == 17) {
                getImgData();
                upImgDisplay();
            } else if (requestCode == 33) {
                getVoiceData();
                upVoiceDisplay();


            } else if (requestCode == 49) {
                getVideoData();
                upVideoDisplay();

            } else if (requestCode == 97) {
                // The map screen returns doubles under "log" and "lat", -1 when an extra is
                // missing. Both labels and both saved values are replaced together.
                longitude = data.getDoubleExtra("log", -1);
                latitude = data.getDoubleExtra("lat", -1);
                weidu.setText(LatLogUtil.convertDFM(latitude));
                jingdu.setText(LatLogUtil.convertDFM(longitude));

                jingdus = String.valueOf(longitude);
                weidus = String.valueOf(latitude);


            } else if (requestCode == 98) {
                // Result of the sound recorder started by recordSound; the data URI is read but
                // not stored, and any exception is rethrown unchecked.
                try {
                    data.getData();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }

        }

    }


    /**
     * Pairs with onStop, which stops playback: on coming back both clips start again from offset 0
     * on their next click.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        postion1 = 0;
        postion2 = 0;
        muiceflag1 = true;
        muiceflag2 = true;
    }

    /**
     * Stops playback whenever the activity leaves the foreground, so a clip does not keep playing
     * behind another screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (service != null && service.mediaPlayer.isPlaying()) {
            service.stop();
        }

    }

    /**
     * Besides finding the views, loads the point record: the intent must carry an "ID" extra. Each
     * coordinate is shown with convertDFM(value, true), while the one-argument convertDFM result
     * is kept in jingduDFM or weiduDFM to hand to LatLogConversion.
     */
    public void initView() {

        iv_point_voice_add = (ImageView) findViewById(R.id.iv_point_voice_add);
        iv_point_image_add = (ImageView) findViewById(R.id.iv_point_image_add);
        iv_point_video_add = (ImageView) findViewById(R.id.iv_point_voide_add);
        updateTime = (TextView) findViewById(R.id.tv_edit_point_detail_updateTime);
        // Starts with empty longitude and latitude parts, which each coordinate click fills before
        // sending the object to the converter.
        coordinateInfo = new CoordinateInfo(new Longitude(), new Latitude());
        ivDele = (ImageView) findViewById(R.id.shanchu);
        iv_back = (ImageView) findViewById(R.id.iv_point_back);
        measureName = (EditText) findViewById(R.id.et_measureName);//测量名称
        jingdu = (TextView) findViewById(R.id.et_point_longtude);//经度
        weidu = (TextView) findViewById(R.id.et_point_latitude);//纬度
        jiluren = (EditText) findViewById(R.id.et_point_personName);//记录人
        describe = (EditText) findViewById(R.id.et_point_describe);//备注
        iv_image_1 = (ImageView) findViewById(R.id.iv_point_image1);//图片
        iv_image_2 = (ImageView) findViewById(R.id.iv_point_image2);
        iv_image_3 = (ImageView) findViewById(R.id.iv_point_image3);
        iv_image_4 = (ImageView) findViewById(R.id.iv_point_image4);

        iv_video_1 = (ImageView) findViewById(R.id.iv_point_voide1);//视频
        iv_video_2 = (ImageView) findViewById(R.id.iv_point_voide2);
        iv_video_3 = (ImageView) findViewById(R.id.iv_point_voide3);
        iv_video_4 = (ImageView) findViewById(R.id.iv_point_voide4);


        id_voice_name = (TextView) findViewById(R.id.id_voice_name);
        id_voice_name1 = (TextView) findViewById(R.id.id_voice_name1);

        new_voice1 = (LinearLayout) findViewById(R.id.new_voice1);
        new_voice2 = (LinearLayout) findViewById(R.id.new_voice2);

        tv_no_voice = (TextView) findViewById(R.id.tv_no_voice);//为空

        tv_more_voice = (TextView) findViewById(R.id.tv_more_voice);//详情
        tv_more_image = (TextView) findViewById(R.id.tv_more_image);//详情
        tv_more_video = (TextView) findViewById(R.id.tv_more_voide);
        id_edit_point_site = (LinearLayout) findViewById(R.id.id_edit_point_site);
        id_btn_save_info = (Button) findViewById(R.id.id_btn_save_info);

        bar1 = (ProgressBar) findViewById(R.id.pb_edit_point_voice1);
        bar2 = (ProgressBar) findViewById(R.id.pb_edit_point_voice2);
        imgPlay = (ImageView) findViewById(R.id.id_voice_play);
        imgPlay1 = (ImageView) findViewById(R.id.id_voice_play1);
        voice_time = (TextView) findViewById(R.id.id_voice_time);
        voice_time1 = (TextView) findViewById(R.id.id_voice_time1);

        getmapdata = (LinearLayout) findViewById(R.id.id_edit_point_mapdata);

        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("ID");
        FavBean favBean = userManager.selectPointTabById(id);


        measureName.setText(favBean.getPointName());
        jingduLatLog = favBean.getPointJD();
        jingduDFM = LatLogUtil.convertDFM(jingduLatLog);
        jingdu.setText(LatLogUtil.convertDFM(jingduLatLog, true));
        weiduLatLog = favBean.getPointWD();
        weiduDFM = LatLogUtil.convertDFM(weiduLatLog);
        weidu.setText(LatLogUtil.convertDFM(weiduLatLog, true));
        jiluren.setText(favBean.getMeasureName());
        describe.setText(favBean.getPointmiao());
        updateTime.setText(favBean.getPointUpDate());


    }

    /**
     * 获取数据
     */
    private void getData() {
        // Loads all three lists first, so displayData and the click handlers see the same paths.
        getImgData();
        getVoiceData();
        getVideoData();

    }

    /**
     * Queries this point's rows of one type, clears the reused list and refills it with each row's
     * getFileWay path in query order; the clear keeps a reload from appending duplicates.
     */
    private void getImgData() {
        //图片
        images = userManager.getPointFileTabByPointIdWithFileType(id, IMAGE);
        imgList.clear();
        for (PointFileTab pointFileTab : images) {
            Log.e("TAG", pointFileTab.toString());
            imgList.add(pointFileTab.getFileWay());
        }


    }

    /**
     * Same reload as getImgData for voice rows; upVoiceDisplay reads only the first two paths.
     */
    private void getVoiceData() {
        //语音
        voices = userManager.getPointFileTabByPointIdWithFileType(id, VOICE);
        voiceList.clear();
        for (PointFileTab pointFileTab : voices) {
            Log.e("TAG", pointFileTab.toString());
            voiceList.add(pointFileTab.getFileWay());

        }


    }

    /**
     * Same reload as getImgData for video rows; upVideoDisplay and the video click handlers read
     * the first four paths.
     */
    private void getVideoData() {
        //视频
        videos = userManager.getPointFileTabByPointIdWithFileType(id, VIDEO);
        videoList.clear();

        for (PointFileTab pointFileTab : videos) {
            Log.e("TAG", pointFileTab.toString());
            videoList.add(pointFileTab.getFileWay());

        }


    }

    /**
     * 显示数据
     */
    public void displayData() {
        // Draws all three media sections from the lists getData just filled.
        upImgDisplay();
        upVoiceDisplay();
        upVideoDisplay();


    }
    /**
     * 更新界面图片显示数据
     */

    private void upImgDisplay() {
        // Every slot is reset to the placeholder and hidden first, so the slot search below fills
        // slot 1, 2, 3, 4 in order. The in-place reverse means each call should follow a fresh
        // getImgData; calling it twice without a reload would restore query order.
        iv_image_1.setImageResource(R.mipmap.pic);
        iv_image_2.setImageResource(R.mipmap.pic);
        iv_image_3.setImageResource(R.mipmap.pic);
        iv_image_4.setImageResource(R.mipmap.pic);
        iv_image_1.setVisibility(View.GONE);
        iv_image_2.setVisibility(View.GONE);
        iv_image_3.setVisibility(View.GONE);
        iv_image_4.setVisibility(View.GONE);

        Collections.reverse(imgList);
        int num1 = imgList.size();
        if (num1 > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                Bitmap bitmap = ImageViewUtil.readBitMap(this, imgList.get(i));
                // A slot counts as free while its image still equals the decoded placeholder, so
                // item i lands in slot i + 1. The break at i == 3 caps the display at four; with
                // six paths, only the first four after the reverse are shown and the rest are
                // reached through tv_more_image.
                if (ImageUtil.isEquals(iv_image_1, BitmapFactory.decodeResource(getResources(), R.mipmap.pic))) {
                    iv_image_1.setImageBitmap(bitmap);
                    iv_image_1.setVisibility(View.VISIBLE);
                } else if (ImageUtil.isEquals(iv_image_2, BitmapFactory.decodeResource(getResources(), R.mipmap.pic))) {
                    iv_image_2.setImageBitmap(bitmap);
                    iv_image_2.setVisibility(View.VISIBLE);
                } else if (ImageUtil.isEquals(iv_image_3, BitmapFactory.decodeResource(getResources(), R.mipmap.pic))) {
                    iv_image_3.setImageBitmap(bitmap);
                    iv_image_3.setVisibility(View.VISIBLE);
                } else if (ImageUtil.isEquals(iv_image_4, BitmapFactory.decodeResource(getResources(), R.mipmap.pic))) {
                    iv_image_4.setImageBitmap(bitmap);
                    iv_image_4.setVisibility(View.VISIBLE);
                }
                if (i == 3) {
                    break;
                }
            }
        }

    }

    /**
     * Reverses voiceList in place like the image path, shows the first one or two file names, and
     * shows tv_no_voice when the list is empty; index 0 and 1 match the clips that new_voice1 and
     * new_voice2 play.
     */
    private void upVoiceDisplay() {
        Collections.reverse(voiceList);
        if (voiceList.size() > 0) {
            tv_no_voice.setVisibility(View.GONE);
            new_voice1.setVisibility(View.VISIBLE);
            new_voice2.setVisibility(View.GONE);
            File file = new File(voiceList.get(0));
            id_voice_name.setText(file.getName());
            if (voiceList.size() > 1) {
                new_voice2.setVisibility(View.VISIBLE);
                File file1 = new File(voiceList.get(1));

                id_voice_name1.setText(file1.getName());
            }
        } else {
            tv_no_voice.setVisibility(View.VISIBLE);
            new_voice1.setVisibility(View.GONE);
            new_voice2.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors upImgDisplay with video placeholders and thumbnails taken from each file by
     * FileUtil.getVideoThumbnail; at most four slots are filled, in list order after the reverse.
     */
    private void upVideoDisplay() {
        iv_video_1.setImageResource(R.mipmap.video_pic);
        iv_video_2.setImageResource(R.mipmap.video_pic);
        iv_video_3.setImageResource(R.mipmap.video_pic);
        iv_video_4.setImageResource(R.mipmap.video_pic);
        iv_video_1.setVisibility(View.GONE);
        iv_video_2.setVisibility(View.GONE);
        iv_video_3.setVisibility(View.GONE);
        iv_video_4.setVisibility(View.GONE);
        if (videoList != null) {
            Collections.reverse(videoList);
            int num = videoList.size();
            if (num > 0) {
                for (int i = 0; i < videoList.size(); i++) {
                    Bitmap bitmap = FileUtil.getVideoThumbnail(videoList.get(i));
                    if (ImageUtil.isEquals(iv_video_1, BitmapFactory.decodeResource(getResources(), R.mipmap.video_pic))) {
                        iv_video_1.setImageBitmap(bitmap);
                        iv_video_1.setVisibility(View.VISIBLE);
                    } else if (ImageUtil.isEquals(iv_video_2, BitmapFactory.decodeResource(getResources(), R.mipmap.video_pic))) {
                        iv_video_2.setImageBitmap(bitmap);
                        iv_video_2.setVisibility(View.VISIBLE);
                    } else if (ImageUtil.isEquals(iv_video_3, BitmapFactory.decodeResource(getResources(), R.mipmap.video_pic))) {
                        iv_video_3.setImageBitmap(bitmap);
                        iv_video_3.setVisibility(View.VISIBLE);
                    } else if (ImageUtil.isEquals(iv_video_4, BitmapFactory.decodeResource(getResources(), R.mipmap.video_pic))) {
                        iv_video_4.setImageBitmap(bitmap);
                        iv_video_4.setVisibility(View.VISIBLE);
                    }
                    if (i == 3) {
                        break;
                    }
                }
            }
        }

    }


    /**
     * 初始化点击事件
     */
    public void initListener() {
        //点击前往视频详情页播放页,显示第1个视频
        iv_video_1.setOnClickListener(new View.OnClickListener() {
            // Video slot n opens VideoViewActivity with videoList index n - 1, the same order
            // upVideoDisplay fills them in; a toast is shown when that index is past the end of
            // the list.
            @Override
            public void onClick(View view) {
                Log.e("DetialActivity", "iv_video_1====被点击了。");
                Intent intent = new Intent(PointEditDetialAct.this, VideoViewActivity.class);
                if (videoList.size() > 0) {
                    intent.putExtra("videoPath", videoList.get(0));
                    startActivity(intent);
                } else {
                    Toast.makeText(PointEditDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_video_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PointEditDetialAct.this, VideoViewActivity.class);
                if (videoList.size() > 1) {
                    intent.putExtra("videoPath", videoList.get(1));
                    startActivity(intent);
                } else {
                    Toast.makeText(PointEditDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_video_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PointEditDetialAct.this, VideoViewActivity.class);
                if (videoList.size() > 2) {
                    intent.putExtra("videoPath", videoList.get(2));
                    startActivity(intent);
                } else {
                    Toast.makeText(PointEditDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_video_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PointEditDetialAct.this, VideoViewActivity.class);
                if (videoList.size() > 3) {
                    intent.putExtra("videoPath", videoList.get(3));
                    startActivity(intent);
                } else {
                    Toast.makeText(PointEditDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //纬度
        weidu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the latitude as first loaded, in both decimal and DFM form, marked
                // "modify", plus this class name and "latitude" so the result branch knows which
                // label to update.
                Intent intent = new Intent(PointEditDetialAct.this, LatLogConversion.class);
                Bundle bundle = new Bundle();
                coordinateInfo.getLatitude().setLatLog(weiduLatLog);
                coordinateInfo.getLatitude().setDuFenMiao(weiduDFM);
                coordinateInfo.getLatitude().setState("modify");
                bundle.putSerializable("coordinateinfo", coordinateInfo);
                bundle.putString("activity", "com.beltero.android.activity.Point.PointEditDetialAct");
                bundle.putString("latOrlog", "latitude");
                intent.putExtras(bundle);
                startActivityForResult(intent, LAT_LOG_REQUEST_CODE);
            }
        });
        id_btn_save_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inside this listener measureName is the local String read from jiluren,
                // shadowing the EditText field used one line earlier for the point name. The
                // coordinates saved are jingdus and weidus, the latest values from any coordinate
                // source.
                String name = measureName.getText().toString();
                String measureName = jiluren.getText().toString();
                String pointmiao = describe.getText().toString();
                String updataTime = Utils.getNowTime();
                Log.e("PointEditDetialAct", "updataTime===========" + updataTime);
                Log.e("TAG", "onClick: jingduLatLog" + jingdus);
                FavBean favBean = new FavBean(id, name, jingdus, weidus, measureName, pointmiao, updataTime);
                userManager.modifyFav(favBean);
                Toast.makeText(PointEditDetialAct.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        //经度
        jingdu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Longitude counterpart of the weidu handler, always starting from the loaded
                // longitude values; the result arrives under the same request code with
                // "longitude".
                Intent intent = new Intent(PointEditDetialAct.this, LatLogConversion.class);
                Bundle bundle = new Bundle();
                coordinateInfo.getLongitude().setLatLog(jingduLatLog);
                coordinateInfo.getLongitude().setDuFenMiao(jingduDFM);
                coordinateInfo.getLongitude().setState("modify");
                bundle.putSerializable("coordinateinfo", coordinateInfo);
                bundle.putString("activity", "com.beltero.android.activity.Point.PointEditDetialAct");
                bundle.putString("latOrlog", "longitude");
                intent.putExtras(bundle);
                startActivityForResult(intent, LAT_LOG_REQUEST_CODE);
            }
        });

        //点击前往大图显示界面
        iv_image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Image slot n opens ImageShowerActivity with imgList index n - 1, matching the
                // slot order from upImgDisplay; a missing index shows a toast.
                if (imgList.size() > 0) {
                    String ivPath1 = imgList.get(0);
                    if (ivPath1 != null) {
                        Intent intent = new Intent(PointEditDetialAct.this, ImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(PointEditDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgList.size() > 1) {
                    String ivPath1 = imgList.get(1);
                    if (ivPath1 != null) {
                        Intent intent = new Intent(PointEditDetialAct.this, ImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(PointEditDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }

            }
        });
        iv_image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgList.size() > 2) {
                    String ivPath1 = imgList.get(2);
                    if (ivPath1 != null) {
                        Intent intent = new Intent(PointEditDetialAct.this, ImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(PointEditDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_image_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imgList.size() > 3) {
                    String ivPath1 = imgList.get(3);
                    if (ivPath1 != null) {
                        Intent intent = new Intent(PointEditDetialAct.this, ImageShowerActivity.class);
                        intent.putExtra("Image", ivPath1);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(PointEditDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_back.setOnClickListener(this);

        ivDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the point record, then deletes each listed file through
                // FileUtil.deleFol, and closes the screen.
                userManager.deletePointTabById(id);
                for (int i = 0; i < imgList.size(); i++) {
                    FileUtil.deleFol(imgList.get(i));
                }
                for (int i = 0; i < voiceList.size(); i++) {
                    FileUtil.deleFol(voiceList.get(i));
                }
                for (int i = 0; i < videoList.size(); i++) {
                    FileUtil.deleFol(videoList.get(i));
                }
                for (int i = 0; i < videoList.size(); i++) {
                    FileUtil.deleFol(videoList.get(i));
                }
                Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
                PointEditDetialAct.this.finish();

            }
        });


        //图片更多
        tv_more_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The cast to ArrayList succeeds only when the query returned an ArrayList; "act"
                // is "2" and request 17 reloads the images on return.
                Intent intent = new Intent(PointEditDetialAct.this, GridViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("pic", (ArrayList<? extends Parcelable>) images);
                bundle.putString("pointId", id);
                bundle.putString("act", "2");
                intent.putExtras(bundle);
                startActivityForResult(intent, 17);
            }
        });

        //语音更多
        tv_more_voice.setOnClickListener(new View.OnClickListener() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View view) {
                // Runs only when voice rows exist. It hands the binder to MoreVoiceActivity
                // through putBinder, which needs API 18, hence the TargetApi annotation, and sets
                // itemId to 0 so handler1 updates neither local bar while the other screen plays.
                if (voices.size() > 0) {
                    if (service == null) {
                        service = binder.getService1();
                    }
                    Intent intentVoice = new Intent(PointEditDetialAct.this, MoreVoiceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBinder("bin", binder);
                    bundle.putInt("flag", 2);
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) voices);
                    intentVoice.putExtra("bundle", bundle);
                    service.itemId = 0;
                    startActivityForResult(intentVoice, 33);
                } else {
                    Toast.makeText(PointEditDetialAct.this, "没有更多音频！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //增加语音资源
        iv_point_voice_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen voice file's path comes back under request 101 and is copied by
                // saveVoice.
                Intent intent = new Intent(PointEditDetialAct.this, AllVoiceFileActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        //增加图片资源
        iv_point_image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's items go to itemsOnClick, which chooses between the album picker and
                // the camera.
                menuWindow = new SelectPicPopupWindow(PointEditDetialAct.this, itemsOnClick);
                //显示窗口
                menuWindow.showAtLocation((View) PointEditDetialAct.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

            }
        });

        //增加视频资源
        iv_point_video_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen video's path comes back under request 102 and is copied by saveVideo.
                Intent intent = new Intent(PointEditDetialAct.this, AllVideoFileActivity.class);
                startActivityForResult(intent, 102);

            }
        });

        // Toggles clip 1. If clip 2 was the last one played (itemId 2), it is stopped and its
        // flag, offset and icon are reset first. Example: play, then pause at 12000 ms, stores
        // 12000 in postion1, and the next click passes 12000 back to service.play. Setting itemId
        // to 1 sends the timer's progress to bar1.
        new_voice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceList.size() > 0) {
                    if (voiceList.size() > 0) {
                        if (service == null)
                            service = binder.getService1();
                        if (service.itemId == 2) {
                            service.stop();
                            muiceflag1 = true;
                            postion1 = 0;
                            imgPlay1.setImageResource(R.mipmap.voice_play);
                        }

                        if (muiceflag1) {
                            service.play(postion1, voiceList.get(0));
                            Log.e("DetialActivity", "voiceList.get(0)" + voiceList.get(0));
                            muiceflag1 = false;
                            imgPlay.setImageResource(R.mipmap.voice_pose);

                        } else {
                            service.pause();
                            postion1 = service.mediaPlayer.getCurrentPosition();
                            imgPlay.setImageResource(R.mipmap.voice_play);
                            muiceflag1 = true;
                        }
                        service.itemId = 1;
                    }

                }
            }
        });



        // Mirror of the clip 1 toggle for clip 2: it stops clip 1 when itemId is 1, keeps its
        // offset in postion2 and sets itemId to 2 so progress goes to bar2.
        new_voice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceList.size() > 1) {
                    if (service == null)
                        service = binder.getService1();
                    if (service.itemId == 1) {
                        service.stop();
                        muiceflag2 = true;
                        postion2 = 0;
                        imgPlay.setImageResource(R.mipmap.voice_play);

                    }
                    if (muiceflag2) {
                        service.play(postion2, voiceList.get(1));
                        Log.e("DetialActivity", "voiceList.get(0)" + voiceList.get(0));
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


        //视频更多
        tv_more_video.setOnClickListener(this);


        //获取当前经纬度
        id_edit_point_site.setOnClickListener(this);

        // The map screen's chosen position comes back under request 97 as two doubles.
        getmapdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointEditDetialAct.this, MapActivityTow.class);
                startActivityForResult(intent, 97);
            }
        });


    }


    /**
     * Handles the back button, the current-location button and the video "more" link, all
     * registered with this as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_point_back://返回
                finish();
                break;

            case R.id.id_edit_point_site://当前位置
                // Takes the app-wide current position through LatLogUtil.interceptionFive. The
                // same numbers go into the saved strings, the coordinateInfo parts marked
                // "modify", and the two labels in DFM form.
                longitude = LatLogUtil.interceptionFive(BelteroApp.getAppliction().getCurrentLongtude());
                latitude = LatLogUtil.interceptionFive(BelteroApp.getAppliction().getCurrentLatitude());
                jingdus = longitude + "";
                weidus = latitude + "";
                String convertDFMLong = LatLogUtil.convertDFM(longitude);
                String convertDFMLat = LatLogUtil.convertDFM(latitude);
                coordinateInfo.getLongitude().setLatLog("" + longitude);
                coordinateInfo.getLatitude().setLatLog("" + latitude);
                coordinateInfo.getLongitude().setDuFenMiao(LatLogUtil.convertDFM("" + longitude));
                coordinateInfo.getLatitude().setDuFenMiao(LatLogUtil.convertDFM("" + latitude));
                coordinateInfo.getLatitude().setState("modify");
                coordinateInfo.getLongitude().setState("modify");
                Log.e("longitude", "" + longitude);
                Log.e("latitude", "" + latitude);
                jingdu.setText(convertDFMLong);
                weidu.setText(convertDFMLat);

                break;

            //视频更多
            case R.id.tv_more_voide:

                // Sends the full video row list with tag 1; request 49 reloads the videos when
                // that screen returns RESULT_OK.
                Intent intent = new Intent(this, MoreVideoActivity.class);
                /**
                 * 跳转到完整的文件列表
                 */
                intent.putParcelableArrayListExtra("video", (ArrayList<? extends Parcelable>) videos);
                intent.putExtra("tag", 1);

                startActivityForResult(intent, 49);


                break;


            default:
                break;
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 动态权限
     */
    private void requestPermissions() {
        // Opens the camera at once when the permission is already granted; otherwise asks with
        // code 100, which is routed to onRequestPermissionsResult and kept apart from the album's
        // request 100 in onActivityResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            takePhoto();
        }

    }

    /**
     * Only one permission is requested, so the first grant result decides; an empty result, as
     * when the prompt is interrupted, counts as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    Toast.makeText(this, "我们需要的相机权限被您拒绝，请开启后再使用此功能", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 打开系统相机，进行拍照
     */
    private void takePhoto() {
        // The target file must exist before the intent is built, because its file URI is what the
        // camera writes to; the row is added only when request 103 returns RESULT_OK.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        mPhotoFile = saveImagePath(); // 创建拍照存储的图片文件
        fileUri = Uri.fromFile(mPhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        startActivityForResult(intent, 103);
    }


    /**
     * 将所选图片复制到点位图片目录并保存记录
     */
    private void bitmapFactory(Uri uri) {
        // Resolves the content URI to a file path through the MediaStore DATA column, copies the
        // file into the shared picture folder and records a PointFileTab row for this point. On an
        // IOException the trace is printed and no row is added.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        options.inJustDecodeBounds = false;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(uri, proj, null, null, null);//获取图片路径
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();


            String path = cursor.getString(column_index);

            // 获取文件后缀名
            String extension = path.substring(path.lastIndexOf(".") + 1);
            //获取图片名称 =时间+Image
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());
            String newName = time + "Image." + extension;

            //拿到图片的路径
            File file = new File(path);
            //定义新的文件存储路径
            File skRoot = Environment.getExternalStorageDirectory();
            // The same picture folder that bitmapFactory1 and saveImagePath use; mkdirs is
            // followed by an existence check so nothing is written when the folder could not be
            // made.
            File newFiless = new File(skRoot + "/PointUtil/PointID/Pic/");
            if (!newFiless.exists()) {
                newFiless.mkdirs();
            }
            if (newFiless.exists()) {
                //新建文件
                File file1 = new File(newFiless, newName);
                file1.createNewFile();

                //复制图片到新文件
                FileUtil.fileChannelCopy(file, file1);
                PointFileTab pointFileTab = new PointFileTab(newName, "" + id, IMAGE, "文件描述", file1.getPath());

                userManager.addPointFileTab(pointFileTab);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Path-based version of bitmapFactory used for album results. The shu index is the first part
     * of the name, so picks 0 and 1 in the same second still differ, and a toast follows each
     * recorded copy.
     */
    private void bitmapFactory1(String uri, int shu) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        options.inJustDecodeBounds = false;
        try {

            String[] proj = {MediaStore.Images.Media.DATA};
            // 获取文件后缀名
            String extension = uri.substring(uri.lastIndexOf(".") + 1);
            //获取图片名称 =序号+时间+Image
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(new Date());
            String newName = shu + time + "Image." + extension;

            //拿到图片的路径
            File file = new File(uri);
            //定义新的文件存储路径
            File skRoot = Environment.getExternalStorageDirectory();
            File newFiless = new File(skRoot + "/PointUtil/PointID/Pic/");
            if (!newFiless.exists()) {
                newFiless.mkdirs();
            }
            if (newFiless.exists()) {
                //新建文件
                File file1 = new File(newFiless, newName);
                file1.createNewFile();

                //复制图片到新文件
                FileUtil.fileChannelCopy(file, file1);

                PointFileTab pointFileTab = new PointFileTab(newName, "" + id, IMAGE, "文件描述", file1.getPath());
                userManager.addPointFileTab(pointFileTab);
                Toast.makeText(context, "图片添加成功", Toast.LENGTH_SHORT).show();

            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies a voice file into the Voice folder under the name time + "Voice." + extension and
     * adds a row only when copyFile returned a real path rather than one of its two failure
     * strings; any exception shows a toast and adds nothing.
     */
    private void saveVoice(String path) {
        Log.e("tag", "saveVoice: " + path);
        File file = new File(path);

        // 获取后缀名
        String voiceFileName = path.substring(path.lastIndexOf(".") + 1);
        //获取语音名称 =时间+Voice
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        String newName = time + "Voice." + voiceFileName;

        File newFiless = new File(Environment.getExternalStorageDirectory().getPath() + "/PointUtil/PointID/Voice/");
        newFiless.mkdirs();
        Log.e("tag", "saveVoice: " + newFiless.getPath());


        try {
            String str = copyFile(path, newFiless.getPath(), newName);


            if (!str.equals("复制异常") && !str.equals("复制失败")) {
                PointFileTab pointFileTab = new PointFileTab(newName, "" + id, VOICE, "文件描述", str);
                userManager.addPointFileTab(pointFileTab);

                Toast.makeText(PointEditDetialAct.this.context, "添加成功！", Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PointEditDetialAct.this.context, "文件读写异常", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Streams the source file into newPath/newName in 1444-byte chunks and returns the new file's
     * path. It returns "复制失败" when a file exists at the external storage root plus oldPath, and
     * "复制异常" for any exception, which saveVoice treats as failures.
     */
    public String copyFile(String oldPath, String newPath, String newName) throws Exception {
        try {

            int bytesum = 0;
            int byteread = 0;
            new File(oldPath).mkdirs();
            File oldfile = new File(Environment.getExternalStorageDirectory().getPath() + oldPath);
            if (!oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                File file = new File(newPath, newName);
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(file);
                    byte[] buffer = new byte[1444];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // Nested finally blocks close the output stream even when closing the input
                    // stream throws.
                    try {
                        inStream.close();
                    } finally {
                        if (fs != null) fs.close();
                    }
                }
                return file.getPath();
            } else {
                return "复制失败";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "复制异常";
        }

    }


    /**
     * Copies a video into the Video folder and records it; the name uses the compact
     * yyyyMMddHHmmss time with "Voide." and the extension, so it has no spaces or colons, unlike
     * the image and voice names.
     */
    private void saveVideo(String path) {

        try {
            File file = new File(path);
            // 获取文件后缀名
            String voideFileName = path.substring(path.lastIndexOf(".") + 1);

            File skRoot = Environment.getExternalStorageDirectory();
            //获取视频名称 =时间+Voide
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = sdf.format(new Date());
            String newName = time + "Voide." + voideFileName;

            //定义新的文件存储路径
            File videoFile = new File(skRoot + "/PointUtil/PointID/Video/");
            if (!videoFile.exists()) {
                videoFile.mkdirs();
            }
            if (videoFile.exists()) {
                //新建文件
                File file1 = new File(videoFile, newName);
                file1.createNewFile();

                //复制视频到新文件
                FileUtil.getVideoThumbnail(path);
                FileUtil.fileChannelCopy(file, file1);

                PointFileTab pointFileTab = new PointFileTab(newName, "" + id, VIDEO, "文件描述", file1.getPath());
                userManager.addPointFileTab(pointFileTab);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates an empty PNG-named file in the picture folder for the camera to fill. The File
     * object is assigned before createNewFile, so it is returned even when creation fails, after
     * the toast.
     */
    private File saveImagePath() {
        File mPhotoFile = null;
        File newFiless;
        //定义新的文件存储路径
        File skRoot = Environment.getExternalStorageDirectory();
        newFiless = new File(skRoot + "/PointUtil/PointID/Pic/");
        if (!newFiless.exists()) {
            newFiless.mkdirs();
        }

        //获取图片名称 =时间+Image
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        String newName = time + "Image.png";

        try {
            String mPhotoPath = (newFiless) + "/" + newName;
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
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses the popup before starting either screen. "Photo" opens the album picker with
        // request code 100, parsed in onActivityResult, and "photograph" goes through the camera
        // permission check.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.photo://选择照片
                    Album.startAlbum(PointEditDetialAct.this, 100, 10);
                    break;
                case R.id.photograph://拍照
                    requestPermissions();
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * 接受活动结果
     */
    private Handler handler = new Handler() {
        // Gets the DFM text posted from the LatLogConversion result and sets it on the matching
        // label once onActivityResult has returned.
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {
                case JINGDU:
                    jingdu.setText(msg.obj.toString());
                    break;
                case WEIDU:
                    weidu.setText(msg.obj.toString());
                    break;
                default:
                    break;

            }
        }
    };
}
