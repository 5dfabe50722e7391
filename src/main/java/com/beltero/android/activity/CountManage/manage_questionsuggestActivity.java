package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.CommonAdapter;
import com.beltero.android.entity.bean.manage_questionsuggestEntity;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 检查记录的问题建议列表（SafetyCheckRecordDetailActivity.list_data_questionsuggest）
 */
public class manage_questionsuggestActivity extends Activity {
    @ViewInject(R.id.iv_seting_back)
    private ImageView iv_seting_back;
    @ViewInject(R.id.tv_manage_title)
    private TextView tv_manage_title;
    @ViewInject(R.id.lv_manage_list)
    private ListView lv_manage_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);
        tv_manage_title.setText("问题建议");
        lv_manage_list.setAdapter(new SuggestAdapter());
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class SuggestAdapter extends CommonAdapter<manage_questionsuggestEntity> {

        SuggestAdapter() {
            super(SafetyCheckRecordDetailActivity.list_data_questionsuggest, manage_questionsuggestActivity.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(manage_questionsuggestActivity.this).inflate(R.layout.item_manage_list, null);
            manage_questionsuggestEntity suggest = getItem(position);
            ((TextView) view.findViewById(R.id.tv_number)).setText((position + 1) + ".");
            ((TextView) view.findViewById(R.id.tv_subject)).setText("问题：" + suggest.getSubject());
            ((TextView) view.findViewById(R.id.tv_detail)).setText("建议：" + suggest.getSuggest());
            return view;
        }
    }
}
