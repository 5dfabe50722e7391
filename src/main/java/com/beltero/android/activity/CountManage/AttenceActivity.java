/*
 * Acts as a menu screen for attendance. After setting the layout and tinting the title bar, it
 * binds the annotated views through xUtils injection and then gives each entry a click listener
 * that opens another screen. The by-name entry opens InFieldAttendanceActivity. The two date
 * entries both open AttenceByDateActivity and differ only in the "flag" extra they pass, "bydate"
 * or "current".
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

public class AttenceActivity extends Activity {
    @ViewInject(R.id.tv_byname)
    private TextView tv_byname;
    @ViewInject(R.id.tv_bydate)
    private TextView tv_bydate;
    @ViewInject(R.id.iv_seting_back)
    private ImageView iv_seting_back;
    @ViewInject(R.id.tv_bydate_current)
    private TextView tv_bydate_current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attence);
        Utils.onChangeTitle(this,R.color.tit_bule);
        // Injection must come after setContentView so the annotated ids can be found in the
        // layout, and before initOnClick, otherwise the four fields are still null when listeners
        // are attached.
        x.view().inject(this);
        initOnClick();
    }

    private void initOnClick() {
        //按姓名
        tv_byname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AttenceActivity.this, InFieldAttendanceActivity.class);
                startActivity(intent);
            }
        });
        //按日期
        tv_bydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttenceActivity.this, AttenceByDateActivity.class);
                // Same target activity as the entry below; only this "flag" value, "bydate"
                // against "current", tells the two launches apart.
                intent.putExtra("flag", "bydate");
                startActivity(intent);
            }
        });

        tv_bydate_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AttenceActivity.this, AttenceByDateActivity.class);
                intent.putExtra("flag", "current");
                startActivity(intent);
            }
        });
        //back
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
