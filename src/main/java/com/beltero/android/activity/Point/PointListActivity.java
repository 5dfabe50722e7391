/*
 * Shows the user's saved points from the local database as a list, newest first, and lets the user
 * open one for details, return one to a calling track screen, or select several and delete them.
 * The point list and listFlag are parallel lists of the same length and index order, and the
 * adapter reads both, plus an edit flag, to draw each row. Pressing edit enters edit mode, in
 * which row clicks toggle selection instead of opening details. Pressing delete removes each
 * selected point's files and then its database row, rebuilds the flags and leaves edit mode.
 */
package com.beltero.android.activity.Point;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.activity.Point.Tarck.TrackActivity;
import com.beltero.android.adapter.FavAdapter;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.FavBean;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * app收藏页面
 */
public class PointListActivity extends Activity {
    private ListView lv;
    private ImageView iv;
    private List<FavBean> list;
    private TextView tv_check, tv_del, tv_edit;
    private UserManager userManager;
    /**
     * Rebuilt on every delete press from the rows whose flag is true.
     */
    private List<FavBean> delList = new ArrayList<FavBean>();
    /**
     * One entry per row of list, at the same index; true means the row is selected.
     */
    private List<Boolean> listFlag = new ArrayList<Boolean>();
    private FavAdapter mFavAdapter;
    private boolean editFlag = false;
    private String TAG = "ListActivity";

    /**
     * Records whether the last select-all press selected everything, so that the next press clears
     * everything instead.
     */
    private Boolean checkFlag = false;
    private List<PointFileTab> pointFileTabs = new ArrayList<PointFileTab>();
    /**
     * Replaced in onCreate by the "activity" extra, so it is null when the caller sent none; the
     * value "track" switches row clicks into pick-and-return mode.
     */
    private String activityflag = "this";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Utils.onChangeTitle(this, R.color.tit_bule);
        lv = (ListView) findViewById(R.id.lv_news);
        iv = (ImageView) findViewById(R.id.fan);
        tv_edit = (TextView) findViewById(R.id.tv_list_act_edit);//编辑
        tv_check = (TextView) findViewById(R.id.tv_list_act_checkall);//全选
        tv_del = (TextView) findViewById(R.id.tv_list_act_deletall);//删除
        userManager = UserManager.getUserManager(this);


        activityflag = getIntent().getStringExtra("activity");
        list = userManager.getFav();
        // Runs only when the database holds no saved points.
        if (list.size() == 0) {
            userManager.setsqlite_sequence_PointTab();
        }
        // Every later position index refers to this reversed order: if getFav returns [A, B, C],
        // row 0 shows C and position 0 maps to C.
        Collections.reverse(list);
        // Start with one false flag per row, so listFlag.get(position) is valid for every row.
        for (int i = 0; i < list.size(); i++) {
            listFlag.add(false);
        }
        mFavAdapter = new FavAdapter(list, PointListActivity.this);

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit button is hidden here and only shown again by delete, which also flips
                // the flag back, so each press takes editFlag from false to true.
                editFlag = !editFlag;
                {
                    tv_edit.setVisibility(View.GONE);
                    tv_del.setVisibility(View.VISIBLE);
                    tv_check.setVisibility(View.VISIBLE);
                    // 编辑状态下条目点击只切换选中状态，adapter据此显示checkbox
                    mFavAdapter.setEditFlag(editFlag);
                    mFavAdapter.notifyDataSetChanged();
                }
            }
        });
        /**
         * tv_check的事件监听
         */
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates between clearing and selecting all: with 3 rows, the first press
                // gives [true, true, true] and the second gives [false, false, false].
                if (checkFlag) {
                    // 再次更改标记
                    checkFlag = !checkFlag;
                    // 数组内容改成false即可
                    for (int i = 0; i < listFlag.size(); i++) {
                        listFlag.set(i, false);
                        mFavAdapter.setListFlag(listFlag);
                        mFavAdapter.notifyDataSetChanged();
                    }
                } else {
                    checkFlag = !checkFlag;
                    for (int i = 0; i < listFlag.size(); i++) {
                        listFlag.set(i, true);
                        mFavAdapter.setListFlag(listFlag);
                        mFavAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected items are collected by index before anything is removed, so each flag
                // still lines up with its row.
                delList.clear();
                for (int i = 0; i < listFlag.size(); i++) {
                    // 在同位置时如果为true，将list中对应位置取出，放到delList中
                    if (listFlag.get(i)) {
                        delList.add(list.get(i));
                    }
                }
                // 防止出现空指针
                if (delList != null) {
                    for (FavBean bb : delList) {

                        // Each point's file records are looked up by id, and their files on disk
                        // are deleted before the point's database row.
                        pointFileTabs = userManager.getPointFileTabById(bb.getId());
                        if (pointFileTabs != null) {
                            for (PointFileTab ss : pointFileTabs) {
                                FileUtil.deleFol(ss.getFileWay());
                            }
                        }
                        userManager.deletePointTabById(bb.getId());

                    }
                    // Removal runs after the loop, so indexes stay valid during collection; upFlag
                    // then resizes the flags, e.g. 5 rows minus 2 deleted leaves 3 rows and 3
                    // false flags.
                    list.removeAll(delList);// 集合listA中移除在集合listB中的元素
                    mFavAdapter.setList(list);
                    upFlag();
                    // 将删除后的数据传到adapter中显示
                    mFavAdapter.setListFlag(listFlag);
                }

                {
                    // Deleting always ends edit mode and restores the edit button.
                    editFlag = !editFlag;
                    tv_check.setVisibility(View.GONE);
                    tv_del.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.VISIBLE);
                    mFavAdapter.setEditFlag(editFlag);
                    mFavAdapter.notifyDataSetChanged();
                }
            }
        });
        Log.e(TAG, "list=================>" + list.size());
        lv.setAdapter(mFavAdapter);

        /**
         * ListVIew的事件监听
         */
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In track mode the chosen point's id and name are sent back as this activity's
                // result and the list closes.
                if (activityflag != null && activityflag.equals("track")) {
                    Intent intent = new Intent(PointListActivity.this, TrackActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("name", list.get(position).getPointName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (editFlag) {
                        // Only the clicked row's flag flips; select-all state in checkFlag is left
                        // unchanged.
                        listFlag.set(position, !listFlag.get(position));
                        // 当前点击item的状态传递到adapter中进行UI处理
                        mFavAdapter.setListFlag(listFlag);
                        // 实时刷新ui
                        mFavAdapter.notifyDataSetChanged();
                        Log.e("tag", "onItemClick: " + listFlag.toString());
                    } else {
                        //获取详情
                        Intent intent = new Intent(PointListActivity.this, PointDetialAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", list.get(position).getId());
                        bundle.putString("pointName", list.get(position).getPointName());
                        bundle.putString("pointJD", list.get(position).getPointJD());
                        bundle.putString("pointWD", list.get(position).getPointWD());
                        bundle.putString("measureName", list.get(position).getMeasureName());
                        bundle.putString("pointmiao", list.get(position).getPointmiao());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 重置选中flag
     */
    public void upFlag() {
        // Used after deletion: select-all state is reset so the next press selects everything, and
        // one false flag is added for each remaining row.
        listFlag.clear();
        checkFlag = false;
        for (int i = 0; i < list.size(); i++) {
            listFlag.add(false);
        }

    }


}
