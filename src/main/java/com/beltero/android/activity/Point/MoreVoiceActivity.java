/*
 * Lists voice files passed in by the launching intent, plays them one at a time through a bound
 * music service, and has an edit mode for selecting and deleting files. Three lists run parallel
 * to voiceList by index: row display info, play state and checkbox state. Every click handler and
 * the adapter read them by the same position, so they must be rebuilt together whenever voiceList
 * changes. A Timer polls the service's MediaPlayer off the main thread and posts progress through
 * a Handler, which updates the row the service reports as current and redraws the list. onDestroy
 * cancels the timer, drops pending messages and unbinds.
 */
package com.beltero.android.activity.Point;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.base.CommonAdapter;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.entity.VoiceInfo;
import com.beltero.android.service.MuicePlayService;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MoreVoiceActivity extends Activity {
    private ListView list;
    private MoreVoiceAdapter adapter;
    private ImageView moreVoiceBack;
    private List<PointFileTab> voiceList = new ArrayList<>();
    /**
     * Collects the selected entries during the index loop so they are removed from voiceList only
     * afterwards; removing inside the loop would shift the indices still being read.
     */
    private List<PointFileTab> delectVoice = new ArrayList<>();
    Bundle bundle;
    private  TextView tvModify,tv_check,tv_del;
    /**
     * Playback offset in milliseconds, saved on pause and passed to service.play on resume; reset
     * to 0 when an item starts from the stopped state. The item-click parameter of the same name
     * shadows it, hence the MoreVoiceActivity.this qualifier there.
     */
    int  position=0;
    private int id = 0;
    // Per-item playback state: 0 = stopped, 1 = playing, 2 = paused
    private   List<Integer> muicePlayFlag = new ArrayList<Integer>();
    private List<VoiceInfo> infoList = new ArrayList<>();
    /**
     * Selection state per row. Row clicks in edit mode, the row checkbox itself and the select-all
     * toggle all write it.
     */
    private List<Boolean> checboxFlag = new ArrayList<Boolean>();
    /**
     * Edit mode: while true, checkboxes are shown and row clicks toggle selection instead of
     * controlling playback.
     */
    private boolean tvModifyFlag = false;
    /**
     * Records whether the last select-all press checked every box, so the next press clears them
     * instead.
     */
    private Boolean checkFlag = false;
    /**
     * Marks every row stopped before a new item starts, so at most one row shows the pause icon.
     * muicePlayFlag must hold at least voiceList.size() entries, or set throws.
     */
    public   void  muicePlayFlagUpData(){
       for (int i = 0;i<voiceList.size();i++){
           muicePlayFlag.set(i,0);
       }
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2) @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_voice);
        Utils.onChangeTitle(MoreVoiceActivity.this, R.color.tit_bule);
        list = (ListView) findViewById(R.id.id_more_voices);
        tvModify = (TextView) findViewById(R.id.tv_moervoice_modify);
        tv_check = (TextView) findViewById(R.id.tv_morevoice_act_checkall);
        tv_del = (TextView) findViewById(R.id.tv_morevoice_act_deletall);
        moreVoiceBack = (ImageView) findViewById(R.id.iv_morevoice_back);
        // The caller must supply a bundle under "bundle" holding a parcelable list under "list".
        bundle = getIntent().getBundleExtra("bundle");
        bundle.getInt("flag");
        voiceList = bundle.getParcelableArrayList("list");
        // Binding right away with msg 2 and a blank url obtains a service reference before any row
        // is tapped.
        Intent intent1 = new Intent(this, MuicePlayService.class);
        intent1.putExtra("url", " ");
        intent1.putExtra("msg", 2);
        bindService(intent1, connection, BIND_AUTO_CREATE);
        // The list is reversed before the parallel lists are built, so display order and every
        // index lookup use the reversed order.
        Collections.reverse(voiceList);
        // The timer starts before the service has connected; the poll task checks for a null
        // service.
        time = new Timer();
        startTimer();
        Log.e("TAG", "voiceList" + voiceList.toString());
        if (voiceList != null) {
            // Each file gets one display entry with zero progress and "00:00", a stopped flag and
            // an unchecked box, keeping all three lists the same length as voiceList.
            for (PointFileTab P : voiceList) {
                VoiceInfo info =new VoiceInfo();
                info.setVoiceName(P.getFileName());
                info.setCurrTime(0);
                info.setVoiceTime("00:00");
                infoList.add(info);
                muicePlayFlag.add(0);
                checboxFlag.add(false);
            }
            Log.e("TAG", "onCreate: "+muicePlayFlag.toString());
            Log.e("TAG", "onCreate: "+infoList.toString());
            adapter = new MoreVoiceAdapter(infoList, MoreVoiceActivity.this);
            list.setAdapter(adapter);
        }
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: tvModify="+tvModifyFlag );
                      // Entering edit mode stops any playback, since row clicks now toggle
                      // selection.
                      tvModifyFlag = true;
                        list.setItemsCanFocus(true);
                        tvModify.setVisibility(View.GONE);
                        tv_check.setVisibility(View.VISIBLE);
                        tv_del.setVisibility(View.VISIBLE);
                        if (service != null) {
                            service.stop();
                        }
                        adapter.notifyDataSetChanged();

            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checboxFlag.size()>0){
                    delectVoice.clear();
                    // Selections are matched against voiceList by index before anything is
                    // removed, so both lists still line up. Each selected file is deleted from the
                    // database by path and ID, then from storage.
                    for (int i = 0;i<checboxFlag.size();i++){
                        if (checboxFlag.get(i)){
                            UserManager user = UserManager.getUserManager(MoreVoiceActivity.this);
                            user.deletePointTabByFileWay(voiceList.get(i).getFileWay(),voiceList.get(i).getID());
                            FileUtil.deleFol(voiceList.get(i).getFileWay());
                            delectVoice.add(voiceList.get(i));
                        }
                    }
                    voiceList.removeAll(delectVoice);
                    // Rebuilding from the shortened voiceList realigns the parallel lists, clears
                    // every selection and marks every row stopped.
                    muiceFlagListUpData();
                    checkFlag = false;
                    adapter.setData(infoList);
                     adapter.notifyDataSetChanged();
                    Toast.makeText(MoreVoiceActivity.this,"删除成功！",Toast.LENGTH_SHORT).show();
                }
                // Edit mode is left whether or not anything was selected.
                tvModifyFlag = false;
                tvModify.setVisibility(View.VISIBLE);
                tv_check.setVisibility(View.GONE);
                tv_del.setVisibility(View.GONE);
            }
        });
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each press flips checkFlag and sets every box to match: the first press checks
                // all, the next clears all.
                if (checkFlag){
                    checkFlag = checkFlag?false:true;

                   for (int i = 0;i<checboxFlag.size();i++){
                       checboxFlag.set(i,false);
                   }

                }else {
                    checkFlag = checkFlag?false:true;
                    for (int i=0;i<checboxFlag.size();i++){
                        checboxFlag.set(i,true);
                    }
                }
                adapter.notifyDataSetChanged();

            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                if (tvModifyFlag ){
                        checboxFlag.set(position,!checboxFlag.get(position));
                    adapter.notifyDataSetChanged();
                    Log.e("TAG", "checboxFlag= "+checboxFlag.toString());
                }else {
                    if (service != null) {
                        // Playing to paused: the player's current position is stored in the field
                        // so the next click resumes from it.
                        if (muicePlayFlag.get(position)==1) {
                            service.pause();
                            MoreVoiceActivity.this.position = service.mediaPlayer.getCurrentPosition();
                            muicePlayFlag.set(position,2);
                            adapter.notifyDataSetChanged();
                            Log.e("TAG", "pause postion="+muicePlayFlag.get(position));
                            service.itemId = position;
                        }else if (muicePlayFlag.get(position)==2) {
                            Log.e("TAG", "stop="+muicePlayFlag.get(position));
                            service.play(MoreVoiceActivity.this.position, voiceList.get(position).getFileWay());
                            muicePlayFlag.set(position,1);
                             MoreVoiceActivity.this.id = position;
                        }else {
                            service.stop();
                            MoreVoiceActivity.this.position = 0;
                            MoreVoiceActivity.this.id = position;
                            MoreVoiceActivity.this.muicePlayFlagUpData();
                           muicePlayFlag.set(position,1);
                            Log.e("TAG", "muicePlayFlag="+muicePlayFlag.toString());
                            Log.e("TAG", "voiceList" + position);
                            Log.e("TAG", "PLAY带数据 position=" + MoreVoiceActivity.this.position);
                            service.play(MoreVoiceActivity.this.position, voiceList.get(position).getFileWay());
                            service.itemId = position;
                        }
                    } else {
                        // The service is not bound yet, so binding starts with this item's file
                        // path, msg 1 and its index. The row is marked playing at once, and the
                        // shared connection only stores the service reference.
                        Intent intent = new Intent(MoreVoiceActivity.this, MuicePlayService.class);
                        intent.putExtra("url", voiceList.get(position).getFileWay());
                        intent.putExtra("msg", 1);
                        intent.putExtra("id", position);
                        Log.e("TAG", "voiceList" + position + "=" + voiceList.get(position).getFileWay() + "a");
                        muicePlayFlag.set(position,1);
                        bindService(intent, connection, BIND_AUTO_CREATE);

                    }
                }
            }
        });
        moreVoiceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is returned to the caller whether or not anything was deleted.
                MoreVoiceActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
    }
    /**
     * Rebuilds the three parallel lists from voiceList, dropping progress text and selections.
     * Clearing in place keeps the adapter, which was built on infoList, pointing at the same list
     * object.
     */
    public   void  muiceFlagListUpData(){


        infoList.clear();
        checboxFlag.clear();
        muicePlayFlag.clear();
        for(int i =0;i<voiceList.size();i++){
            VoiceInfo info =new VoiceInfo();
            info.setVoiceName(voiceList.get(i).getFileName());
            info.setCurrTime(0);
            info.setVoiceTime("00:00");
            Log.e("tag", "muiceFlagListUpData: "+i);
            infoList.add(info);
            muicePlayFlag.add(0);
            checboxFlag.add(false);
        }

    }
    MuicePlayService.MyBinder myBinder;
    private MuicePlayService service;
    /**
     * Shared by both bindService calls; it only captures the service. Disconnect does nothing, so
     * the old reference remains in the field.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (MuicePlayService.MyBinder) service;
            MoreVoiceActivity.this.service = myBinder.getService1();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Row names come from the adapter's data, while the icon, progress and checkbox read the
     * activity's parallel lists at the same position.
     */
    class MoreVoiceAdapter extends CommonAdapter<VoiceInfo> {
        public MoreVoiceAdapter(List<VoiceInfo> data, Context context) {
            super(data, context);
        }
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view argument is ignored, so
            // each redraw builds fresh views and listeners.
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_det_voice, null);
            TextView voiceName = (TextView) view1.findViewById(R.id.id_voice_name);
            TextView voiceTime = (TextView) view1.findViewById(R.id.id_voice_time);
            CheckBox chb = (CheckBox) view1.findViewById(R.id.chb_morevice_check);
            ProgressBar voicePro = (ProgressBar) view1.findViewById(R.id.id_voice_pro);
            ImageView iv_play = (ImageView) view1.findViewById(R.id.iv_voice1);
            voiceName.setText(getData().get(position).getVoiceName());
            voicePro.setMax(100);
            if (tvModifyFlag){
                chb.setVisibility(View.VISIBLE);
            }else{
                chb.setVisibility(View.GONE);
            }
           // Only state 1 shows the pause icon; paused and stopped rows both show play.
           if (muicePlayFlag.get(position)==1){
               iv_play.setImageResource(R.mipmap.voice_pose);
           }else {
               iv_play.setImageResource(R.mipmap.voice_play);
           }
                Log.e("TAG", "getView: START");
                VoiceInfo v = infoList.get(position);
                int de = v.getCurrTime();
                // The bar shows the stored percentage only while playing; any other state sets it
                // to 1 out of 100.
                if(muicePlayFlag.get(position)==1) {
                    voicePro.setProgress(de);
                }else {
                    voicePro.setProgress(1);
                }
                voiceTime.setText(infoList.get(position).getVoiceTime());
            chb.setChecked(checboxFlag.get(position));
            chb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored flag without notifying the adapter, since the box already
                    // shows its own new state.
                    checboxFlag.set(position,!checboxFlag.get(position));
                }
            });
            return view1;
        }
    }
    Timer time;
    /**
     * Formats milliseconds as mm:ss, padding each part below 10 with a zero. For example, 75000 ms
     * gives fen 1 and miao 15, so "01:15". Minutes are not capped: 3660000 ms gives "61:00".
     * Non-zero values under a second, such as 500, also give "00:00".
     */
    public String getTime(int time) {
        if (time != 0) {
            int miao = time / 1000 % 60;
            int fen = time / 1000 / 60;
            if (miao > 9 && fen > 9) {
                return fen + ":" + miao;
            } else if (fen < 10 && miao < 10) {
                return "0" + fen + ":0" + miao;
            } else if (fen > 9 && miao < 10) {
                return fen + ":0" + miao;
            } else if (fen < 10 && miao > 9) {
                return "0" + fen + ":" + miao;
            }
        }
        return "00:00";
    }

    /**
     * Created during instance setup on the main thread, so it runs there and may touch views. It
     * writes the timer's percentage and duration text into the row at service.itemId, then
     * redraws.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 34 && service != null) {
                Bundle bundle = msg.getData();
                VoiceInfo v = infoList.get(service.itemId);
                v.setCurrTime(bundle.getInt("tmp"));
                v.setVoiceTime(bundle.getString("time"));
                adapter.upDataAll(infoList);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Runs on the Timer's own thread, first after 200 ms and then every 500 ms, so it only reads
     * the player and hands results to the handler. The text it sends is the total duration, not
     * elapsed time.
     */
    public void startTimer() {
        time.schedule(new TimerTask() {
            @Override
            public void run() {
                // The service may not be bound yet when the timer first fires
                MuicePlayService s = service;
                if (s != null && s.mediaPlayer.isPlaying()) {
                    int positon = s.mediaPlayer.getCurrentPosition();
                    int currtime = s.mediaPlayer.getDuration();
                    // The multiplication comes first so integer division keeps the percentage. For
                    // example, 30000 ms into 120000 gives 3000000 / 120000 = 25.
                    int temp = (positon * 100 / currtime);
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
        }, 200, 500);
    }

    /**
     * Stops the service only if it is playing, then cancels the timer. A cancelled Timer cannot
     * schedule again, so startTimer must not run after this.
     */
    public void stopTimer() {
        if (service != null)
            if (service.mediaPlayer.isPlaying()) {
                service.stop();
            }
        time.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer first stops new posts, and clearing message 34 drops queued ones.
        // Nulling service after unbinding makes the handler's null check skip any message still
        // delivered.
        stopTimer();
        handler.removeMessages(34);
        unbindService(connection);
        service =null;
        super.onDestroy();
    }
}
