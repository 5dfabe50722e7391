/*
 * Lets the user search for people by name and pick one, writing the choice into
 * manage_hiddendangerEditActivity.zhengairen before closing. Submitting the search box or tapping
 * btn_ok calls analysis, which sends a GET request with the URL-encoded name and shows a loading
 * dialog while waiting. A successful reply is parsed with Gson into the static list_data, and
 * NameAdapter draws each entry as name, department and unit lines. Tapping a row takes the user at
 * that position from the same list, so the list and the row positions must stay in step.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.beltero.android.entity.bean.ViewBaseUserEntity;
import com.beltero.android.entity.bean.ViewBaseUserbean;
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
 * 选择整改人页面
 */
public class SafetyZhengGaiRenActivity extends Activity {

    @ViewInject(R.id.btn_ok)
    private TextView btn_ok;
    private ImageView iv_seting_back;
    private SearchView modify_beidou_search;
    @ViewInject(R.id.lv_name_kaoqin)
    private ListView lv_name_kaoqin;
    /**
     * Static, so results from an earlier search remain after the screen is closed and reopened,
     * and they are kept when a reply carries no data.
     */
    public static List<ViewBaseUserEntity> list_data = new ArrayList<ViewBaseUserEntity>();
    private NameAdapter adapter;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_zheng_gai_ren);
        // Injection must follow setContentView and come before initOnClick, which sets listeners
        // on the injected btn_ok and lv_name_kaoqin.
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initView();
        initOnClick();

    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog together with the screen, so it does not stay attached to a
        // destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        modify_beidou_search = (SearchView) findViewById(R.id.modify_beidou_search);
        iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);

    }

    private void showPop() {
        RelativeLayout sign_dialog = (RelativeLayout) LayoutInflater
                .from(SafetyZhengGaiRenActivity.this).inflate(
                        R.layout.popwindow_direlog, null);
        // Any dialog still showing is closed before a new one replaces the field, so only one
        // loading dialog is visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(SafetyZhengGaiRenActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(sign_dialog);
        ((TextView) sign_dialog.findViewById(R.id.tv_popdialog)).setText("正在加载请稍后...");
    }
    private void initOnClick() {
        //设置查询监听
        modify_beidou_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // showPop runs first, so analysis finds dialog non-null and only calls show on the
                // dialog that is already visible.
                showPop();
                analysis(query);
                // Returning false lets the SearchView also carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        iv_seting_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SafetyZhengGaiRenActivity.this.finish();
            }
        });
        lv_name_kaoqin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen user is passed back by assigning a static field of
                // manage_hiddendangerEditActivity instead of returning a result intent, and then
                // this screen closes.
                manage_hiddendangerEditActivity.zhengairen = list_data.get(position);
                finish();
            }
        });

        btn_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // getQuery returns whatever is currently typed, so the button searches the box's
                // text even if it was never submitted. Unlike the submit path, showPop is not
                // called here, and analysis creates the dialog if none exists yet.
                String keyword = modify_beidou_search.getQuery().toString();
                analysis(keyword);
            }
        });

    }

    //根据姓名网络查询
    public void analysis(String name) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // 添加请参数
            params.put("", "");
            // The name is encoded and appended to the path. An empty query sends the bare path.
            String url = HttpNetUrl.new_AppManageGetPserson + Uri.encode(name);
            XUtil.Get(url, params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    ViewBaseUserbean bean = gson.fromJson(result, ViewBaseUserbean.class);
                    // When the reply has no data, the previous list_data is kept, so the earlier
                    // results are shown again instead of an empty list.
                    if (bean.getData() != null) {
                        list_data = bean.getData();
                    }
                    Log.e("BNV", "onSuccess: " + result);

                    // Any non-null list gets a fresh adapter, including an empty one, which clears
                    // the rows.
                    if (list_data != null && list_data.size() >= 0) {
                        adapter = new NameAdapter();
                        lv_name_kaoqin.setAdapter(adapter);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The dialog is closed and the exception text shown; the list keeps its
                    // previous adapter and rows.
                    Toast.makeText(SafetyZhengGaiRenActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
            // Reuses the dialog made by showPop or by an earlier search. Only a btn_ok search made
            // before any submit builds a new dialog here.
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout sign_dialog = (RelativeLayout) LayoutInflater.from(SafetyZhengGaiRenActivity.this).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(sign_dialog);
                ((TextView) sign_dialog.findViewById(R.id.tv_popdialog)).setText("正在加载,请稍后...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询listview适配器
    private class NameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the static list_data as it stands when called; no copy is kept.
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
            // A new row is inflated on every call, ignoring convertView, using the context
            // returned by BMapManager.
            View view = LayoutInflater.from(BMapManager.getContext())
                    .inflate(R.layout.item_zhenggairen_name, null);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView dept = (TextView) view.findViewById(R.id.tv_dept);
            TextView tv_coname = (TextView) view.findViewById(R.id.tv_coname);

            // Each field is prefixed with its label, and string concatenation shows a null value
            // as the text null.
            name.setText("姓名:" + list_data.get(position).getName());
            dept.setText("部门:" + list_data.get(position).getDeptname());
            tv_coname.setText("单位:" + list_data.get(position).getConame());
            return view;
        }
    }

}
