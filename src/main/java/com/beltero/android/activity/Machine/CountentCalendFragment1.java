/*
 * Shows a month calendar with a list of sign-in points for the selected day, and submits a sign-in
 * for one chosen point. onCreateView sets up today's yyyy-MM-dd key, wires the listeners and loads
 * that day from the local database. A date tap rebuilds the key and reloads either from the local
 * tables (upData) or from MachineDataForInternet.map2 (upDataInternet), depending on mode. Tapping
 * a row stores its index in list_flag. The submit button asks for confirmation, then posts the
 * sign-in. On success it marks the local records as signed and reloads. The fields list, list2,
 * list_flag, isgin and time are shared by the adapter, the submit path and the network callback.
 */
package com.beltero.android.activity.Machine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.beltero.android.R;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.KaoQinChelend;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.entity.bean.SignMonthdata;
import com.beltero.android.net.XUtil;
import com.beltero.android.views.MonthDateView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class CountentCalendFragment1 extends Fragment {
    private ListView listView;
    public MonthDateView candle;
    private RelativeLayout layout;
    public RelativeLayout layout_left, layout_right;
    private String time;
    private TextView tv_buqian_text, tv_tijiao;
    private UserManager manager;
    private List<KaoQinChelend> list;
    private List<KaoQinMain> list2;
    private String adderss;
    private AdderssAdapter adapter;
    /**
     * Index into list of the row chosen for signing. -1 means none is chosen, and the submit
     * button then only shows a toast. Each date tap resets it to -1, so a row chosen on one day is
     * not carried over to another.
     */
    private int list_flag = -1;
    /**
     * True when the loaded day's main record says it is already signed. The adapter then draws
     * each row's check from its stored isSelect value instead of from list_flag.
     */
    private boolean isgin = false;
    private AlertDialog dialog;
    private MachineDataForInternet preantActivity;//父Activity
    /**
     * Stays 0 until setThisMode is called. 0 is not MODE_INTERNET, so date taps read the local
     * database by default.
     */
    private int mode;//模式，网络或本地
    public static final int MODE_INTERNET = 1, MODE_BENDI = 2;//网络模式,本地模式

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calend_regiser, null);
        // initData must run first: initview and upData rely on manager, list and time being set.
        initData();
        initview(view);
        initOnClick();
        preantActivity = (MachineDataForInternet) getActivity();
        // Loads today's local records whatever the mode is, because setThisMode has not been
        // called yet.
        upData(time);
        return view;
    }

    private void initData() {
        manager = UserManager.getUserManager(getContext());
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        // The yyyy-MM-dd key is the same format the tap handler and getDate build, so database
        // lookups and map2 lookups match.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        time = format1.format(new Date());
    }

    private void initview(View view) {
        listView = (ListView) view.findViewById(R.id.lv_kaqin);
        candle = ((MonthDateView) view.findViewById(R.id.canlad_mysylfe));
        candle.setTodayToView();
        layout = (RelativeLayout) view.findViewById(R.id.layout_meiqian);
        layout_left = (RelativeLayout) view.findViewById(R.id.layout_left);
        layout_right = (RelativeLayout) view.findViewById(R.id.layout_right);
        tv_buqian_text = (TextView) view.findViewById(R.id.tv_buqian_text);
        tv_tijiao = (TextView) view.findViewById(R.id.tv_tijiao);
        layout_right.setVisibility(View.INVISIBLE);

    }

    private void initOnClick() {
        candle.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                String day1 = "", moth1 = "";
                // Zero-pads day and month to two digits. For example, month 3 and day 7 give the
                // segments 03 and 07, which keeps the key in the yyyy-MM-dd format.
                if (day < 10) {
                    day1 = "0" + day;
                } else {
                    day1 = "" + day;
                }

                if (month < 10) {
                    moth1 = "0" + month;
                } else {
                    moth1 = "" + month;
                }
                time = year + "-" + moth1 + "-" + day1;
                list_flag = -1;
                // Chooses the data source for the tapped day. Only MODE_INTERNET reads the shared
                // network map; every other mode value queries the local tables.
                if (mode == MODE_INTERNET) {
                    upDataInternet(time);
                } else {
                    upData(time);
                }
                Log.e("tag", "onClickOnDate: " + list.toString());
            }
        });

        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list_flag != -1) {
                    // The dialog is built once and reused. Its confirm callback reads list_flag
                    // and list when clicked, so a different row chosen later is the one submitted.
                    if (dialog == null) {
                        dialog = new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("请确认签到").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // inCity is 0 only when the first main record's isCity equals
                                // "false", otherwise 1. This relies on list2 holding at least one
                                // record for the day.
                                analysis(BelteroApp.dataBean2.getUserInfo().getId(), BelteroApp.dataBean2.getUserInfo().getDepartmentid(),
                                        list.get(list_flag).getAddress(), list.get(list_flag).getLog(), list.get(list_flag).getLat(), list2.get(0).getIsCity().equals("false") ? 0 : 1, BelteroApp.userName);

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    } else {
                        dialog.show();

                    }
                } else {
                    Toast.makeText(getContext(), "请选择签到地点", Toast.LENGTH_LONG).show();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list_flag = position;
                // Redraws the rows so the check mark moves to the tapped position (it is used only
                // when isgin is false).
                adapter.notifyDataSetChanged();

            }
        });

    }

    public void setAdderss(String adderss) {
        this.adderss = adderss;
    }

    public void setValuseMaoForCandle(Map<String, String> map) {
        candle.setValuesMap(map);
    }

    /**
     * The null checks let this run before onCreateView has created the list or the adapter.
     */
    public void clearListView() {
        if (list != null && adapter != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void upData(String time) {
        // Replaces list and list2 with fresh query results for this date and the current user id.
        // The adapter always reads the field list, so notifyDataSetChanged below shows the new
        // contents.
        list = manager.selectTableSingSon(time, BelteroApp.dataBean2.getUserInfo().getId());
        list2 = manager.selectTableSignMomAboutTime(time);
        // Only the first main record for the date is checked. Its isSign string "true" switches
        // the panel to the read-only signed state; any other value enables signing.
        if (list2.size() > 0) {
            String isok = list2.get(0).getIsSign();
            layout.setVisibility(View.VISIBLE);
            if (isok.equals("true")) {
                tv_tijiao.setBackgroundResource(R.drawable.btn_undble_colors);
                tv_buqian_text.setTextColor(getResources().getColor(R.color.text_unable));
                tv_buqian_text.setText(time + "日已签到");
                tv_tijiao.setText("已签");
                tv_tijiao.setVisibility(View.VISIBLE);
                isgin = true;
                listView.setEnabled(false);
                tv_tijiao.setClickable(false);
            } else {
                tv_tijiao.setBackgroundResource(R.drawable.buttoncolors);
                tv_buqian_text.setTextColor(getResources().getColor(R.color.black));
                tv_buqian_text.setText("请选择以下任意点签到");
                tv_tijiao.setText("签到");
                tv_tijiao.setVisibility(View.VISIBLE);
                isgin = false;
                listView.setEnabled(true);
                tv_tijiao.setClickable(true);
            }
        } else {
            // When there is no main record, the button is hidden and the rows are still refreshed.
            // isgin and the list's enabled state keep the values from the previous load.
            tv_buqian_text.setText(time + "未查询到记录");
            tv_tijiao.setVisibility(View.GONE);
            tv_buqian_text.setTextColor(getResources().getColor(R.color.text_unable));
        }
        // The adapter is created lazily on the first load and reused afterwards.
        if (adapter == null) {
            adapter = new AdderssAdapter();
            listView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }

    }

    //设置模式
    public void setThisMode(int mode) {
        this.mode = mode;
        // Network mode hides the sign-in panel. Any other mode reloads the local data for the
        // current time key.
        if (mode == MODE_INTERNET) {
            layout.setVisibility(View.GONE);
        } else {
            upData(time);
        }
    }

    //为网络数据渲染
    public void upDataInternet(String day) {
        // Clears the shared list and adds at most one row: the record stored under this day key in
        // the network map. Its isSelect is "false", so it shows no check when isgin is true.
        list.clear();
        SignMonthdata bean = MachineDataForInternet.map2.get(day);
        if (bean != null) {
            KaoQinChelend chelend = new KaoQinChelend();
            chelend.setLat(String.valueOf(bean.getLatitude()));
            chelend.setAddress(bean.getSginPlace());
            chelend.setLog(String.valueOf(bean.getLongitude()));
            chelend.setDateId(bean.getSginDate());
            chelend.setDatel(bean.getSginst());
            chelend.setIsSelect("false");
            list.add(chelend);
        }
        if (adapter == null) {
            adapter = new AdderssAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Reads the outer list field on every call, so the row count follows whatever list currently
     * references.
     */
    class AdderssAdapter extends BaseAdapter {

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Uses the standard holder pattern: a new row view gets a ViewHolder in its tag, and a
            // recycled view reuses it.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_kaoqin_weizhi1, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = ((ViewHolder) convertView.getTag());
            }
            holder.tv_address.setText(list.get(position).getAddress());
            holder.tv_time.setText(list.get(position).getDatel());
            holder.tv_time1.setText(list.get(position).getDateId());
            holder.tv_num.setText(position + 1 + "");
            holder.tv_log.setText("经度:" + list.get(position).getLog());
            holder.tv_lat.setText("纬度:" + list.get(position).getLat());
            // The check is hidden by default. The branches below only change which image it holds,
            // except that unselected rows are removed entirely while signed.
            holder.iv_check.setVisibility(View.INVISIBLE);
            final ViewHolder holder1 = holder;
            holder.tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the full address text, which may be cut off in the row.
                    Toast.makeText(getActivity(), holder1.tv_address.getText().toString(), Toast.LENGTH_LONG).show();

                }
            });

            if (isgin) {
                if (list.get(position).getIsSelect().equals("true")) {
                    holder.iv_check.setImageResource(R.mipmap.xuanzhong);
                } else {
                    holder.iv_check.setImageResource(R.mipmap.weixuna);
                    holder.iv_check.setVisibility(View.GONE);
                }
            } else {
                if (position == list_flag) {
                    holder.iv_check.setImageResource(R.mipmap.xuanzhong);
                } else {
                    holder.iv_check.setImageResource(R.mipmap.weixuna);
                }

            }
            // The position number and the second icon are always hidden, whatever was set above.
            holder.tv_num.setVisibility(View.INVISIBLE);
            holder.iv_dangqian2.setVisibility(View.INVISIBLE);
            return convertView;
        }

        class ViewHolder {
            TextView tv_address, tv_time, tv_num, tv_time1, tv_log, tv_lat;
            ImageView iv_check, iv_dangqian2;

            public ViewHolder(View view) {
                tv_time = (TextView) view.findViewById(R.id.tv_dang_temp);
                tv_time1 = (TextView) view.findViewById(R.id.tv_dang_temp1);
                iv_check = (ImageView) view.findViewById(R.id.iv_kaoqin_check_ok);
                tv_address = (TextView) view.findViewById(R.id.kaoqin_ceurrent_address);
                tv_num = (TextView) view.findViewById(R.id.tv_number);
                tv_log = (TextView) view.findViewById(R.id.tv_log);
                tv_lat = ((TextView) view.findViewById(R.id.tv_lat));
                iv_dangqian2 = ((ImageView) view.findViewById(R.id.iv_dangqian2));

            }
        }
    }


    /**
     * Builds the same padded yyyy-MM-dd string as the tap handler, from the calendar view's
     * current selection. The month is used exactly as the view returns it.
     */
    public String getDate() {
        int year = candle.getmSelYear();
        int month = candle.getmSelMonth();
        int day = candle.getmSelDay();
        String day1 = "", moth = "";
        if (day < 10) {
            day1 = "0" + day;
        } else {
            day1 = "" + day;
        }

        if (month < 10) {
            moth = "0" + month;
        } else {
            moth = "" + month;
        }

        return year + "-" + moth + "-" + day1;
    }

    private void analysis(String useid, String departmentid, String signPlace, String longitude, String lat, int inCity, String username) {
        try {
            // The sign-in fields are serialised to a string and nested under "data" in an outer
            // object. inCity is sent as a string.
            JSONObject json = new JSONObject();
            json.put("useid", useid);
            json.put("departmentid", departmentid);
            json.put("signPlace", signPlace);
            json.put("longitude", longitude);
            json.put("lat", lat);
            json.put("inCity", inCity + "");
            json.put("username", username);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("", jsonObject);
            XUtil.Post("http://203.0.113.10:8181/beltero/userSignInterface.do", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // isCity is "true" only when the address set through setAdderss contains the
                    // fixed city name. A null address gives "false".
                    String isCity = "true";
                    if (adderss != null) {
                        if (adderss.contains("保定市")) {
                            isCity = "true";
                        } else {
                            isCity = "false";
                        }
                    } else {
                        isCity = "false";
                    }
                    // Inserts a signed main record for the day if none was loaded; otherwise
                    // updates the existing one to signed.
                    if (list2 == null || list2.size() == 0) {
                        manager.setOneDataToTableSignMom(time, "true", isCity, BelteroApp.dataBean2.getUserInfo().getId());

                    } else {
                        manager.upDataSignMom(time, "true");
                    }

                    // Uses list_flag as it is when the response arrives. If the user tapped
                    // another date meanwhile, it has been reset to -1.
                    manager.upDataIsSelsectFromSignSonWithTime(list.get(list_flag).getDateId(), "true");
                    // The database writes above run even when the fragment is detached; only the
                    // UI refresh and toast are skipped.
                    if (!isAdded()) {
                        return;
                    }
                    upData(time);
                    Toast.makeText(getContext(), "签到成功", Toast.LENGTH_SHORT).show();

                    Log.e("ABC", "onSuccess: " + result + "共" + result.length() + "个字节");
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("FirstPageFgmt", "throwable=========" + throwable.toString());
                    // The error toast is shown only while the fragment is attached, because
                    // getContext is needed for it.
                    if (isAdded()) {
                        Toast.makeText(getContext(), throwable.toString(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            // Any exception while building the JSON or starting the request is only printed; no
            // message reaches the user.
            e.printStackTrace();
        }
    }
}
