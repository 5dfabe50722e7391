/*
 * Shows the video files returned by FileUtil.getAllVideoFile in a grid and lets the user pick one.
 * The picked entry's filename is sent back to the calling activity under the "path" extra with
 * RESULT_OK, and then the activity closes. The back icon closes it without setting a result.
 */
package com.beltero.android.activity.Point;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.adapter.VideoGridViewAdapter;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.entity.VoiceBenDi;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.Utils;

import java.util.List;

public class AllVideoFileActivity extends AppBaseActivity {
    private GridView gridView;
    private ImageView fan_Back;
    private TextView tv_list_act_edit;
    private List<VoiceBenDi> list;
    private VideoGridViewAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allvideofile);
        Utils.onChangeTitle(this, R.color.tit_bule);//状态栏
        // initViews must run before initVariables, because initVariables attaches the adapter to
        // the gridView that initViews looks up; loadData comes last because its listeners use
        // both.
        initViews();
        initVariables();
        loadData();
    }

    @Override
    protected void initVariables() {
        // The same list object is given to the adapter and read by the item click handler, so a
        // grid position indexes straight into it.
        list=FileUtil.getAllVideoFile(this);
        adapter=new VideoGridViewAdapter(this);
        adapter.setListData(list);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        fan_Back= (ImageView) findViewById(R.id.fan_Back);
        gridView= (GridView) findViewById(R.id.id_more_imag);
        tv_list_act_edit = (TextView) findViewById(R.id.tv_list_act_edit);
    }

    @Override
    protected void loadData() {
        fan_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_list_act_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A tap at grid position n returns the filename of list element n, so the caller receives
        // a name from the same list the grid is showing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("path", list.get(position).getFilename());

                Log.e("qiao", list.get(position).getFilename());
                // The filename is placed in the result Intent before finish(), so the caller gets
                // it in onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
