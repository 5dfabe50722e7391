/*
 * Lists the voice file paths returned by FileUtil.getAllVoiceFile and returns the tapped one to
 * the calling activity. The path goes back under the "path" extra with RESULT_OK. The back icon
 * closes the screen without setting a result.
 */
package com.beltero.android.activity.Point;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.beltero.android.R;
import com.beltero.android.adapter.VoiceListViewAdapter;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.Utils;

import java.util.List;

public class AllVoiceFileActivity extends AppBaseActivity {
    private ImageView moreVoiceBack;
    private ListView list;
    private List<String>listdata;
    private VoiceListViewAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allvoicefile);
        Utils.onChangeTitle(this, R.color.tit_bule);//状态栏
        // The views are looked up first, then the adapter is attached to the ListView, and then
        // the listeners are set, which read both the view and listdata.
        initViews();
        initVariables();
        loadData();	}

    @Override
    protected void initVariables() {
        // listdata is shared by the adapter and the click handler, so row n of the ListView is
        // element n of this list.
        listdata=FileUtil.getAllVoiceFile(this);
        adapter=new VoiceListViewAdapter(this);
        adapter.setListData(listdata);
        list.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        moreVoiceBack=(ImageView)findViewById(R.id.iv_morevoice_back);
        list=(ListView)findViewById(R.id.id_more_voices);
    }

    @Override
    protected void loadData() {
        moreVoiceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The list items are plain path strings, so the entry itself is returned with no
                // field lookup, unlike the video picker.
                intent.putExtra("path", listdata.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
