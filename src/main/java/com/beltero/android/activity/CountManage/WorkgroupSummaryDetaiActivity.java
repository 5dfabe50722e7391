/*
 * Shows a list of work-group summary records for the current year and the logged-in organization,
 * fetched from a server. onCreate reads the "flag" intent extra. For "0x06" it only reveals a
 * search box and a query button. For the other recognised flags it builds a filtered request URL
 * and passes it to analysis at once. analysis sends a GET through XUtil, shows a loading dialog,
 * parses the JSON reply with Gson into the static list_data and attaches a new MyAdapter. Tapping
 * a row opens AuditDetailsActivity with a page URL built from that row's id.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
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
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditDetailsActivity;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.WorkgropSummarybean;
import com.beltero.android.entity.bean.WorkgropSummarydata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.Utils;
import com.beltero.android.views.MyTextView2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @描述：工作组汇总详情
 */

public class WorkgroupSummaryDetaiActivity extends Activity {
    /**
     * Back button; its listener hides the search controls and finishes the activity.
     */
    @ViewInject(R.id.iv_seting_back)
    private ImageView iv_seting_back;
    /**
     * The "flag" intent extra, read once in onCreate; it decides between search mode and one of
     * the fixed filtered queries.
     */
    private String flag;
    /**
     * Starts empty, so appending the chosen query in onCreate yields exactly that query.
     */
    private String url = "";
    /**
     * Static, so it outlives this activity instance. Each successful load replaces it rather than
     * appending, and both the adapter and the row-click handler index it by list position.
     */
    public static List<WorkgropSummarydata> list_data = new ArrayList<>();
    @ViewInject(R.id.lv_workgroupsummary)
    private ListView lv_workgroupsummary;
    /**
     * A new adapter is created after every successful load.
     */
    private MyAdapter adapter;

    @ViewInject(R.id.modify_beidou_search)
    private SearchView modify_beidou_search;

    @ViewInject(R.id.rl_modify_beidou_search)
    private RelativeLayout rl_modify_beidou_search;

    @ViewInject(R.id.btn_query)
    private TextView btn_query;
    /**
     * Loading dialog, created on the first analysis call and reused after that. The request
     * callbacks dismiss it, and so does onDestroy.
     */
    private Dialog dialog;
    /**
     * Four-character year string sent in every request from this screen.
     */
    private String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workgroup_summary_detai);
        Utils.onChangeTitle(this, R.color.tit_bule);
        // Must come after setContentView so the @ViewInject fields resolve to views in that
        // layout; until then they are null.
        x.view().inject(this);
        flag = getIntent().getStringExtra("flag");
        Long time_sys = System.currentTimeMillis();
        // Takes the first four characters of the current time formatted with the yyyy-MM-dd
        // pattern, which is the year part.
        year = DateUtil.getStrTime(time_sys + "", "yyyy-MM-dd").substring(0, 4);
        // Search mode sends no request at startup; one is sent only on search submit or when the
        // query button is tapped.
        if (flag.equals("0x06")) {
            rl_modify_beidou_search.setVisibility(View.VISIBLE);
            btn_query.setVisibility(View.VISIBLE);
        } else {
            rl_modify_beidou_search.setVisibility(View.GONE);
            // Every branch calls the same endpoint with the same year and CoID and differs only in
            // the iApproveStatus, IsUseDevice, InStation, isApprove and IsStationGroup values. For
            // example, "0x04" sends iApproveStatus=5 and IsUseDevice=0, and the other filters stay
            // blank.
            if (flag.equals("0x01")) {
                url = url + HttpNetUrl.new_WorkgroupSummary + "year=" + year + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId() + "&iApproveStatus=&IsUseDevice=&InStation=&WorkgroupNameKeyWord=&isApprove=0&IsStationGroup=";
            } else if (flag.equals("0x02")) {
                /**
                 * 野外中
                 */
                url = url + HttpNetUrl.new_WorkgroupSummary + "year=" + year + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId() + "&iApproveStatus=5&IsUseDevice=&InStation=&WorkgroupNameKeyWord=&isApprove=&IsStationGroup=";
            } else if (flag.equals("0x03")) {
                /**
                 * 已收队
                 */
                url = url + HttpNetUrl.new_WorkgroupSummary + "year=" + year + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId() + "&iApproveStatus=7&IsUseDevice=&InStation=&WorkgroupNameKeyWord=&isApprove=&IsStationGroup=";
            } else if (flag.equals("0x04")) {
                /**
                 * 未用设备
                 */
                url = url + HttpNetUrl.new_WorkgroupSummary + "year=" + year + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId() + "&iApproveStatus=5&IsUseDevice=0&InStation=&WorkgroupNameKeyWord=&isApprove=&IsStationGroup=";
            } else if (flag.equals("0x05")) {
                /***
                 *野外工作组
                 */
                url = url + HttpNetUrl.new_WorkgroupSummary + "year=" + year + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId() + "&iApproveStatus=5&IsUseDevice=&InStation=0&WorkgroupNameKeyWord=&isApprove=&IsStationGroup=1";
            }
            Log.e("shan", "url:new_WorkgroupSummary" + url);
            // A flag that matches none of the branches leaves url empty, and that empty string is
            // what gets requested.
            analysis(url);
        }
        // Runs in both modes, so the back button, search and row clicks are wired up whatever the
        // flag.
        initOnClick();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window is destroyed keeps a still-showing loading dialog from
        // outliving its activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initOnClick() {
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_modify_beidou_search.setVisibility(View.GONE);
                btn_query.setVisibility(View.GONE);
                finish();
            }
        });

        /**
         * 搜索
         */
        modify_beidou_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Every filter except the keyword is blank, so the search covers all statuses for
                // the year. Uri.encode escapes spaces and non-ASCII characters so the keyword fits
                // in the query string.
                String surl = HttpNetUrl.new_WorkgroupSummary + "year=" + year + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId() + "&iApproveStatus=&IsUseDevice=&InStation=&WorkgroupNameKeyWord=" + Uri.encode(s) + "&isApprove=&IsStationGroup=";
                analysis(surl);
                // Returning false leaves the SearchView to carry on with its own submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone sends no request.
                return false;
            }
        });
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same request as a search submit, using the text currently in the
                // search box.
                String surl = HttpNetUrl.new_WorkgroupSummary + "year=" + year + "&CoID=" + BelteroApp.Logindata.getF_OrganizeId() + "&iApproveStatus=&IsUseDevice=&InStation=&WorkgroupNameKeyWord=" + Uri.encode(modify_beidou_search.getQuery().toString()) + "&isApprove=&IsStationGroup=";
                analysis(surl);
            }
        });
        lv_workgroupsummary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes list_data directly; this matches because the adapter's rows
                // come from that same list in order. The page URL carries the row's id with
                // pagenum=1 and pagesize=3.
                String str_url = HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxbDealitsOk.html?id=" + list_data.get(i).getId() + "&pagenum=1&pagesize=3&F_RealName=";
                Intent it = new Intent(WorkgroupSummaryDetaiActivity.this, AuditDetailsActivity.class);
                it.putExtra("url", str_url);
                startActivity(it);
            }
        });
    }

    /**
     * Reads the static list_data on every call, so it always reflects the most recently loaded
     * result.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list_data.size();
        }

        @Override
        public Object getItem(int i) {
            return list_data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and convertview is never reused, so no state
            // carries over from another row.
            View view = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.item_workgroupsummary_name, null);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            // Row numbers are one-based: position 0 shows "1.".
            tv_number.setText((position + 1) + ".");
            MyTextView2 tv_workgroupname = (MyTextView2) view.findViewById(R.id.tv_workgroupname);
            tv_workgroupname.setText("工作组名称：" + list_data.get(position).getWorkgroupname());
            tv_workgroupname.setTextColor("#333333");
            TextView tv_workgroupstatus = (TextView) view.findViewById(R.id.tv_workgroupstatus);//工作组状态
            // Black is the default; the cases for "2", "3", "5" and "6" override it. A code
            // outside "1" to "7" leaves the layout's text and this black color.
            tv_workgroupstatus.setTextColor(Color.parseColor("#000000"));
            switch (list_data.get(position).getWorkgroupstatus()) {
                case "1":
                    tv_workgroupstatus.setText("草稿");
                    break;
                case "2":
                    tv_workgroupstatus.setText("审批中");
                    tv_workgroupstatus.setTextColor(Color.parseColor("#77e248"));
                    break;
                case "3":
                    tv_workgroupstatus.setText("审批回退");
                    tv_workgroupstatus.setTextColor(Color.parseColor("#ff0000"));
                    break;
                case "4":
                    tv_workgroupstatus.setText("待出队");
                    break;
                case "5":
                    tv_workgroupstatus.setText("野外中");
                    tv_workgroupstatus.setTextColor(Color.parseColor("#77e248"));
                    break;
                case "6":
                    tv_workgroupstatus.setText("超时未收队");
                    tv_workgroupstatus.setTextColor(Color.parseColor("#ff0000"));
                    break;
                case "7":
                    tv_workgroupstatus.setText("已收队");
                    break;
            }

            TextView tv_approver = (TextView) view.findViewById(R.id.tv_approver);//当前审批人
            // Rows needing approval show the current approver, while approved rows show the device
            // indicators instead (see the opposite test below), so a row never shows both.
            if (list_data.get(position).getIsapproval()) {
                tv_approver.setVisibility(View.GONE);
            } else {
                tv_approver.setVisibility(View.VISIBLE);
                tv_approver.setText("当前审批人：" + list_data.get(position).getApprover());
            }

            TextView tv_chargeman = (TextView) view.findViewById(R.id.tv_chargeman);//负责人
            tv_chargeman.setText("负责人：" + list_data.get(position).getChargeman());
            TextView tv_chargemanphone = (TextView) view.findViewById(R.id.tv_chargemanphone);//电话
            tv_chargemanphone.setText("电话：" + list_data.get(position).getChargemanphone());
            TextView tv_realcdrq = (TextView) view.findViewById(R.id.tv_realcdrq);//出队日期
            // Keeps the first ten characters of the start date string, so the string must be at
            // least that long; the end date below is handled the same way.
            tv_realcdrq.setText("出队日期：" + list_data.get(position).getRealcdrq().substring(0, 10));
            TextView tv_realsdrq = (TextView) view.findViewById(R.id.tv_realsdrq);//收队日期
            tv_realsdrq.setText("收队日期：" + list_data.get(position).getRealsdrq().substring(0, 10));
            TextView tv_isstationgroup = (TextView) view.findViewById(R.id.tv_isstationgroup);//是否为野外工作组
            // This flag is shown only through the label's color; the text itself is unchanged.
            if (list_data.get(position).getIsstationgroup()) {
                tv_isstationgroup.setTextColor(Color.parseColor("#77e248"));
            } else {
                tv_isstationgroup.setTextColor(Color.parseColor("#aaaaaa"));
            }

            TextView tv_instation = (TextView) view.findViewById(R.id.tv_instation);//所有设备是否在库
            TextView tv_instation_text = (TextView) view.findViewById(R.id.tv_instation_text);
            TextView tv_isusedevice = (TextView) view.findViewById(R.id.tv_isusedevice);//是否使用设备
            TextView tv_isusedevice_text = (TextView) view.findViewById(R.id.tv_isusedevice_text);
            if (!list_data.get(position).getIsapproval()) {
                tv_instation.setVisibility(View.GONE);
                tv_isusedevice.setVisibility(View.GONE);
                tv_instation_text.setVisibility(View.GONE);
                tv_isusedevice_text.setVisibility(View.GONE);
            } else {
                tv_instation.setVisibility(View.VISIBLE);
                tv_isusedevice.setVisibility(View.VISIBLE);
                tv_instation_text.setVisibility(View.VISIBLE);
                tv_isusedevice_text.setVisibility(View.VISIBLE);
                // Each device flag is likewise shown only by coloring its label.
                if (list_data.get(position).getInstation()) {//设备是否全部在库
                    tv_instation.setTextColor(Color.parseColor("#77e248"));
                } else {
                    tv_instation.setTextColor(Color.parseColor("#aaaaaa"));
                }

                if (list_data.get(position).getIsusedevice()) {//是否使用设备
                    tv_isusedevice.setTextColor(Color.parseColor("#77e248"));
                } else {
                    tv_isusedevice.setTextColor(Color.parseColor("#aaaaaa"));
                }
            }
            return view;
        }
    }

    /**
     * Starts the request first and only then shows the loading dialog. The first call creates the
     * dialog and later calls reuse it. Any exception thrown while setting up is printed and
     * swallowed.
     */
    public void analysis(String str_url) {
        try {
            String murl = "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            murl = str_url;
            XUtil.Get(murl, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Each callback dismisses the dialog, whether the request succeeded or failed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    // Gson maps the reply onto WorkgropSummarybean. Missing data becomes an empty
                    // list, so the adapter then reports zero rows and the list shows nothing.
                    WorkgropSummarybean workgropSummarybean = gson.fromJson(result, WorkgropSummarybean.class);
                    // The shared list is replaced with the new result, and the adapter is rebuilt
                    // for it, so an empty result empties the list.
                    list_data = workgropSummarybean.getData() != null ? workgropSummarybean.getData() : new ArrayList<WorkgropSummarydata>();
                    //打印json
                    Log.e("BNV", "onSuccess: " + result);
                    if (null != list_data) {
                        adapter = new MyAdapter();
                        lv_workgroupsummary.setAdapter(adapter);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The error's toString text is shown directly to the user.
                    Toast.makeText(WorkgroupSummaryDetaiActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
            // Later calls only re-show the existing dialog; its layout and message are already in
            // place.
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(WorkgroupSummaryDetaiActivity.this).inflate(R.layout.popwindow_direlog, null);
                // show() comes before setContentView on the window so that the custom layout
                // replaces the content AlertDialog puts in place while showing.
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView textView = (TextView) layout.findViewById(R.id.tv_popdialog);
                textView.setText("正在加载,请稍后...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts line breaks wherever a line would exceed the view's usable width, measuring with the
     * view's own Paint. The view must already be laid out, or getWidth returns 0. Example: with a
     * usable width of 100 and characters 30 wide, three characters fit (90), and the fourth makes
     * 120. That forces a newline, the width resets, and cnt steps back so the same character is
     * measured again on the new line.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Every source line gets a trailing newline, including the last, so one extra newline
            // may need removing below.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        return sbNewText.toString();
    }
}
