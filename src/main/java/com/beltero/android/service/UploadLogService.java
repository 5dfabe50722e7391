/*
 * Every five seconds, scans a local log folder and uploads each readable JSON log file to the
 * server with a GET request, then deletes the file once the request succeeds. A Timer thread posts
 * a message to the handler, so the scan, file reading and parsing run on the handler's thread, not
 * the timer's. The dizhi map is the shared state between the scan and the upload callbacks. A name
 * is added just before its request is sent and removed when the request finishes, so a file is
 * never sent twice at once. onDestroy cancels the timer and drops queued messages.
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

import com.beltero.android.entity.bean.UploadLogbean;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.xutils.common.Callback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：定期上传本地日志文件
 */

public class UploadLogService extends Service {
    /**
     * Only changdu, timer, taskStarted, dizhi and handler below are used in this class.
     */
    int num =1;
    int numm=0;
    /**
     * Created in onCreate, scheduled once through startTimeTask and cancelled in onDestroy.
     */
    Timer timer;
    /**
     * Number of files found by the latest scan; the loop runs only when it is above zero.
     */
    int changdu;
    boolean kai=true;
    /**
     * Starts false and is set on the first onStartCommand, so repeated start requests do not add a
     * second periodic task to the same timer.
     */
    boolean taskStarted;


    /**
     * Key and value are both the 23-character file name; a present key means that file's upload is
     * still in flight.
     */
    Map<String,String> dizhi;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {



        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        timer=new Timer();
        dizhi=new HashMap<String,String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String    formatedTime=sdf.format( new Date());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (!taskStarted) {
            taskStarted = true;
            startTimeTask();
        }

        // After the process is killed the service is restarted with the last intent, so
        // onStartCommand runs again. Only the first call schedules the 5 s task.
        return Service.START_REDELIVER_INTENT;
    }
    private  void Uploaddata(final String mingzi,UploadLogbean mlogbean){


        Map<String,String> data=new HashMap<String,String>();
         String urljson=HttpNetUrl.new_UpLoadLog+"username="+mlogbean.getUsername()+"&UserID="
                 +mlogbean.getUserID()+"&f_operatetime="+mlogbean.getF_operatetime();
         XUtil.Get(urljson, data, new Callback.CommonCallback<String>() {
             @Override
             public void onSuccess(String result) {


                 /** 上传成功后删除本地文件 */
                 String filePath = ImageViewUtil.getSDPath() + "/baodingcache/loginlog/";

                 // Deletion happens only on success, so a file whose upload fails stays on disk
                 // and is picked up again on a later tick.
                 FileUtil.deleFol(filePath + mingzi);




             }

             @Override
             public void onError(Throwable ex, boolean isOnCallback) {

             }

             @Override
             public void onCancelled(Callback.CancelledException cex) {

             }

             @Override
             public void onFinished() {
                 // xUtils calls onFinished after success, error or cancellation alike, so the name
                 // is always released and a failed file can be retried on the next scan.
                 dizhi.remove(mingzi);
             }
         });

    }


    public void startTimeTask() {
        Log.d("shao","进入定位startTimeTask");

        // First run after 20 ms, then every 5000 ms on the Timer's own thread; the work is handed
        // to the handler instead of being done here.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d("shao","进入run");
                // The handler never reads the message's what value, so any message triggers a full
                // scan.
                handler.sendEmptyMessage(3);
            }
        }, 20, 5000);
    }

    @Override
    public void onDestroy() {

        // The timer is stopped first so no new tick can post after the queue is cleared; then the
        // pending scans are removed so none runs after destruction.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * A Handler built with no Looper binds to the thread constructing the service, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("shao","handleMessage");
           /** 先扫描文件夹里面有几个文件 */
          String filePath= ImageViewUtil.getSDPath()+"/baodingcache/loginlog/";
            List<File> files= FileUtil.listFiles(new File(filePath));
            changdu=files.size();
            /** 判断网络是否连接 */

              if (isNetworkAvailable(getApplicationContext())){

                  if (changdu>0){
                  for (int i=0;i<files.size();i++){
                      Log.d("shan","文件名字："+files.get(i).getPath()+"--"
                              +files.get(i).getPath().length());
                      // Takes the last 23 characters of the path as the file name, e.g. a
                      // 60-character path gives characters 37 to 59. The file is then re-read as
                      // filePath plus that name, so it must sit directly in this folder. A path
                      // shorter than 23 characters makes substring throw.
                      String mingzi=files.get(i).getPath().substring(files.get(i).getPath().length()-23,
                              files.get(i).getPath().length());
                      Log.d("shan","文件名字："+mingzi);
                      // Skips a file whose previous upload has not finished, because the request
                      // is asynchronous and ticks keep coming.
                      if (dizhi.containsKey(mingzi)) {
                          continue;
                      }

                      final String neirong= FileUtil.readTextFile(filePath+mingzi);

                      Gson mGson=new Gson();
                      UploadLogbean parsed;
                      try {
                          // Gson returns null for empty content and throws JsonParseException for
                          // malformed JSON. Both end in the null check below, so such a file is
                          // skipped, left on disk and read again every tick.
                          parsed=mGson.fromJson(neirong,UploadLogbean.class);
                      } catch (JsonParseException e) {
                          parsed=null;
                      }
                      final UploadLogbean mUploadLogbean=parsed;
                      if (mUploadLogbean==null) {
                          continue;
                      }

                      // The upload is asynchronous, and the loop does not wait for it. A file
                      // whose upload is still pending is skipped on later ticks.
                      dizhi.put(mingzi,mingzi);
                      Uploaddata(mingzi,mUploadLogbean);


                      Log.d("shan","文件neirong："+neirong);

                  }}



              }




        }
    };


    /** 判断是否联网 */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                // Requires both the connected flag and the CONNECTED state before reporting a
                // network.
                if (ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        // Also reached when there is no ConnectivityManager or no active network.
        return false;
    }

}
