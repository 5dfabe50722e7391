/*
 * Searches field-attendance records by person name. A query from the SearchView's submit key or
 * the query button goes to analysis, which builds a GET URL from the URL-encoded name and the
 * logged-in organisation id. The JSON reply is parsed into the static list_data, which NameAdapter
 * renders as name and department rows. Tapping a row opens InFieldAttendanceDetailActivity with
 * that row's user id as "F_UserId". One dialog field is shared by showPop, analysis, the callbacks
 * and onDestroy.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.KaoqinNamebean;
import com.beltero.android.entity.bean.KaoqinNamedata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 外勤中按姓名查看考勤记录
 */
public class InFieldAttendanceActivity extends Activity {
    @ViewInject(R.id.lv_name_kaoqin)
    private ListView lv_name_kaoqin;
    /**
     * Static and public, so it outlives a single instance of this screen and holds the last search
     * result; the adapter and the item-click handler both index into it, so a new list needs a new
     * adapter set with it.
     */
    public static  List<KaoqinNamedata> list_data = new ArrayList<>();
    //弹框
    private Dialog dialog;
    private NameAdapter adapter;
    private SearchView modify_beidou_search;
    @ViewInject(R.id.btn_query)
    private TextView btn_query;

    private ImageView iv_seting_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_field_attendance);
        // Must follow setContentView so the injected lv_name_kaoqin and btn_query exist before
        // initOnClick uses them.
        x.view().inject(this);
        Utils.onChangeTitle(this,R.color.tit_bule);
        //注意：该方法要再setContentView方法之后实现
        initView();
        initOnClick();

    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        // These two views are looked up by hand rather than injected, so initView must also run
        // before initOnClick.
        modify_beidou_search= (SearchView) findViewById(R.id.modify_beidou_search);
        iv_seting_back= (ImageView) findViewById(R.id.iv_seting_back);
    }

    private void showPop() {
        // Each call builds a new AlertDialog and leaves the field pointing at it, after dismissing
        // any dialog still showing.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog,null);
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView textView =(TextView) layout.findViewById(R.id.tv_popdialog);
        textView.setText("正在加载请稍后...");
    }

    private void initOnClick() {
        //点击输入框的键盘按钮
        modify_beidou_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showPop();
                analysis(query);
                // Returning false leaves the SearchView's default submit action in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        //返回
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击lv
        lv_name_kaoqin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent=new Intent(InFieldAttendanceActivity.this,InFieldAttendanceDetailActivity.class);
                list_data.get(position).getUserid();
                Log.e("shan", "F_UserId: "+list_data.get(position).getUserid() );
                // The position indexes list_data directly, which matches the adapter because it
                // reads the same list with no header rows or filtering.
                intent.putExtra("F_UserId",list_data.get(position).getUserid());
                InFieldAttendanceActivity.this.startActivity(intent);
            }
        });
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes whatever is typed in the SearchView, so an empty box sends an empty
                // TargetName.
                String  s = modify_beidou_search.getQuery().toString();
                showPop();
                analysis(s);

            }
        });
    }

    //获取数据并解析数据
    public void analysis(String targetName){
        try {
            //XUtil下的get方法访问数据
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            // UTF-8 URL encoding keeps non-ASCII names and characters such as & or = from breaking
            // the query string; a space, for example, becomes "+".
            String url = HttpNetUrl.new_SearchAttence + "TargetName=" + URLEncoder.encode(targetName, "UTF-8")
                    + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId();
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                        // The dialog is created by showPop, or at the end of analysis, before any
                        // reply can arrive, so it is used here without a null check.
                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                        Gson gson = new Gson();
                        KaoqinNamebean kaoqinNamebean = gson.fromJson(result, KaoqinNamebean.class);
                        List<KaoqinNamedata> data = kaoqinNamebean.getData();
                        // A reply without data becomes an empty list, so getCount returns 0 and
                        // the old rows disappear instead of the adapter reading a null list.
                        list_data = data != null ? data : new ArrayList<KaoqinNamedata>();
                    Log.e("BNV", "onSuccess: "+result );
                        // size() is never negative, so this passes for every non-null list and a
                        // fresh adapter is set on each reply.
                        if(list_data!=null&&list_data.size()>=0){
                            adapter = new NameAdapter();
                            lv_name_kaoqin.setAdapter(adapter);
                        }
                }

                @Override
                public void onError(Throwable throwable, boolean onCallback) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // The toast shows the throwable's toString, that is the exception class name
                    // followed by its message.
                    Toast.makeText(InFieldAttendanceActivity.this,throwable.toString(),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
            // When showPop ran first, the dialog is already showing and this show() changes
            // nothing; the else branch builds a dialog only when analysis is called without
            // showPop.
            if(dialog != null){
                dialog.show();
            }else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog,null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView textView =(TextView) layout.findViewById(R.id.tv_popdialog);
                textView.setText("正在加载,请稍后...");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class NameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_data.size();
        }

        @Override
        public Object getItem(int position) {
            return list_data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is inflated anew, without reusing convertView, using the context from
            // BMapManager.getContext() rather than the activity.
            View view = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.item_kaoqin_name,null);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView dept = (TextView) view.findViewById(R.id.tv_dept);
            name.setText("姓名:"+list_data.get(position).getUsername());
            dept.setText("部门:"+list_data.get(position).getDeptname());
            return view;
        }
    }
}
