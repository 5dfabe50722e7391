/*
 * Lists the environment records saved in the local database and lets the user reopen, return or
 * delete them. updata loads the records from UserManager and rebuilds select_flag, a parallel list
 * of check states with one entry per record. The edit button flips edit_flag, which shows the
 * select-all and delete buttons and makes each row show a check image; in edit mode a row tap
 * toggles its check, otherwise it passes the record's coordinates to EnvirActivity's lookup.
 * Deleting removes every checked record by its time value and then reloads. Tapping a row's locate
 * icon finishes the activity with the record's coordinates and row number as the result.
 */
package com.beltero.android.activity.Environmental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.beltero.android.R;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.EnvirTabBean;
import com.beltero.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyKeepActivity extends Activity {
    private ListView listView;
    private TextView tv_mykeep_edit,  tv_mykeep_delet, tv_mykeep_selall;
    private ImageView iv_back;
    private boolean edit_flag;  //编辑按钮使用的标志
    /**
     * True while every row has been checked by the select-all button; also drives its label
     * between "全选" and "取消".
     */
    private boolean selectall_flag; //全选按钮使用
    private MykeepListviewAdapter adapter;
    private List<EnvirTabBean> list;
    private UserManager userManager;
    private List<Boolean> select_flag;  //添加一个选择布尔值
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mykeep);
        Utils.onChangeTitle(MyKeepActivity.this, R.color.tit_bule);
        userManager = UserManager.getUserManager(MyKeepActivity.this);
        select_flag = new ArrayList<>();

        // Runs before initview because the adapter's getCount reads list; the select-all view does
        // not exist yet on this first call, hence the null check inside.
        updata();
        initview();
        initlisenr();
    }

    private void updata() {
        // Clearing the flags and refilling one false per record keeps select_flag the same size as
        // list, which getView and delect_listdata index together.
        select_flag.clear();
        selectall_flag = false;
        if (tv_mykeep_selall != null) {
            tv_mykeep_selall.setText("全选");
        }
        list = userManager.getEnvirTabAllInfo();
        for (int i = 0; i < list.size(); i++) {
            select_flag.add(false);
        }
    }

    private void initlisenr() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (edit_flag) {  //如果是编辑状态,则复选框可点击
                    // Only the flag changes here; the row's image is redrawn by getView after
                    // notifyDataSetChanged.
                    select_flag.set(position, !select_flag.get(position));
                    adapter.notifyDataSetChanged();
                } else {         //如果不是编辑状态,则查询该记录的环境信息后打开记录页面
                    EnvirActivity.envirActivity.lookup(new LatLng(list.get(position).getLatdote(),
                            list.get(position).getLogdute()));
                }
            }
        });
        //返回响应
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyKeepActivity.this.finish();
            }
        });
        //编辑按钮响应
        tv_mykeep_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_flag = !edit_flag;
                if (edit_flag) {  //当为编辑状态时,显示全选和删除按钮
                    tv_mykeep_selall.setVisibility(View.VISIBLE);
                    tv_mykeep_delet.setVisibility(View.VISIBLE);
                    tv_mykeep_edit.setVisibility(View.GONE);
                } else {         //当不是编辑状态时,隐藏显示全选和删除按钮
                    tv_mykeep_delet.setVisibility(View.GONE);
                    tv_mykeep_selall.setVisibility(View.GONE);
                    tv_mykeep_edit.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        //删除按钮响应
        tv_mykeep_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips edit mode in the same way as the edit button, then deletes the checked
                // records, reloads from the database and redraws with all checks cleared.
                edit_flag = !edit_flag;
                if (edit_flag) {  //当为编辑状态时,显示全选和删除按钮
                    tv_mykeep_selall.setVisibility(View.VISIBLE);
                    tv_mykeep_delet.setVisibility(View.VISIBLE);
                    tv_mykeep_edit.setVisibility(View.GONE);
                } else {         //当不是编辑状态时,隐藏显示全选和删除按钮
                    tv_mykeep_delet.setVisibility(View.GONE);
                    tv_mykeep_selall.setVisibility(View.GONE);
                    tv_mykeep_edit.setVisibility(View.VISIBLE);
                }
                delect_listdata();  //删除数据
                updata();
                adapter.notifyDataSetChanged();
            }
        });
        //全选按钮 响应
        tv_mykeep_selall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every flag to the opposite of the current select-all state, then flips that
                // state.
                if (selectall_flag) {  //状态为true表示选中，将其修改为未选中，并更新列表中的数据
                    for (int i = 0; i < select_flag.size(); i++) {
                        select_flag.set(i, false);
                    }
                    tv_mykeep_selall.setText("全选");
                } else {    //状态为false表示未选中，将其修改为选中，并更新列表中的数据
                    for (int i = 0; i < select_flag.size(); i++) {
                        select_flag.set(i, true);
                    }
                    tv_mykeep_selall.setText("取消");
                }
                selectall_flag = !selectall_flag;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initview() {
        listView = (ListView) findViewById(R.id.lv_mykeep);
        iv_back = (ImageView) findViewById(R.id.iv_mykeep_back);
        tv_mykeep_edit = (TextView) findViewById(R.id.tv_mykeep_edit);
        tv_mykeep_delet = (TextView) findViewById(R.id.tv_mykeep_delet);
        tv_mykeep_selall = (TextView) findViewById(R.id.tv_mykeep_selall);
        adapter = new MykeepListviewAdapter();
        listView.setAdapter(adapter);

    }

    /**
     * 删除数据库中的数据，本地
     */
    private void delect_listdata() {
        for (int i = 0; i < select_flag.size(); i++) {
            // list is not changed inside this loop, so index i still matches select_flag until
            // updata reloads both.
            if (select_flag.get(i) == true) {  //拿到选中的数据
                //从数据库中删除.  ID为选中数据的时间戳
                userManager.delectEnvirInfoById(list.get(i).getTime());
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back to this screen, since records may have been added or
        // removed meanwhile.
        updata();            //刷新列表
        adapter.notifyDataSetChanged(); //这个相当重要，实时刷新界面
    }

    /**
     * Renders one row per record from list, reading edit_flag and select_flag from the activity on
     * each redraw.
     */
    class MykeepListviewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row view on every call instead of reusing convertView.
            View view = LayoutInflater.from(MyKeepActivity.this.getBaseContext()).inflate(R.layout.lv_items, null);
            TextView name = (TextView) view.findViewById(R.id.list_text);
            TextView tv_id = (TextView) view.findViewById(R.id.tv_keepenvir_id);
            ImageView iv_dingwei = (ImageView) view.findViewById(R.id.iv_dangqian1);
            ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select_check);
            // Rows are numbered from 1: position 2 shows "3".
            tv_id.setText(position + 1 + "");
            name.setText(list.get(position).getTime());
            final int id = position + 1;
            final double lat = list.get(position).getLatdote();
            final double log = list.get(position).getLogdute();
            //如果列表处于编辑状态
            if (edit_flag) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
            // A checked record shows the check_bg_no image and an unchecked one check_bg_off; the
            // image is set even while hidden outside edit mode.
            if (select_flag.get(position)) {  //如果处于编辑状态时，根据状态为选中或者未选中，改变显示图片
                iv_select.setImageResource(R.mipmap.check_bg_no);
            } else {
                iv_select.setImageResource(R.mipmap.check_bg_off);
            }
            // Returns RESULT_OK to the caller with "lat" and "log" as doubles and "id" as the
            // 1-based row number in string form, e.g. "3" for position 2.
            iv_dingwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("lat", lat);
                    intent.putExtra("log", log);
                    intent.putExtra("id", id + "");
                    MyKeepActivity.this.setResult(Activity.RESULT_OK, intent);
                    MyKeepActivity.this.finish();
                }
            });
            return view;
        }

    }

}
