/*
 * Presents the safety management menu: a back button and six rows, each opening its own screen.
 * onCreate sets the title bar colour, then initView finds every view and initData attaches the
 * click listeners. initView must run first, or the listeners would be set on null fields.
 */
package com.beltero.android.activity.MyInfoManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltero.android.R;
import com.beltero.android.activity.TestGps.TestGpsActivity1;
import com.beltero.android.utils.Utils;

/**
 * 安全管理
 */
public class SafetyManageActivity extends Activity {
    ImageView iv_seting_back;
    RelativeLayout btnJiance;//建站检测
    /**
     * tongji opens CountActivity, pingantongji opens PinganCountyActivity, modify_beidou opens
     * ModifyBeiDouActivity and modify_chuduishijian opens ModifyWorkGroupDateActivity.
     */
    RelativeLayout tongji, pingantongji,modify_beidou,modify_chuduishijian;//统计
    RelativeLayout rl_dequeue;//出/收工统计

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safetymange);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initView();
        initData();
    }
    private void initData(){
        btnJiance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row starts its screen with a bare Intent carrying no extras and leaves this
                // menu on the back stack, so pressing back there returns here.
                Intent intent = new Intent(SafetyManageActivity.this, TestGpsActivity1.class);
                startActivity(intent);
            }
        });
        pingantongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafetyManageActivity.this, PinganCountyActivity.class);
                startActivity(intent);
            }
        });

        tongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafetyManageActivity.this, CountActivity.class);
                startActivity(intent);
            }
        });
        rl_dequeue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafetyManageActivity.this, DequeueActivity.class);
                startActivity(intent);
            }
        });
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this menu and returns to the screen that started it.
                finish();
            }
        });

        modify_beidou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafetyManageActivity.this, ModifyBeiDouActivity.class);
                startActivity(intent);
            }
        });

        modify_chuduishijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafetyManageActivity.this, ModifyWorkGroupDateActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The field names differ from the layout ids: btnJiance is looked up by btn_mayinfo_check,
        // and pingantongji by modify_pingantongji.
        btnJiance = (RelativeLayout) findViewById(R.id.btn_mayinfo_check);
        tongji = (RelativeLayout) findViewById(R.id.tongji);
        iv_seting_back= (ImageView)findViewById(R.id.iv_seting_back);
        rl_dequeue= (RelativeLayout)findViewById(R.id.rl_dequeue);
        modify_beidou= (RelativeLayout)findViewById(R.id.modify_beidou);
        pingantongji= (RelativeLayout)findViewById(R.id.modify_pingantongji);
        modify_chuduishijian= (RelativeLayout)findViewById(R.id.modify_chuduishijian);
    }
}
