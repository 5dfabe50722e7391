/*
 * Shows a paged list of alarms fetched over HTTP, ten per request, in a pull-to-refresh list. Two
 * fields steer every load: page is the page to request, and isShow says whether the reply replaces
 * the list (first load, pull-down, refresh) or is appended to it (pull-up). loadDate sends the
 * request. Its callback parses the JSON, then either installs a new AlarmAdapter or appends to the
 * list the adapter already holds, toggles the empty-state text and closes the loading dialog
 * opened in onCreate. Other methods open detail pages in AuditDetailsActivity by URL or hand a
 * coordinate back to the caller.
 */
package com.beltero.android.activity.AlarmManage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.activity.FgmtManage.MapFgmt;
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditDetailsActivity;
import com.beltero.android.adapter.AlarmAdapter;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.custom.PullToRefreshLayout;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.AlarmDataBean;
import com.beltero.android.entity.bean.Alarmbean;
import com.beltero.android.entity.bean.Alarmdata;
import com.beltero.android.listener.MyListener;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 报警
 */

public class AlarmActivity extends AppBaseActivity {

    @ViewInject(R.id.alarm_back)
    private ImageView mIVBack;

    @ViewInject(R.id.lv_alarm_act)
    private ListView mAlarmListview;

    @ViewInject(R.id.tv_zanwu)
    private TextView tv_zanwu;

    @ViewInject(R.id.buttonx)
    private TextView buttonx;

    private List<AlarmDataBean.DataBean.ListBean> mAlarmListData;
    /**
     * Last page parsed from a reply; replaced on every successful load.
     */
    private List<Alarmdata> newAlarmListData;//新的数据类型
    /**
     * Accumulated rows that the adapter displays. It is null until the first successful load, and
     * both the pull-up listener and the success callback test that null to force replace mode.
     */
    private List<Alarmdata> newAlarmListDataAdd;//新的数据类型  加载更多
    private AlarmAdapter mAdapter;
    /**
     * Points to the latest created instance, assigned only after its first load has been started.
     */
    public static AlarmActivity alarmActivity;
    /**
     * Shown only in onCreate; later loads dismiss it only while it is still showing, so pull loads
     * never flash it.
     */
    ProgressDialog dialog;
    /**
     * true: the next reply replaces the list; false: it is appended to it.
     */
    boolean isShow=true;
    /**
     * One-based number of the page most recently requested.
     */
    int page=1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        Utils.onChangeTitle(this, R.color.tit_bule);

        // Injects the annotated views that the load callback later writes to, so it must run
        // before loadDate.
        initViews();
        initVar();
        isShow=true;
        dialog=new ProgressDialog(this);
        dialog.setMessage("正在加载数据,请稍后...");
        dialog.show();
        // page is still 1 here, so the first request fetches the first ten alarms.
        loadDate(page);
        alarmActivity=this;
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing dialog from leaking its window
        // when the activity is destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initVar() {
        mAlarmListData = new ArrayList<>();
        ptrl = ((PullToRefreshLayout) findViewById(R.id.pull));
        ptrl.setOnRefreshListener(new MyListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                super.onRefresh(pullToRefreshLayout);
                // A pull-down always starts over from page 1 and replaces the whole list.
                isShow=true;
                page=1;
                loadDate(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                // With no page loaded yet, a pull-up loads the first page in place of the list.
                isShow=newAlarmListDataAdd==null;
                // The page is advanced before the request and stays advanced even if that page
                // comes back empty; a failed request rolls it back.
                page=isShow?1:page+1;
                loadDate(page);
            }
        });
    }

    @Override
    protected void initVariables() {
        mAlarmListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Hands lat and log back to the activity that started this one for a result, then closes this
     * screen.
     */
    public void returnData(String lat, String log){
        Intent intent = new Intent();
        intent.putExtra("lat", lat);
        intent.putExtra("log", log);
        setResult(RESULT_OK, intent);
        /**
         * finish()Activity中finish()是关闭其中的当前活动界面
         * 如果调用了setResult()，则Activity将关闭界面并将setResult()的数返回给父Activity
         */
        finish();
    }

    /**
     * 跳转处理措施页面
     * @param id
     */
    public void gotoxmxxbDealitsOk(String id){
        Intent intent=new Intent(this, AuditDetailsActivity.class);
        // The page is addressed by id, with fixed paging of page 1 and size 3.
        String url= HttpNetUrl.H5_NEW_HTTPURL+"/pages/xmxxbDealitsOk.html?id="+id+"&pagenum=1&pagesize=3&F_RealName=";
        intent.putExtra("url",url);
        startActivity(intent);
    }
    /**
     * 跳转到审批详情
     * @param str
     */
    public void gotoAudit(String str) {
        Intent intent = new Intent(this, AuditDetailsActivity.class);
        // Precondition: BelteroApp.dataBean2 and its user info must already be set, because the
        // user id is read from them here.
        String url = "http://203.0.113.10:8181/beltero/pages/ApprovalDetails2.html?xmxxbid="
                +str+"&userid="+BelteroApp.dataBean2.getUserInfo().getId()+"&projectNum=9&pageSize=5&pageNum=1&sign=ApprovalDetails2&isquery=query";
        intent.putExtra("url", url);
        startActivity(intent);
    }
    @Override
    protected void initViews() {
        // Binds every @ViewInject field above; none of them may be used before this call.
        x.view().inject(this);
        mIVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Set in initVar from the layout; the listener attached there drives pull-down and pull-up
     * loads.
     */
    private PullToRefreshLayout ptrl;

    /**
     * Reloads page 1 in place of the list, as a pull-down does.
     */
    public void onRefresh() {
        //网络请求
        isShow=true;
        page=1;
        loadDate(1);
    }

/**
 * Asks the map fragment to reload its alarm data through its static instance, which must exist
 * when this is called.
 */
public void Refreshmapdata(){
    MapFgmt.mapFgmt.relaodAlamdata();
}
    /**
     * 建立链接获取报警数据
     */
    protected void loadDate(int page) {
        // Sent empty; every parameter travels in the URL query instead.
        Map<String, String> map = new HashMap<>();
        // Ten items per page; for example, page = 3 asks for items 21 to 30.
        String url= HttpNetUrl.new_GetAlarmList+"&pagenum="+page+"&pagesize=10&CoID=";
        XUtil.Get(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("AlarmActivity", "s============>" + s.toString());
                Gson mGson = new Gson();
                Alarmbean alarmbean = mGson.fromJson(s, Alarmbean.class);
                alarmbean.getResultCode();

                newAlarmListData = null;
                newAlarmListData=alarmbean.getData();
                // If nothing has loaded yet, for example after the first request failed, this
                // reply must replace, since there is no list to append to.
                if(newAlarmListDataAdd==null){
                    isShow=true;
                }
                if(isShow){
                    // The adapter wraps this very list object, so a later addAll followed by
                    // notifyDataSetChanged updates the screen without a new adapter. Each reply is
                    // a freshly parsed list, so a later replace leaves the old one untouched.
                    newAlarmListDataAdd= newAlarmListData;
                    mAdapter = new AlarmAdapter(newAlarmListDataAdd, AlarmActivity.this);
                    mAlarmListview.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }

               if(!isShow){
                   // An empty page in append mode leaves the list as it is and only toasts that
                   // there is no more data.
                   if(newAlarmListData.size()!=0){
                       newAlarmListDataAdd.addAll(newAlarmListData);
                       mAdapter.notifyDataSetChanged();
                   }else {
                       Toast.makeText(getApplicationContext(),"没有数据了",Toast.LENGTH_LONG).show();
                   }


               }
                if(dialog.isShowing()){
                    dialog.dismiss();
                }

                // The empty-state text appears only after a successful load with no rows, for
                // example page 1 returning []. It stays hidden while the list is null (nothing
                // loaded yet) or has rows.
                if(newAlarmListDataAdd!=null && newAlarmListDataAdd.size()==0){
                    tv_zanwu.setVisibility(View.VISIBLE);
                }else {
                    tv_zanwu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if(!isShow){
                    // page here is the captured method argument, so the field falls back to one
                    // below the page that failed: a failed pull-up for page 4 leaves page at 3. In
                    // replace mode page stays 1.
                    AlarmActivity.this.page=page-1;
                }
                showToast("请检查网络");
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

}
