package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.CommonAdapter;
import com.beltero.android.entity.bean.manage_hiddendangerEntity;
import com.beltero.android.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 检查记录的安全隐患列表（SafetyCheckRecordDetailActivity.list_data_hiddendanger），点一条进 CheckActivity 编辑
 */
public class manage_hiddendangerActivity extends Activity {
    @ViewInject(R.id.iv_seting_back)
    private ImageView iv_seting_back;
    @ViewInject(R.id.tv_manage_title)
    private TextView tv_manage_title;
    @ViewInject(R.id.lv_manage_list)
    private ListView lv_manage_list;
    private DangerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);
        tv_manage_title.setText("安全隐患");
        adapter = new DangerAdapter();
        lv_manage_list.setAdapter(adapter);
        lv_manage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(manage_hiddendangerActivity.this, CheckActivity.class);
                intent.putExtra("positon", position);
                startActivity(intent);
            }
        });
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CheckActivity 保存时改的是列表里的同一条
        adapter.notifyDataSetChanged();
    }

    private class DangerAdapter extends CommonAdapter<manage_hiddendangerEntity> {

        DangerAdapter() {
            super(SafetyCheckRecordDetailActivity.list_data_hiddendanger, manage_hiddendangerActivity.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(manage_hiddendangerActivity.this).inflate(R.layout.item_manage_list, null);
            manage_hiddendangerEntity danger = getItem(position);
            ((TextView) view.findViewById(R.id.tv_number)).setText((position + 1) + ".");
            ((TextView) view.findViewById(R.id.tv_subject)).setText(danger.getSubject());
            ((TextView) view.findViewById(R.id.tv_detail)).setText("地点：" + danger.getAddress()
                    + "\n整改负责人：" + danger.getChargeman());
            return view;
        }
    }
}
