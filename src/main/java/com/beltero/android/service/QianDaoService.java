/*
 * Uploads sign-in records cached as text files under baodingcache/qiandao on external storage,
 * then refreshes the cached monthly sign-in summaries. A 5 s timer posts to a handler that scans
 * the files while the network is up and the kai gate is open. Records lacking a place have their
 * GPS point converted to Baidu coordinates and queued for reverse geocoding, one request at a
 * time; the listener rescans and uploads once every address has come back. Each record is posted
 * as JSON through analysis, a successful upload deletes its file, and the result for the last file
 * reopens the gate. The fields num, addressIndex, changdu, kai and zuihou are shared between the
 * handler, the geocoder listener and the upload callbacks.
 */
package com.beltero.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beltero.android.activity.Machine.MachineCountentActivity;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class QianDaoService extends Service {
    GeoCoder mSearch;
    Timer timer;
    boolean taskStarted;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        // dizhi must exist before the first tick, because both the handler and the listener put
        // entries into it.
        dizhi = new HashMap<>();

        // Only logs the current and previous month in yyyy-MM form; nothing is stored.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        String times = dateFormat.format(new Date());
//获取当前系统时间
        Log.d("shao", "当前月" + times);
        Log.d("shao", "上个月" + getMonthAgo(new Date()));

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated or redelivered start commands leave the running schedule alone.
        if (!taskStarted) {
            taskStarted = true;
            startTimeTask();
        }
        return Service.START_REDELIVER_INTENT;
    }


    /**
     * Creates the GeoCoder lazily on first use and then reuses it; the result arrives
     * asynchronously in onGetReverseGeoCodeResult.
     */
    public void getReverseGeoData(LatLng lag) {

        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(lag);

        mSearch.setOnGetGeoCodeResultListener(listener);

        mSearch.reverseGeoCode(reverseGeoCodeOption);

    }

    /**
     * address is filled in request order, one entry per answered point of jingwei, so entry k of
     * address belongs to point k of jingwei.
     */
    List<String> address = new ArrayList<>();
    List<LatLng> jingwei = new ArrayList<>();

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A null or failed result still appends an empty entry, so addresses stay aligned with
            // points and every place-less record still gets one.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址获取失败
                Log.e("qiao", "没有找到检索结果获取地址1");
                address.add("");
            } else {//详细地址获取成功
                Log.e("qiao", "获取反向地理编码结果获取地址" + reverseGeoCodeResult.getAddress() + "---" + reverseGeoCodeResult.getLocation().latitude + "----" + reverseGeoCodeResult.getLocation().longitude + "第几次" + num);
                address.add(reverseGeoCodeResult.getAddress());
            }
            Log.e("qiao", "第几次" + num + "总次数" + jingwei.size());
            // Requests go one at a time, so each result asks for the next point.
            if (num < jingwei.size()) {
                getReverseGeoData(jingwei.get(num));
            }

            // Equality means every queued point has an answer. With 2 points, the first result has
            // num 1 and requests point 1; the second has num 2 and runs this upload pass.
            if (num == jingwei.size()) {
                // The directory is listed again here, so changdu and the file indices passed to
                // analysis come from this listing, not from the handler's.
                String filePath = ImageViewUtil.getSDPath() + "/baodingcache/qiandao/";
                List<File> files = FileUtil.listFiles(new File(filePath));
                changdu = files.size();
                for (int i = 0; i < files.size(); i++) {
                    Log.d("qiao", "文件名字：" + files.get(i).getPath());
                    String mingzi = files.get(i).getName();
                    Log.d("qiao", "文件名字：" + mingzi);
                    final String qiandao = FileUtil.readTextFile(filePath + mingzi);
                    if (qiandao != null && !qiandao.equals("")) {
                        Log.d("qiao", "本地签到信息" + qiandao);
                        String[] neirong2;
                        neirong2 = qiandao.split("_");
                        for (int a = 0; a < neirong2.length; a++) {
                            Log.d("qiao", "本地签到信息-->" + neirong2[a]);
                        }

                        // Records are uploaded only while the network is up; skipped records keep
                        // their files for a later scan.
                        if (isNetworkAvailable(getApplicationContext())) {
                            // Field 6 is the sign date and is used as the key for finding the file
                            // to delete after upload; a later file with the same date replaces the
                            // earlier path.
                            dizhi.put(neirong2[6], files.get(i).getAbsolutePath());
                            // Place-less records take the next geocoded address in order, so this
                            // pass must meet them in the same order in which the handler queued
                            // their points.
                            if (neirong2[2].equals("") || neirong2[2] == null) {
                                Log.e("qiao", "开启获取地址:" + address.get(addressIndex));
                                analysis(i, neirong2[0], neirong2[1], address.get(addressIndex), neirong2[3], neirong2[4], neirong2[5], neirong2[6], neirong2[7], neirong2[8], neirong2[9], neirong2[10], neirong2[11]);
                                addressIndex++;
                            } else {
                                analysis(i, neirong2[0], neirong2[1], neirong2[2], neirong2[3], neirong2[4], neirong2[5], neirong2[6], neirong2[7], neirong2[8], neirong2[9], neirong2[10], neirong2[11]);
                            }
                        }
                    }
                }

            }
            num++;
            // After the final result num exceeds the point count. If no upload for the last file
            // was started (zuihou false), no upload callback will reset the state, so it is reset
            // here.
            if (num > jingwei.size() && !zuihou) {
                resetScan();
            }


        }
    };

    int changdu;
    int num = 1;
    int addressIndex = 0;
    Map<String, String> dizhi;

    /**
     * Gates scanning. It is cleared once any file exists and set again once the last file's
     * upload finishes or cannot be started, so 5 s ticks do not start overlapping batches.
     */
    boolean kai = true;

    /** Set when the last file's upload has been started in the current batch. */
    boolean zuihou;

    /**
     * Restores the state before a batch: results are counted again from 1, addresses are consumed
     * from index 0, and the next tick may scan.
     */
    private void resetScan() {
        addressIndex = 0;
        num = 1;
        kai = true;
    }


    /**
     * Converts a raw GPS coordinate to Baidu's coordinate system with the map SDK's
     * CoordinateConverter.
     */
    public static LatLng convertGPSToBaidu(LatLng sourceLatLng) {
        // 将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);

        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer and drops queued ticks so no scan starts after destruction, then
        // releases the geocoder if one was created.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    /**
     * Calendar arithmetic rolls January back to December of the previous year; the result uses the
     * same yyyy-MM form as the current month.
     */
    public static String getMonthAgo(Date d) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        Calendar beforeTime = Calendar.getInstance();
        beforeTime.setTime(d);
        beforeTime.add(Calendar.MONTH, -1);// 月
        Date date = beforeTime.getTime();
        return dft.format(date);
    }

    public void startTimeTask() {
        Log.d("shao", "进入定位startTimeTask");
        // Ticks every 5000 ms after 20 ms; the timer thread only posts message 1, so the scan
        // itself runs on the handler's thread.
        timer.schedule(new TimerTask() {
            public void run() {
                Log.d("shao", "进入run");

                handler.sendEmptyMessage(1);
            }
        }, 20, 5000);//延迟
    }

    /**
     * Built without a Looper argument, so it handles messages on the looper of the thread that
     * creates the service.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("shao", "handleMessage");

            String filePath = ImageViewUtil.getSDPath() + "/baodingcache/qiandao/";
            List<File> files = FileUtil.listFiles(new File(filePath));

            // changdu is the file count of this listing; analysis treats index changdu - 1 as the
            // last record.
            changdu = files.size();
            Log.e("qiao", "开启几次" + num + "总长度" + changdu);
            // No scan runs while offline or while a batch is still in flight (kai false), but the
            // file count is refreshed on every tick.
            if (isNetworkAvailable(getApplicationContext()) && kai) {
                // Results from an earlier batch are discarded when a new scan starts.
                address = new ArrayList<>();
                jingwei = new ArrayList<>();
                zuihou = false;
                for (int i = 0; i < files.size(); i++) {
                    String mingzi = files.get(i).getName();
                    final String qiandao = FileUtil.readTextFile(filePath + mingzi);
                    if (qiandao != null && !qiandao.equals("")) {
                        String[] neirong2;
                        neirong2 = qiandao.split("_");
                        // A record is one underscore-separated line whose fields 0 to 11 go to
                        // analysis in order: user id, department id, place, longitude, latitude,
                        // user name, sign date, institute, start time, company id, company name
                        // and user type.
                        dizhi.put(neirong2[6], files.get(i).getAbsolutePath());

                        if (neirong2[2].equals("") || neirong2[2] == null) {
                            Log.e("qiao", "开启获取地址");
                            // LatLng takes latitude first, so field 4 goes before field 3.
                            LatLng ll = new LatLng(Double.parseDouble(neirong2[4]), Double.parseDouble(neirong2[3]));
                            LatLng llbaidu = convertGPSToBaidu(ll);
                            Log.e("qiao", "开启获取地址GPS" + ll.latitude + "----" + ll.longitude);
                            Log.e("qiao", "开启获取地址百度" + llbaidu.latitude + "----" + llbaidu.longitude);
                            jingwei.add(llbaidu);
                        }


                    }
                }
                // The gate closes only when files exist, so an empty directory is scanned again on
                // the next tick.
                if (files.size() > 0)
                    kai = false;
                // With no place-less records, every file is uploaded directly with its stored
                // place and no geocoding.
                if (jingwei.size() == 0)
                    for (int i = 0; i < files.size(); i++) {
                        String mingzi = files.get(i).getName();
                        final String qiandao = FileUtil.readTextFile(filePath + mingzi);
                        if (qiandao != null && !qiandao.equals("")) {
                            String[] neirong2;
                            neirong2 = qiandao.split("_");
                            dizhi.put(neirong2[6], files.get(i).getAbsolutePath());
                            analysis(i, neirong2[0], neirong2[1], neirong2[2], neirong2[3], neirong2[4], neirong2[5], neirong2[6], neirong2[7], neirong2[8], neirong2[9], neirong2[10], neirong2[11]);

                        }
                    }


                // If no geocoding is pending and no upload for the last file was started, for
                // example when every file was empty, the gate reopens here because no callback
                // will do it.
                if (jingwei.size() == 0 && !zuihou)
                    resetScan();
                // Starts the chain with point 0; the listener requests the remaining points,
                // beginning with num 1.
                if (jingwei.size() > 0)
                    getReverseGeoData(jingwei.get(0));


            }
        }
    };

    /**
     * i is the record's file index. Only a successful upload of the record at index changdu - 1
     * runs the month refresh; a failed one only resets the counters.
     */
    private void analysis(final int i, final String useid, final String departmentid, final String SginPlace, final String Longitude, final String Latitude, final String UserName, final String SginDate, final String Instytute, final String Signst, final String CoID, String CoName, final String UserType) {
        try {
            JSONObject json = new JSONObject();
            json.put("UserID", useid);
            json.put("DeptID", departmentid);
            json.put("SginPlace", SginPlace);
            // A non-numeric coordinate throws NumberFormatException; it is caught below and this
            // record is not posted.
            double L = Double.parseDouble(Longitude);
            double B = Double.parseDouble(Latitude);
            json.put("Longitude", L);
            json.put("Latitude", B);
            json.put("UserName", UserName);

            // InCity is 1 when the place contains 保定市, 2 for any other non-empty place, and 0 for
            // an empty place such as a failed lookup.
            int qu = 0;
            if (SginPlace.contains("保定市"))
                qu = 1;
            else if (!SginPlace.equals("")) {
                qu = 2;
            }

            json.put("InCity", qu);
            // Sign time and start time are reformatted from the stored values by
            // DateUtil.getStrTime; Sginet is the time of upload.
            json.put("SginDate", DateUtil.getStrTime(SginDate, "yyyy-MM-dd HH:mm:ss"));

            json.put("Sginst", DateUtil.getStrTime(Signst, "yyyy-MM-dd HH:mm:ss"));
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            json.put("Sginet", df.format(new Date()));
            json.put("CoID", CoID);
            json.put("CoName", CoName);
            json.put("UserType", "");


            Map<String, Object> map = new HashMap<>();
            map.put("", json);//上传全部签到信息
            Log.e("shan", map.toString());
            Log.e("ying", "删除地址" + dizhi.get(SginDate));
            Log.e("qiao", map.toString());
            // Marks that the last file's upload is under way, so the listener does not reset the
            // scan while this callback is pending.
            if (changdu == i + 1)
                zuihou = true;
            XUtil.Post(HttpNetUrl.new_USERSIGN, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("qiao", "删除地址" + dizhi.get(SginDate));

                    Log.e("qiao", "throwable=========" + result.toString());
                    // If this record's upload fails, onError reopens the kai gate.
                    if (changdu == i + 1) {
                        // Builds the current and previous month as yyyy-MM with a zero-padded
                        // month: month 3 gives "-03", and the previous month is 2, or December of
                        // the prior year when the current month is January.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                        String times = dateFormat.format(new Date());
                        Calendar calendara = Calendar.getInstance();
                        int year = calendara.get(Calendar.YEAR);
                        int month = calendara.get(Calendar.MONTH) + 1;
                        String afterdate = "";
                        if (month < 10) {
                            afterdate = year + "-0" + month;
                        } else {
                            afterdate = year + "-" + month;
                        }

                        calendara.setTime(new Date());
                        calendara.add(Calendar.MONTH, -1);

                        int syear = calendara.get(Calendar.YEAR);
                        int smonth = calendara.get(Calendar.MONTH) + 1;
                        String beforedate = "";
                        if (smonth < 10) {
                            beforedate = syear + "-0" + smonth;
                        } else {
                            beforedate = syear + "-" + smonth;
                        }


                Log.e("qiao", "更新之后当前月" + times);
                // Both cached month summaries are refreshed before the gate reopens.
                analysis3(BelteroApp.F_UserId, afterdate);
                analysis3(BelteroApp.F_UserId, beforedate);
                addressIndex = 0;
                num = 1;
                kai = true;
            }
            // Every successful upload deletes its own file, found through dizhi by sign date, so
            // the record is not sent again.
            FileUtil.deleFol(dizhi.get(SginDate));
        }

        @Override
        public void onError(Throwable
        throwable, boolean b) {
            Log.e("qiao", "throwable=========" + throwable.toString());
            // Only a failure of the last record reopens the gate; failed files remain and are
            // retried on a later scan.
            if (changdu == i + 1) {
                resetScan();
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onFinished() {

        }


    })

    ;
} catch(
    Exception e)

    {
        // Any exception ends this record without a post.
        e.printStackTrace();
    }
}
/**
 * Returns true only when an active network exists, is connected and is in the CONNECTED state; a
 * missing ConnectivityManager counts as offline.
 */
public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm != null) {
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            if (ni.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
    }
    return false;
}


    /**
     * Fetches one month's sign-in summary with a GET to new_GetSignMonth, passing userID and date
     * as query parameters; datte is compared to the current yyyy-MM month below.
     */
    public void analysis3(String useid, final String datte) {
        final String day = datte;
        Log.e("shao", "开始弹出更新");
        try {
            Map<String, String> map = new HashMap<>();
            String url = HttpNetUrl.new_GetSignMonth + "?userID=" + useid + "&date=" + day;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                    String times = dateFormat.format(new Date());
                String filePath = ImageViewUtil.getSDPath() + "/baodingcache/qiandaoyue/";

                // A result for the current month is written to 本月.txt, and any other month to
                // 上月.txt, in baodingcache/qiandaoyue, so the two calls from analysis fill both
                // files.
                if (times.equals(day)) {
                    FileUtil.writeTxtToFile2(result, filePath, "本月.txt");
                } else {
                    FileUtil.writeTxtToFile2(result, filePath, "上月.txt");
                }

                Log.e("shao", "结束弹出更新");
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM");
                String tearday1 = format1.format(new Date());
                // After each write, the activity's static instance is asked to run its own
                // analysis3 for the current month.
                MachineCountentActivity.machineCountentActivity.analysis3(BelteroApp.F_UserId, tearday1);
            }

            // Failures are ignored, and the cached file keeps its previous content.
            @Override
            public void onError(Throwable
                    throwable, boolean b) {
                }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                }

            @Override
            public void onFinished() {
                }
            });
        } catch(
            Exception e)

        {
            e.printStackTrace();
        }
    }
}
