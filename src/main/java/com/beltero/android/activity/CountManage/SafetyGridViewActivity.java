/*
 * Shows a grid of images taken from a static image list held by one of several other screens,
 * chosen by the caller tag passed in the pic extra. onCreate reads that tag into the static
 * flag_pic and matches it against five known screen names. It then hands the matching list, the
 * tag and the first image's F_KeyValueID to SafeGridViewAdapter.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.beltero.android.R;
import com.beltero.android.adapter.SafeGridViewAdapter;
import com.beltero.android.entity.bean.FilesEntity;
import com.beltero.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SafetyGridViewActivity extends Activity {
    GridView gridView;
    ImageView fan_Back;
    /**
     * Static, so the last caller tag stays readable from other classes after this screen closes;
     * every onCreate overwrites it.
     */
    public static String flag_pic = "";
    List<FilesEntity> imgList = new ArrayList<FilesEntity>();
    SafeGridViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_grid_view);
        Utils.onChangeTitle(this, R.color.tit_bule);
        gridView = (GridView) findViewById(R.id.id_more_imag);
        // getStringExtra returns null when the pic extra is absent, and the equals calls below
        // would then throw NullPointerException.
        flag_pic = getIntent().getStringExtra("pic");
        initView();
        // Each branch checks the list size first, because get(0) on an empty list would throw. If
        // no tag matches, or the matching list is empty, no adapter is set and the grid stays
        // blank.
        if (flag_pic.equals("SafetyCheckRecordDetailActivity") && SafetyCheckRecordDetailActivity.imgList_cherkrecord.size() > 0) {
            // Only the first image's F_KeyValueID reaches the adapter, together with the whole
            // list and the caller tag.
            adapter = new SafeGridViewAdapter(SafetyGridViewActivity.this, SafetyCheckRecordDetailActivity.imgList_cherkrecord,"SafetyCheckRecordDetailActivity",SafetyCheckRecordDetailActivity.imgList_cherkrecord.get(0).getF_KeyValueID());
            gridView.setAdapter(adapter);
        } else if (flag_pic.equals("manage_questionsuggestEditActivity") && manage_questionsuggestEditActivity.imgList_questionsuggestEdit.size() > 0) {
            adapter = new SafeGridViewAdapter(SafetyGridViewActivity.this, manage_questionsuggestEditActivity.imgList_questionsuggestEdit,"manage_questionsuggestEditActivity",manage_questionsuggestEditActivity.imgList_questionsuggestEdit.get(0).getF_KeyValueID());
            gridView.setAdapter(adapter);
        } else if (flag_pic.equals("manage_questionsuggestDetailActivity") && manage_questionsuggestDetailActivity.imgList_questionsuggestDetail.size() > 0) {
            adapter = new SafeGridViewAdapter(SafetyGridViewActivity.this, manage_questionsuggestDetailActivity.imgList_questionsuggestDetail,"manage_questionsuggestDetailActivity",manage_questionsuggestDetailActivity.imgList_questionsuggestDetail.get(0).getF_KeyValueID());
            gridView.setAdapter(adapter);
        } else if (flag_pic.equals("manage_hiddendangerEditActivity") && manage_hiddendangerEditActivity.imgList_hiddendangerEdit.size() > 0) {
            adapter = new SafeGridViewAdapter(SafetyGridViewActivity.this, manage_hiddendangerEditActivity.imgList_hiddendangerEdit,"manage_hiddendangerEditActivity",manage_hiddendangerEditActivity.imgList_hiddendangerEdit.get(0).getF_KeyValueID());
            gridView.setAdapter(adapter);
        }else if (flag_pic.equals("CheckActivity") && CheckActivity.imgList_Check.size() > 0) {
            adapter = new SafeGridViewAdapter(SafetyGridViewActivity.this, CheckActivity.imgList_Check,"CheckActivity",CheckActivity.imgList_Check.get(0).getF_KeyValueID());
            gridView.setAdapter(adapter);
        }
    }

    private void initView() {
        fan_Back = (ImageView) findViewById(R.id.fan_Back);
        fan_Back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SafetyGridViewActivity.this.finish();
            }
        });
    }
}
