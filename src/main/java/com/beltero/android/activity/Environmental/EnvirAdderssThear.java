/*
 * Shows a title and an address passed in the launching Intent as "tat" and "add" on a plain screen
 * with a back icon that finishes it.
 */
package com.beltero.android.activity.Environmental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.utils.Utils;

public class EnvirAdderssThear extends Activity {
    TextView tv_tatile;//标题
    TextView textView;//经纬度
    ImageView iv_back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_envir_adderss3);
        Utils.onChangeTitle(this,R.color.tit_bule);
        // A missing extra gives null, which the TextViews show as empty text.
        Intent intent=getIntent();
        String tatile=intent.getStringExtra("tat");
        String address=intent.getStringExtra("add");
        textView= (TextView) findViewById(R.id.tv_gpstest);
        tv_tatile= (TextView) findViewById(R.id.tv_envir_teatle);
        iv_back= (ImageView) findViewById(R.id.iv_envir_add3_back);
        textView.setText(address);
        tv_tatile.setText(tatile);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
