/*
 * Shows a small menu screen with a back button and one entry that opens the sign-in history
 * screen. After the layout and title colour are set, xUtils fills the two annotated fields, and
 * then the click handlers are attached.
 */
package com.beltero.android.activity.FgmtManage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LishiTypeActivity extends AppBaseActivity {
    @ViewInject(R.id.iv_seting_back)
    private TextView iv_back;
    @ViewInject(R.id.rl_myinfo_system_lish_qiandao)
    private TextView rl_myinfo_system_lish_qiandao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lishi_type);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // Injection must follow setContentView because the annotated ids are looked up in the
        // content view. It must also come before initOnClick, or both fields would still be null
        // there.
        x.view().inject(this);
        initView();
        initOnClick();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    private void initOnClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_myinfo_system_lish_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history list on top of this screen; back there returns here.
                Intent intent = new Intent(LishiTypeActivity.this, Lishi_SignActivity.class);
                startActivity(intent);

            }
        });
    }

    public void initView() {
    }

}
