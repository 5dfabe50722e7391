/*
 * Shows the history query layout with a tinted title bar and runs xUtils view injection. It looks
 * up the back button view but attaches no handlers.
 */
package com.beltero.android.activity.MyInfoManage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.beltero.android.R;
import com.beltero.android.utils.Utils;

import org.xutils.x;

public class HistoryQueryActivity extends Activity {
    private ImageView iv_seting_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_query);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // x.view().inject binds any @ViewInject fields of this activity. It runs after
        // setContentView so the layout's views exist.
        x.view().inject(this);

        initView();//初始化view
        initOnClick();
    }

    private void initView() {
        iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);
    }

    private void initOnClick() {

    }


}
