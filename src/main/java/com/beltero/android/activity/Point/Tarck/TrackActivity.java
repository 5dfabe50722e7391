/*
 * Lists the saved daily track files in the trajectory folder on external storage, newest first,
 * and lets the user open one on the map, select and delete files, or start the recording service
 * from a popup. onCreate runs initViews, updata, loadData and initVariables in that order: the
 * views and the popup must exist before listeners are attached, and loadData rebuilds the adapter
 * once the service state is known. Opening a file reads the code at the front of its records. For
 * code "0" or "2" a Task asks the Baidu trace service for that day's processed points, appends
 * them to the file and posts message 22 with the file path to the handler shared through
 * MyHandler. Meanwhile the activity returns the path to MapActivity and finishes. Selection state
 * lives in the adapter's flag list, indexed in step with itemList.
 */
package com.beltero.android.activity.Point.Tarck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.beltero.android.R;
import com.beltero.android.activity.Point.MapActivity;
import com.beltero.android.activity.Point.PointListActivity;
import com.beltero.android.adapter.TrackAdapter;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.service.TarckPointAddService;
import com.beltero.android.service.YingYanService;
import com.beltero.android.utils.CommonUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.MyHandler;
import com.beltero.android.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 轨迹界面跳列表界面
 */
public class TrackActivity extends AppBaseActivity {
    ListView track_lv;
    View view;         //视图
    TrackAdapter mAdapter;

    TextView track_selectpoint;     //选择关联任务
    TextView track_construction;    //编辑
    Button btn_ok;            //确定
    Button btn_no;            //取消
    EditText edt_name;        //任务名称
    EditText edt_time;        //时间间隔
    TextView cheack_all;        // 全选
    TextView del_check;        // 全选删除
    TextView tv_cname;          //选择后展示的任务名

    LinearLayout layout_cname;  //任务名的ID与布局
    RelativeLayout relativeLayout;
    ImageView track_iv;

    private PopupWindow pw3;  //弹出popu窗口

    String cId, cName; //任务id	任务名称
    MyHandler myHandler;
    Handler handler;
    Boolean cheackall_flag = true; //表示全选还是全不选的标志判断

    // 鹰眼轨迹客户端对象
    LBSTraceClient mTraceClient = null;
    // 记录相关请求类
    HistoryTrackRequest historyTrackRequest = null;
    // 轨迹回调监听
    OnTrackListener mTrackListener;
    // 轨迹点集合
    private List<LatLng> trackPoints = new ArrayList<LatLng>();
    // Recorded time (Unix seconds) of each point in trackPoints, same order
    private List<Long> trackTimes = new ArrayList<Long>();
    // 历史轨迹查询的起止时间（Unix时间戳）
    long startTime = 1503201599L;
    long endTime = 1503287998L;
    String bian = "1";// 存放编码

    /**
     * True while TarckPointAddService is running; given to the adapter as its last-item flag and
     * set directly after the service is started from the popup.
     */
    boolean serviceisrun;

    /**
     * Files found in the trajectory folder by updata; getData turns each one into a TrackItem.
     */
    List<File> list;
    /**
     * Rows shown by the adapter, sorted newest first; click positions and the adapter's selection
     * flags both refer to this order.
     */
    List<TrackItem> itemList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so initVariables can attach the click listener that closes the popup
        // when the page behind it is tapped.
        view = LayoutInflater.from(getBaseContext()).inflate(
                R.layout.activity_track, null);


        view.measure(0, 0);
                    /* 设置布局内容 */
        setContentView(view);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // The handler is shared through the MyHandler singleton rather than owned by this
        // activity; Task posts its result there after this activity may have finished.
        myHandler = MyHandler.getMyHandler();
        handler = myHandler.getHandler();
        initViews();
        // updata runs before loadData has read the service state, so the adapter it creates starts
        // with a false last flag; loadData then replaces it with one built from the real state.
        updata();
        loadData();
        initVariables();
    }

    private void updata() {
        String filePath = ImageViewUtil.getSDPath()+"/baodingcache/trajectory/";
         list=FileUtil.listFiles(new File(filePath));
        itemList=getData();
        // Only the first call builds the adapter; later calls, after a delete, refresh only list
        // and itemList, so the caller must push itemList into the adapter with setData.
        if(mAdapter==null){
            mAdapter = new TrackAdapter(this, itemList);
            mAdapter.setLastflag(serviceisrun);
            /* 设置adapter */
            track_lv.setAdapter(mAdapter);
        }

    }

    /**
     * Builds the file path for one track day: a name X gives the SD path followed by
     * /baodingcache/trajectory/X.txt. Used to read, delete and report files.
     */
    public static String getPathOnFile(String cName) {
        String filePath = ImageViewUtil.getSDPath() + "/baodingcache/trajectory/";
        return filePath + cName + ".txt";
    }

    @Override
    protected void initVariables() {
        // pw3 is already built here because initViews runs first in onCreate.
        view.setOnClickListener(new View.OnClickListener() {
            //对于背后的view设置点击监听，使得点击非window区域时，弹窗进行关闭
            @Override
            public void onClick(View v) {
                if (pw3.isShowing()) {
                    pw3.dismiss();
                }
            }
        });
        /**
         * 弹出监听
         */
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless the popup is showing.
                if (pw3.isShowing()) {
                    Intent intent = new Intent(TrackActivity.this,TarckPointAddService.class);
                    int id = 0;
                    int time;
                        // An empty task name only shows a toast and keeps the popup open.
                        if (!TextUtils.isEmpty(edt_name.getText())){
                            if(!TextUtils.isEmpty(edt_time.getText())){
                             // The interval text must parse as an int; an empty field falls back
                             // to 60.
                             time=Integer.valueOf(edt_time.getText().toString());
                            }else{
                                time=60;
                            }

                            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                            String currTime = format.format(new Date());

                            intent.putExtra("time", time);
                            intent.putExtra("mainid", id);
                            startService(intent);
                            // Marks recording as running so the adapter can flag the last row,
                            // then redraws the same itemList.
                            serviceisrun=true;
                            mAdapter.setLastflag(true);
                            mAdapter.setData(itemList);
                            mAdapter.notifyDataSetChanged();
                            pw3.dismiss();
                        }else{
                            Toast.makeText(TrackActivity.this,"任务名称不能为空!",Toast.LENGTH_SHORT).show();
                        }

                }
            }

        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw3.isShowing()) {
                    pw3.dismiss();
                }
            }
        });
        track_selectpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrackActivity.this,
                        PointListActivity.class);
                intent.putExtra("activity", "track");
                // Request code 1 is matched in onActivityResult, which shows the chosen task's
                // name in the popup.
                startActivityForResult(intent, 1);
            }
        });
        del_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
            }
        });


        track_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap toggles that row's flag instead of opening the file.
                if (mAdapter.getCheckflag()) {
                    mAdapter.setNum_flagbypos(position);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Reads the whole file for the tapped day; records are comma separated, each
                    // of the form code_HH:mm:ss_lat_lng as Task writes them.
                    String content = MapActivity.readTextFile(getPathOnFile(itemList.get(position).track_time)).toString();          //	内容
                    Log.e("qiao", "内容" + content);
                    String[] con_day = content.split(",");
                    bian = con_day[0].split("_")[0];

                    // The loop overwrites bian on every record, so the code that is used comes
                    // from the last record: content "1_a,2_b," splits into "1_a" and "2_b" and
                    // yields "2".
                    for(int i=0;i<con_day.length;i++){
                        String[] con_times=con_day[i].split("_");
                        bian=con_times[0];
                        Log.e("qiao","bian-->"+bian);
                    }
                                                Task task = new Task();
                                                // The Task runs in the background while this
                                                // activity hands the file path back to MapActivity
                                                // and finishes at once; the Task's outcome arrives
                                                // later through the shared handler.
                                                task.execute(bian, itemList.get(position).track_time);
                                                Intent intent = new Intent(TrackActivity.this, MapActivity.class);
                                                intent.putExtra("filepath", getPathOnFile(itemList.get(position).track_time));
                                                setResult(RESULT_OK, intent);
                                                finish();

                }
            }

        });

        track_construction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as the mode flag: "删除" means selection mode is on, so a
                // tap goes to delete confirmation; any other label enters selection mode.
                if (track_construction.getText().equals("删除")) {
                    del_check.setVisibility(View.GONE);
                    cheack_all.setVisibility(View.GONE);
                    deleteData();
                    track_construction.setText("编辑");
                } else {

                    viewlongclieckchange();
                    mAdapter.setCheckflag(true);
                    mAdapter.notifyDataSetChanged();

                }
            }
        });
        track_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackActivity.this.finish();
            }
        });
        cheack_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cheackall_flag) {
                    // Sets every flag in the adapter's selection list, then the label and
                    // cheackall_flag flip so the next tap clears them all.
                    for (int i = 0; i < mAdapter.getNum_flag().size(); i++)
                        mAdapter.getNum_flag().set(i, true);
                    cheack_all.setText("取消");
                } else {
                    for (int i = 0; i < mAdapter.getNum_flag().size(); i++)
                        mAdapter.getNum_flag().set(i, false);
                    cheack_all.setText("全选");
                }

                cheackall_flag = cheackall_flag ? false : true;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches one day's processed track from the Baidu trace service and appends it to that day's
     * file. params[0] is the record code read from the file and params[1] is the day name, the
     * file name without .txt. A query is made only for code "0" or "2", and only once
     * YingYanService holds its static client and request; that request object is shared with the
     * service and reconfigured here. Results come back through the listener, not as a return
     * value.
     */
    public class Task extends AsyncTask<String,Integer,String>{
        /**
         * Day name used by the listener for the file name and the today check; it is set before
         * the query so the callback sees it.
         */
        String name=null;
        @Override
        protected String doInBackground(String... params) {
            Log.e("qiao", "进入监听" + 1);

            if(params[0].equals("0")||params[0].equals("2")) {
                name = params[1];
                if (YingYanService.mTraceClient != null && YingYanService.historyTrackRequest != null) {
                    mTraceClient = YingYanService.mTraceClient;
                    historyTrackRequest = YingYanService.historyTrackRequest;

                    // toTimeStamp turns the day name into Unix seconds for the start of the query
                    // window.
                    startTime = CommonUtil.toTimeStamp(params[1]);

                    // Worked numbers: 60*60*23 + 60*59 = 82800 + 3540 = 86340 seconds, so the
                    // window ends 23 h 59 min after startTime.
                    endTime = startTime + 60 * 60 * 23 + 60 * 59;

                    Log.e("qiao", "开始时间" + startTime);
                    Log.e("qiao", "结束时间" + endTime);
                    historyTrackRequest.setStartTime(startTime);
                    // 历史轨迹结束时间（Unix时间戳）
                    historyTrackRequest.setEndTime(endTime);
                    // Only processed points are asked for, and only the first page of up to 5000
                    // points, so points past that page are not requested.
                    historyTrackRequest.setProcessed(true);
                    //   历史轨迹页码
                    historyTrackRequest.setPageIndex(1);
                    // 服务每页返回的轨迹数目
                    historyTrackRequest.setPageSize(5000);

                    //        处理选项的定义
                    ProcessOption processOption = new ProcessOption();
                    //     定义是否需要去噪/抽稀
                    processOption.setNeedDenoise(true);
                    // Thinning is on and map matching is off, with walking as the transport mode.
                    processOption.setNeedVacuate(true);
                    processOption.setNeedMapMatch(false);
                    processOption.setRadiusThreshold(100);
                    processOption.setTransportMode(TransportMode.walking);
                    historyTrackRequest.setProcessOption(processOption);
                    //        轨迹回调监听:
                    mTrackListener = new OnTrackListener() {
                        @Override
                        public void onHistoryTrackCallback(HistoryTrackResponse response) {
                            //对点进行处理

                            int total = response.getTotal();
                            //已处理样点
                            if (0 != total) {
                                // A total of zero skips collection and the file write, but the
                                // loop below still runs over whatever trackPoints already holds.
                                List<TrackPoint> points = response.getTrackPoints();
                                if (null != points) {
                                    for (TrackPoint trackPoint : points) {
                                        // Points at 0,0 are skipped; trackPoints and trackTimes
                                        // are always appended together, so index i matches in both
                                        // lists.
                                        if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                                trackPoint.getLocation().getLongitude())) {
                                            trackPoints.add(YingYanService.convertTrace2Map(trackPoint.getLocation()));
                                            trackTimes.add(trackPoint.getLocTime());
                                            Log.e("qiao", "得到数据");

                                        }
                                    }

                                    FileUtil.writeTxtToFile2(null, Environment.getExternalStorageDirectory() + "/baodingcache/trajectory/", name + ".txt");

                                }
                            }

                            // Each point becomes one record; times are Unix seconds and are
                            // multiplied by 1000 for Date. Example: latitude 1.5 and longitude 2.5
                            // recorded at 08:30:05, for a day that is today, give
                            // "2_08:30:05_1.5_2.5,".
                            for (int i = 0; i < trackPoints.size(); i++) {

                                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                                String currTime = format.format(new Date(trackTimes.get(i) * 1000L));
                                String filePath = Environment.getExternalStorageDirectory() + "/baodingcache/trajectory/";
                                SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
                                String dangqiantime = format2.format(new Date());
                                Log.e("qiao", dangqiantime);
                                // The code is "2" only when name equals today's date formatted as
                                // yyyy年MM月dd日, and "1" otherwise; since item clicks query again
                                // only for "0" or "2", a past day's file ending in "1" is not
                                // fetched again.
                                if (dangqiantime.equals(name)) {
                                    String latlog = "2"+"_"+currTime + "_" + String.valueOf(trackPoints.get(i).latitude) + "_" + String.valueOf(trackPoints.get(i).longitude) + ",";
                                    FileUtil.writeTxtToFile(latlog, filePath, name + ".txt");
                                } else {
                                    String latlog = "1"+"_"+currTime + "_" + String.valueOf(trackPoints.get(i).latitude) + "_" + String.valueOf(trackPoints.get(i).longitude) + ",";
                                    FileUtil.writeTxtToFile(latlog, filePath, name + ".txt");
                                }
                            }
                            // Message 22 carries the file path to the shared handler after the
                            // records are written.
                            Message msg = new Message();
                            msg.what = 22;
                            msg.obj = getPathOnFile(name);
                            handler.sendMessage(msg);
                        }
                    };
                    // The answer is delivered to mTrackListener, so doInBackground can return
                    // right after sending the query.
                    mTraceClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
                    Log.e("qiao", "走完");

                }
            }

            return null;
        }
    }

    @Override
    protected void initViews() {
        track_iv = (ImageView) findViewById(R.id.track_iv);
        track_lv = (ListView) findViewById(R.id.track_lv);
        track_construction = (TextView) findViewById(R.id.track_construction);
        // The popup has its own layout; the task name, interval, buttons and task selector are
        // looked up in it, not in the activity layout.
        View pop_viewpager = LayoutInflater.from(getBaseContext()).inflate(
                R.layout.activity_tarck_popwindow, null);
        edt_name = (EditText) pop_viewpager.findViewById(R.id.edt_track_pop_name);
        edt_time = (EditText) pop_viewpager.findViewById(R.id.edt_tarck_pop_time);
        btn_ok = (Button) pop_viewpager.findViewById(R.id.btn_track_pop_ok);
        btn_no = (Button) pop_viewpager.findViewById(R.id.btn_track_pop_no);
        track_selectpoint = (TextView) pop_viewpager
                .findViewById(R.id.tv_track_pop_relevancepoint);
        layout_cname = (LinearLayout) pop_viewpager
                .findViewById(R.id.layout_track_pop_laycname);
        tv_cname = (TextView) pop_viewpager.findViewById(R.id.tv_track_pop_cname);
        relativeLayout = (RelativeLayout) findViewById(R.id.track_daohang);
        del_check = (TextView) findViewById(R.id.tv_track_delect_checkall);
        cheack_all = (TextView) findViewById(R.id.tv_track_checkall);
        // 对于PopuWindow设置其大小
        if (pw3 == null) {
            // measure(0, 0) gives the popup's natural height, which becomes its fixed height; the
            // width fills the parent and the window is not focusable.
            pop_viewpager.measure(0, 0);
            int hight = pop_viewpager.getMeasuredHeight();
            pw3 = new PopupWindow(pop_viewpager, ViewGroup.LayoutParams.MATCH_PARENT, hight, false);
        }
    }

    @Override
    protected void loadData() {

        // Checks by class name whether the recording service is running.
        serviceisrun = Utils.isServiceWork(getBaseContext(), "com.beltero.android.service.TarckPointAddService");

        // In onCreate's order updata has already set itemList, so the adapter is rebuilt here with
        // the correct last flag.
        if (itemList != null) {
            mAdapter = new TrackAdapter(this, itemList);
            mAdapter.setLastflag(serviceisrun);
            /* 设置adapter */
            track_lv.setAdapter(mAdapter);
        }
    }

    private List<TrackItem> getData() {
        List<TrackItem> list2 = new ArrayList<TrackItem>();
        // Each file name must contain a dot, since the text before the last dot becomes track_time
        // (X.txt gives X); ids count from 1 in listing order, before sorting.
        for (int i = 0; i < list.size(); i++) {
            TrackItem item = new TrackItem();
            String str = list.get(i).getName();
            Log.d("qiao", str);
            item.setTrack_time(str.substring(0, str.lastIndexOf(".")).toString());
            item.setId("" + (i + 1));
            list2.add(item);
        }
        // Sorting by track_time and then reversing gives descending order; for zero-padded
        // yyyy年MM月dd日 names, string order is date order, so the newest day comes first.
        Collections.sort(list2);
        Collections.reverse(list2);
        return list2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; request code 1 comes from track_selectpoint.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // cId is stored and cName is shown in the popup's task-name row.
                    cId = data.getStringExtra("id");
                    cName = data.getStringExtra("name");

                    layout_cname.setVisibility(View.VISIBLE);
                    tv_cname.setText(cName);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 进入多选删除状态
     */

    public void viewlongclieckchange() {
        // Resets the select-all toggle so the first tap on cheack_all selects everything.
        cheackall_flag = true;
        cheack_all.setText("全选");
        cheack_all.setVisibility(View.VISIBLE);
        track_construction.setText("删除");
    }
    private void deleteData() {
        // Deleting is refused while the recording service runs.
        if(Utils.isServiceWork(getBaseContext(), "com.beltero.android.service.TarckPointAddService")){
            Toast.makeText(TrackActivity.this,"请停止正在执行的轨迹任务",Toast.LENGTH_SHORT).show();
        }else{
            new AlertDialog.Builder(this).setTitle("系统提示").setMessage("请确认是否删除所选项目")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Flags are read by itemList position, so the adapter's flag list must
                            // be at least as long as itemList.
                            List<Boolean> list1 = mAdapter.getNum_flag();
                            int i;
                            for (i = 0; i < itemList.size(); i++) {
                                if (list1.get(i)) {
                                    String name = getPathOnFile(itemList.get(i).track_time);
                                    FileUtil.deleFol(name);
                                }
                            }
                            // updata rereads the folder and rebuilds itemList; the adapter is not
                            // recreated, so the new list is pushed in with setData.
                            updata();
                            mAdapter.setData(itemList);
                            mAdapter.notifyDataSetChanged();
                            del_check.setVisibility(View.GONE);
                            cheack_all.setVisibility(View.GONE);
                            mAdapter.setCheckflag(false);
                            for (i = 0; i < mAdapter.getNum_flag().size(); i++)
                                mAdapter.getNum_flag().set(i, false);
                            mAdapter.notifyDataSetChanged();
                            track_construction.setText("编辑");
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel leaves the files untouched but still leaves selection mode, clearing
                    // all flags and restoring the 编辑 label as confirm does.
                    del_check.setVisibility(View.GONE);
                    cheack_all.setVisibility(View.GONE);
                    mAdapter.setCheckflag(false);
                    for (int i = 0; i < mAdapter.getNum_flag().size(); i++)
                        mAdapter.getNum_flag().set(i, false);
                    mAdapter.notifyDataSetChanged();
                    track_construction.setText("编辑");
                }
            }).show();
        }

    }

}
