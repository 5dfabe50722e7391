/*
 * Lists point video files handed in by the caller, plays a chosen one, and in edit mode lets the
 * user select items and delete them. The items arrive as a Parcelable list under "video" and feed
 * MoreVideoAdapter, which keeps the per-row checked flags and the edit flag. The edit button
 * enters edit mode and the select-all button toggles every flag. Delete removes the checked items
 * from the list, resets the flags, leaves edit mode, and then deletes each item's file and
 * database row through UserManager. Play requests come from the adapter as message 1 with the row
 * index "poi".
 */
package com.beltero.android.activity.Point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.adapter.MoreVideoAdapter;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MoreVideoActivity extends Activity {

    private ImageView mBack;
    private Context mContext;
    private UserManager userManager;
    private TextView mUpdata, mAllDele, mDele;
    /**
     * flage mirrors the adapter's edit flag; isEdite tells onKeyDown whether Back should leave
     * edit mode or leave the activity.
     */
    private boolean flage = false;
    private Boolean isEdite = false;
    private List<PointFileTab> listData, deleList;
    /**
     * Scratch copy of the adapter's checked flags; index i belongs to listData.get(i).
     */
    private List<Boolean> listFlag = new ArrayList<>();
    private ListView mListView;
    private MoreVideoAdapter moreVideoAdapter;
    /**
     * Whether the last select-all press checked every row; it decides what the next press does and
     * is reset by delete.
     */
    private boolean checkAllFlag = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_video);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initView();
        initData();

    }

    private void initView() {
        listData = this.getIntent().getParcelableArrayListExtra("video");
        mUpdata = (TextView) findViewById(R.id.id_more_video_updata);
        mUpdata.setVisibility(View.VISIBLE);
        // This listener calls moreVideoAdapter, which initData creates later, so it relies on no
        // click arriving before onCreate finishes.
        mUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdata.setVisibility(View.GONE);
                mAllDele.setVisibility(View.VISIBLE);
                mDele.setVisibility(View.VISIBLE);
                flage = true;
                isEdite = true;
                moreVideoAdapter.setFlage(flage);
                moreVideoAdapter.notifyDataSetChanged();
            }
        });
        mContext = this;
        deleList = new ArrayList<>();
        userManager = UserManager.getUserManager(mContext);
        mListView = (ListView) findViewById(R.id.lv_more_video);
        //全选操作
        mAllDele = (TextView) findViewById(R.id.id_more_video_all);
        //返回操作
        mBack = (ImageView) findViewById(R.id.edit_point_back);
        //删除操作
        mDele = (TextView) findViewById(R.id.more_video_btn_dele);
    }

    /**
     * 播放 uri 界面
     * @param uri
     */
    private void startPlay(String uri){
        Intent intent = new Intent(this,VideoViewActivity.class);
        intent.putExtra("videoPath",uri);
        startActivity(intent);
    }

    private void initData() {
        //传入数据，初始化
        moreVideoAdapter = new MoreVideoAdapter(listData, mContext, handler);
        handler = moreVideoAdapter.getHandler();
        mListView.setAdapter(moreVideoAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        //返回键
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        //删除 按钮操作
        mDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a fresh copy of the adapter's flags, so rows checked one at a time are
                // included.
                listFlag.clear();
                listFlag.addAll(0, moreVideoAdapter.getListFlag());
                Log.e("TAG", "listFlag = " + listFlag.toString());
                //创建当前选中的对应列表
                deleList.clear();
                // Flags and items are matched by index; for example, flags [false, true, true]
                // over three items put items 1 and 2 into deleList.
                for (int i = 0; i < listFlag.size(); i++) {
                    if (listFlag.get(i))
                        deleList.add(listData.get(i));
                }
                Log.e("TAG", "deleList = " + deleList.toString());
                //两集合对比，从大结合里面删除小结合
                listData.removeAll(deleList);
                //重新定义选中状态结合
                listFlag.clear();
                // Builds an all-false flag list sized to the remaining items, e.g. one item left
                // gives [false], so the flags stay aligned with listData.
                for (int i = 0; i < listData.size(); i++) {
                    listFlag.add(false);
                }
                moreVideoAdapter.setListFlag(listFlag);
                Log.e("TAG", "listFlag = " + listFlag.toString());
                moreVideoAdapter.setmList(listData);
                Log.e("TAG", "mlist = " + listData.toString() + listData.size());

                mUpdata.setVisibility(View.VISIBLE);
                mAllDele.setVisibility(View.GONE);
                mDele.setVisibility(View.GONE);
                //刷新
                flage = !flage;
                isEdite = false;
                checkAllFlag = false;
                moreVideoAdapter.setFlage(flage);
                moreVideoAdapter.notifyDataSetChanged();
                // Files and database rows are removed only after the list and adapter are updated,
                // using the same deleList entries.
                for (PointFileTab file : deleList) {
                    FileUtil.deleFol(file.getFileWay());
                    userManager.deletePointTabByFileWay(file.getFileWay(),file.getID());
                }
            }
        });
        //全选按钮 操作
        mAllDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新定义选中状态的结合，拿到Adapter中的数据
                listFlag.clear();
                listFlag.addAll(0, moreVideoAdapter.getListFlag());
                // Alternates between checking and unchecking every row: the first press checks
                // all, and the next clears all.
                if (checkAllFlag) {
                    checkAllFlag = !checkAllFlag;
                    for (int i = 0; i < listFlag.size(); i++) {
                        listFlag.set(i, false);
                    }
                } else {
                    checkAllFlag = !checkAllFlag;
                    for (int i = 0; i < listFlag.size(); i++) {
                        listFlag.set(i, true);
                    }
                }
                //刷新适配器
                moreVideoAdapter.setListFlag(listFlag);
                moreVideoAdapter.notifyDataSetChanged();
            }
        });
    }
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 carries the row index "poi" into listData; that item's file path is passed
            // to VideoViewActivity.
            if (msg.what == 1){
                int poi = msg.getData().getInt("poi");
                startPlay(listData.get(poi).getFileWay());
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in edit mode only leaves edit mode, hiding the select-all and delete buttons; the
        // checked flags and checkAllFlag are left as they are.
        if (keyCode == KeyEvent.KEYCODE_BACK && isEdite) {
            isEdite = false;
            flage = false;
            mUpdata.setVisibility(View.VISIBLE);
            mAllDele.setVisibility(View.GONE);
            mDele.setVisibility(View.GONE);
            moreVideoAdapter.setFlage(false);
            moreVideoAdapter.notifyDataSetChanged();
            return true;
        }
        // Back in edit mode is consumed above; every other key gets the default handling. Back
        // leaves with RESULT_OK, as the back arrow does, so the caller reloads its videos.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
}
