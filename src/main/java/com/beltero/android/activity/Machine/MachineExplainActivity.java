/*
 * Shows a static explanation screen whose only behavior is a back button that closes the activity.
 */
package com.beltero.android.activity.Machine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MachineExplainActivity extends AppBaseActivity {

    @ViewInject(R.id.MachineExplain_back)
    private ImageView mIVBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_explain);

        Utils.onChangeTitle(this, R.color.tit_bule);

        initViews();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        // xUtils fills mIVBack from its @ViewInject id. This needs setContentView to have run
        // first and must come before the listener line, or mIVBack would still be null.
        x.view().inject(this);

        mIVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
