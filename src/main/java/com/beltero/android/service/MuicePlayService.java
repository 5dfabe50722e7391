package com.beltero.android.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * 测点语音播放服务（绑定方式）。绑定时 extra "msg" 为1则立即播放 "url" 给出的本地文件（"id"为条目位置），
 * 为2时只绑定。界面通过 MyBinder.getService1() 取得本服务后调用 play/pause/stop，
 * 并读 mediaPlayer 的进度与 itemId（当前播放的条目）。
 */
public class MuicePlayService extends Service {

    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * 当前播放的条目
     */
    public int itemId;
    private final MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public MuicePlayService getService1() {
            return MuicePlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent.getIntExtra("msg", 2) == 1) {
            itemId = intent.getIntExtra("id", 0);
            play(0, intent.getStringExtra("url"));
        }
        return binder;
    }

    /**
     * 从 pos 毫秒处播放 path
     */
    public void play(int pos, String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(pos);
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("MuicePlayService", "无法播放 " + path, e);
            mediaPlayer.reset();
        }
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放，下次 play 从头准备
     */
    public void stop() {
        mediaPlayer.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
