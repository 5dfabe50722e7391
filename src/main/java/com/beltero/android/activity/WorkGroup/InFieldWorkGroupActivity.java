/*
 * Lists work groups for the logged-in user's organization and opens a detail page for the one
 * tapped. analysis requests the list with the organization id from BelteroApp.Logindata, shows a
 * loading dialog while the request runs, and on success parses the JSON with Gson into list_data
 * and sets a new InFieldWorkGroupAdapter. The adapter and the item click listener both read
 * list_data, which stays null until the first successful response, so rows appear only after that.
 * On error the dialog closes and the exception text is shown in a toast.
 */
package com.beltero.android.activity.WorkGroup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.beltero.android.R;
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditDetailsActivity;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.InFieldWorkGroupbean;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class InFieldWorkGroupActivity extends AppBaseActivity {
    @ViewInject(R.id.lv_infieldworkgroup)
    private ListView listView;
    @ViewInject(R.id.infieldworkgroup_back)
    private ImageView mIVBack;

    InFieldWorkGroupAdapter adapter;
    /**
     * Assigned only in onSuccess; the adapter and the click handler both index into it by list
     * position.
     */
    List<InFieldWorkGroupbean.InFieldWorkGroupdata> list_data;

    //加载
    Dialog dialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitry_infieldworkgroup);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initViews();
        analysis();

    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog still open when the activity goes away, for example if the user
        // leaves before the request returns.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {
        // Fills the ViewInject fields; the listeners below need listView and mIVBack, so this must
        // run first, after setContentView has set the layout.
        x.view().inject(this);
        mIVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the detail address from the tapped row's work group id, e.g. position 2
                // reads the third entry of list_data, and passes it to AuditDetailsActivity under
                // the key url.
                Intent intent = new Intent(getApplicationContext(), AuditDetailsActivity.class);
                String  url = HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxbDealitsOk.html?id=" + list_data.get(position).getWorkgroupid() + "&pagenum=1&pagesize=3&F_RealName=";
                intent.putExtra("url", url);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void loadData() {

    }

    public void analysis() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            // The organization id is appended straight to the endpoint address.
            String url = HttpNetUrl.new_InFieldWorkGroup + BelteroApp.Logindata.getF_OrganizeId();

            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    // The dialog exists by now: it is created at the end of analysis, and the
                    // callbacks are delivered to the main thread only after that method returns.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Gson gson = new Gson();
                    InFieldWorkGroupbean inFieldWorkGroupbean = gson.fromJson(result, InFieldWorkGroupbean.class);
                    list_data = inFieldWorkGroupbean.getData();
                    Log.e("InFieldWorkGroup", "onSuccess: " + result);
                    // A new adapter is set on every successful load, so the list shows the latest
                    // list_data.
                    adapter = new InFieldWorkGroupAdapter();
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The toast shows the exception's own text.
                    Toast.makeText(InFieldWorkGroupActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

            // The dialog is shown after the request is queued; it is built once and reused, so a
            // later call to analysis shows the same dialog again instead of creating another.
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");
            }


        } catch (Exception e) {
            // Any exception while starting the request or building the dialog is only printed, and
            // the list stays without rows.
            e.printStackTrace();
        }

    }


    /**
     * Reads list_data directly, so it must be set as the adapter only after list_data is assigned,
     * as onSuccess does; getCount needs a non-null list.
     */
    class InFieldWorkGroupAdapter extends BaseAdapter {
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
            // Row ids are simply the positions, since the rows carry no separate key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call without reusing convertView; the number is
            // position plus one, so the first row reads "1.".
            View view = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.item_infieldworkgroup, null);
            TextView workgroupname = (TextView) view.findViewById(R.id.tv_workgroupname);
            TextView number= (TextView) view.findViewById(R.id.tv_number);
            number.setText(position+1+".");
            workgroupname.setText(list_data.get(position).getWorkgroupname());

            return view;

        }
    }
}
