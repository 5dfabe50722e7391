/*
 * Plays the video file named by the "videoPath" intent extra in a VideoView, using a
 * MediaController for playback controls. The back image closes the screen, and playback is stopped
 * when the activity is destroyed.
 */
package com.beltero.android.activity.Point;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.beltero.android.R;

import java.io.File;

public class VideoViewActivity extends Activity {
    private ImageView fan_Back;
    private VideoView videoView;
    private String TAG = "VideoViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_video_view);
        videoView = (VideoView) findViewById(R.id.id_video_view);
        fan_Back = (ImageView) findViewById(R.id.fan_Back);
        fan_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        String  path =getIntent().getStringExtra("videoPath");
        String  path1="/storage/emulated/0/PointUtil/PointID/Video/2017-10-13093949Voide.mp4";
        Log.e(TAG,"path===============>"+path);
        Log.e(TAG,"path===============>"+path1);
        //创建MediaController对象
        MediaController mediaController = new MediaController(this);
        //VideoView与MediaController建立关联
        videoView.setMediaController(mediaController);
        //MediaController控制VideoView播放
        mediaController.setMediaPlayer(videoView);
        File file=new File(path);
        // The path is given to the view only when the file exists; start() runs either way, and
        // with a missing file no path has been set.
        if(file.exists()){
            Log.e(TAG,file.getAbsolutePath());
            videoView.setVideoPath(file.getAbsolutePath());// 加载指定的视频文件
            videoView.requestFocus();
        }
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player when the screen goes away.
        videoView.stopPlayback();
    }
}
