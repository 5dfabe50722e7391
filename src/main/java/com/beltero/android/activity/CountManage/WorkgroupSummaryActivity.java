/*
 * Offers six summary categories as text buttons, each opening WorkgroupSummaryDetaiActivity with a
 * different flag string, plus a back button that closes the screen. onCreate sets the layout and
 * status colour, injects the annotated views, then attaches every click listener.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WorkgroupSummaryActivity extends Activity{
    @ViewInject(R.id.iv_seting_back)
    private ImageView iv_seting_back;
    @ViewInject(R.id.tv_shepizhong)
    private TextView tv_shepizhong;
    @ViewInject(R.id.tv_yewaizhong)
    private TextView tv_yewaizhong;
    @ViewInject(R.id.tv_yishoudui)
    private TextView tv_yishoudui;
    @ViewInject(R.id.tv_weishiyongbeidou)
    private TextView tv_weishiyongbeidou;
    @ViewInject(R.id.tv_weijinzhan)
    private TextView tv_weijinzhan;
    @ViewInject(R.id.tv_guanjianzi)
    private TextView tv_guanjianzi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workgroup_summary);
        Utils.onChangeTitle(this,R.color.tit_bule);
        // Injection needs the layout set above and must come before initOnClick. Every field it
        // fills is null until then, and calling setOnClickListener on them would throw
        // NullPointerException.
        x.view().inject(this);
        initOnClick();
    }

    /**
     * The six category listeners differ only in the flag they send: tv_shepizhong sends 0x01,
     * tv_yewaizhong 0x02, tv_yishoudui 0x03, tv_weishiyongbeidou 0x04, tv_weijinzhan 0x05 and
     * tv_guanjianzi 0x06.
     */
    private void initOnClick()
    {
        tv_shepizhong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WorkgroupSummaryActivity.this,WorkgroupSummaryDetaiActivity.class);
                // The flag is stored as a String extra, not a number, so the receiver must read it
                // with getStringExtra and compare text such as 0x01.
                intent.putExtra("flag","0x01");
                startActivity(intent);
            }
        });
        tv_yewaizhong.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WorkgroupSummaryActivity.this,WorkgroupSummaryDetaiActivity.class);
                intent.putExtra("flag","0x02");
                startActivity(intent);
            }
        });
        tv_yishoudui.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WorkgroupSummaryActivity.this,WorkgroupSummaryDetaiActivity.class);
                intent.putExtra("flag","0x03");
                startActivity(intent);
            }
        });
        tv_weishiyongbeidou.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WorkgroupSummaryActivity.this,WorkgroupSummaryDetaiActivity.class);
                intent.putExtra("flag","0x04");
                startActivity(intent);
            }
        });
        tv_weijinzhan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WorkgroupSummaryActivity.this,WorkgroupSummaryDetaiActivity.class);
                intent.putExtra("flag","0x05");
                startActivity(intent);
            }
        });
        tv_guanjianzi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WorkgroupSummaryActivity.this,WorkgroupSummaryDetaiActivity.class);
                intent.putExtra("flag","0x06");
                startActivity(intent);
            }
        });
        iv_seting_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only closes this screen; the detail screens are started with plain
                // startActivity, so nothing is passed back here.
                WorkgroupSummaryActivity.this.finish();
            }
        });
    }
}
