/*
 * Shows a two-level expandable list of places near a given point, grouped by category and fetched
 * from a remote query service. onCreate reads the city name and coordinates from the launching
 * intent, builds the views and back button, then posts a message whose handler starts the HTTP
 * request. On success the JSON reply is split into group entries and the entries that belong under
 * each one, turned into ParentEntity and ChildEntity lists, and handed to a ParentAdapter. The
 * activity also listens for group expansion, keeping only one group open at a time, and for clicks
 * on the adapter's nested rows.
 */
package com.beltero.android.activity.Environmental;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnvirAddressList extends Activity implements ExpandableListView.OnGroupExpandListener, ParentAdapter.OnChildTreeViewClickListener {
    private ExpandableListView Elistview;
    private ParentAdapter adapter;
    private Context mContext;
    private TextView textView;
    private ImageView iv_adderss_back;
    private String city;
    /**
     * Static, so every instance shares the coordinates from the most recent launch; they default
     * to 0 when the intent lacks them.
     */
    public static  Double lat;
    public static  Double log;
    private ArrayList<ParentEntity> parents;
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The request is posted instead of being called directly, so it starts on the main
                // looper only after onCreate has returned.
                case 1:
                    //请求数据
                    initDate();
                    break;

                default:
                    break;
            }
        }

        ;

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.envir_address_list);
        Utils.onChangeTitle(EnvirAddressList.this, R.color.tit_bule);
        Intent intent=getIntent();
        city=intent.getStringExtra("city");
        lat = intent.getDoubleExtra("lat", 0);
        log = intent.getDoubleExtra("log", 0);
        mContext = EnvirAddressList.this;
        initView();
        initData();
        Message msg = new Message();  //发送消息初始化数据
        msg.what = 1;
        handler.sendMessage(msg);
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.city);
        Elistview = (ExpandableListView) findViewById(R.id.id_tree);
        iv_adderss_back = (ImageView) findViewById(R.id.iv_adderss_list_back);
        textView.setText(city);
        Elistview.setGroupIndicator(null);
        Elistview.setBackgroundColor(Color.WHITE);
        //这种方式可以给group加上分割线
        Elistview.setDivider(getResources().getDrawable(R.color.drive_bg1));
        // Gap of 10 pixels between groups, filled with the drive_bg1 colour; child rows are
        // separated by white instead.
        Elistview.setDividerHeight(10);

        Elistview.setChildDivider(getResources().getDrawable(R.color.white));
    }

    private void initData() {
        //返回键
        iv_adderss_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnvirAddressList.this.finish();
            }
        });

    }

    /*请求数据*/
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        // Asks for every type from 0 to 9 within range 10 of the point read in onCreate.
        map.put("type", "0,1,2,3,4,5,6,7,8,9");
        map.put("lon", String.valueOf(log));
        map.put("lat", String.valueOf(lat));
        map.put("range", "10");
        XUtil.Get("http://203.0.113.10:8181/cgssafetyws/QueryProcess?", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result>>>>>>>>><<<<<<<<<<<<  : " + s.toString());
                Gson gson = new Gson();
                Bean bean = gson.fromJson(s, Bean.class);
                List<Bean.ChildrensBean> list = bean.getChildrens();
                List<Bean.ChildrensBean> plist = new ArrayList<>();
                List<Bean.ChildrensBean> c8list = new ArrayList<>();
                // Top-level groups are the children whose ordinal is the literal "61".
                for (int i = 0; i < list.size(); i++) {
                    if (bean.getChildrens().get(i).getOrdinal().equals("61")) {
                        plist.add(bean.getChildrens().get(i));
                    }
                }
                Map<String, List<Bean.ChildrensBean>> map = new HashMap<>();
                List<Bean.ChildrensBean> clist = null;
                // An entry belongs to a group when its ordinal equals the group's id; e.g. group
                // id "A" collects every entry with ordinal "A". Each group gets a fresh list, so a
                // group with no matches maps to an empty list rather than null.
                for (int i = 0; i < plist.size(); i++) {
                    clist = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        if (plist.get(i).getId().equals(list.get(j).getOrdinal())) {
                            clist.add(bean.getChildrens().get(j));
                        }
                    }
                    map.put(plist.get(i).getId(), clist);
                }
                // Group order in the list follows the order groups appear in the reply.
                loadData(plist, map);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("result", "throwable>>>>>>>>><<<<<<<<<<<<  : " + throwable.toString());
                Toast.makeText(mContext, "数据加载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Turns each group into a ParentEntity whose ChildEntity rows start black, with a grey
     * description line. Replaces any earlier parents list, then rebuilds the adapter through
     * initEList.
     */
    private void loadData(List<Bean.ChildrensBean> plist, Map<String, List<Bean.ChildrensBean>> map) {
        parents = new ArrayList<>();
        ArrayList<ChildEntity> childs;
        ParentEntity p;
        for (int i = 0; i < plist.size(); i++) {
            childs = new ArrayList<>();
            //p:一级列表数据,包括名字、颜色以及下面的子列表
            p = new ParentEntity();
            p.setGroupName(plist.get(i).getName());
            p.setGroupColor(Color.parseColor("#000000"));//设置一级列表的默认状态： 未点选
            List<Bean.ChildrensBean> glist = map.get(plist.get(i).getId());
            for (int j = 0; j < glist.size(); j++) {
                ChildEntity c = new ChildEntity();
                c.setGroupName(glist.get(j).getName());
                c.setGroupColor(Color.parseColor("#000000"));//设置二级列表的默认状态： 未点选
                c.setInfo(glist.get(j).getDescription());
                c.setInfoColor(Color.parseColor("#676767"));//设置二级列表的描述信息默认颜色 灰色
                childs.add(c);
            }
            p.setChilds(childs);
            //将该二级列表数据填入父列表的数据中
            parents.add(p);
        }

        initEList();
    }


    @Override
    public void onClickPosition(int parentPosition, int groupPosition, int childPosition) {
        // Three indexes walk three levels: parentPosition picks the group, groupPosition picks the
        // ChildEntity within it, and childPosition picks one of that entity's child names.
        ChildEntity childb = parents.get(parentPosition).getChilds().get(groupPosition);

        String guanjian = childb.getChildNames().get(childPosition);
        Toast.makeText(mContext, "点击的下标为： parentPosition=" + parentPosition + "   groupPosition=" + groupPosition + "   childPosition=" + childPosition + "\n点击的是：" + guanjian, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置显示list
     */
    private void initEList() {
        Elistview.setOnGroupExpandListener(this);

        adapter = new ParentAdapter(mContext, parents);
        Elistview.setAdapter(adapter);

        adapter.setOnChildTreeViewClickListener(this);
    }


    /**
     * Accordion behaviour: opening one group collapses every other index in parents.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        //实现手风琴效果
        for (int i = 0; i < parents.size(); i++) {
            if (i != groupPosition) {
                Elistview.collapseGroup(i);
            }
        }
    }
}
