/*
 * Search screen for map targets. It loads saved history entries of the form cardNumber:name from
 * shared preferences into a list. As the user types, it queries the search endpoint page by page,
 * collects hits in list_mohu, and posts message 2 to the handler, which shows them in a drop-down
 * popup. Picking a popup row saves it to history and calls analysis5, whose reply is posted as
 * message 1; the handler turns the first hit into a MarkerInfo, passes it to
 * MapFgmt.mapFgmt.initMarker and closes. The search button and history rows instead hand a string
 * to FgmtGroupActivity.activity.gotoExamListActivity and close.
 */
package com.beltero.android.activity.MapManage;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beltero.android.R;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.FgmtManage.MapFgmt;
import com.beltero.android.adapter.ListMapSeacherAdapter;
import com.beltero.android.adapter.SeacherHistoryAdapter;
import com.beltero.android.custom.PullToRefreshLayout;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.MarkerInfo;
import com.beltero.android.entity.bean.MapSeacherbean;
import com.beltero.android.entity.bean.MapSeacherdata;
import com.beltero.android.listener.MyListener;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

//搜索界面
public class SeacherActivity extends Activity {

    TextView tv_seacher, tv_delect;//搜索//全部删除
    ImageView iv_back;//返回
    ListView lv_histroy, lv_seacher;//历史搜索// 模糊搜索列表
    List<String> histroy;//历史搜索
    List<MarkerInfo> markerInfos = new ArrayList<MarkerInfo>();//确定性搜索结果列表
    /**
     * list_mohu gathers every page fetched for the current text and is cleared on each edit;
     * list_geren is replaced by each analysis5 reply and read by handler case 1.
     */
    List<MapSeacherdata> list_mohu = new ArrayList<>(), list_geren;
    EditText edt_seacher;
    SeacherHistoryAdapter adapter_history;//历史搜索适配器
    ListMapSeacherAdapter adapter_seacher;//模糊搜索适配器
    LinearLayout linearLayout_seacher;
    /**
     * Created on the first result set and reused for every later one.
     */
    PopupWindow pw3;
    /**
     * Maps each popup row label, "name cardNumber", to its card number so a clicked row can be
     * saved to history as cardNumber:label.
     */
    Map<String, String> mohu_dwid = new HashMap<>();//搜索结果数据
    SharePrefencesUtil share;
    /**
     * codeid and codeName stay index-aligned: both are filled from the same split entry, so
     * position n refers to the same history record in both.
     */
    List<String> codeid = new ArrayList<>();//搜索cardNumber
    List<String> codeName = new ArrayList<>();//搜索targetName
    private PullToRefreshLayout ptrl;
    /**
     * True only between onResume and onPause; initPopMoHuSeacher shows the popup only while this
     * is set, so a reply arriving while the activity is not in front does not show it.
     */
    private boolean isFront = false;
    /**
     * Next page to request. It is set to 1 on each edit and increased after each non-empty page,
     * so load-more asks for the following page.
     */
    int pageNum;//页码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seacher);

        share = new SharePrefencesUtil(this);
        // Each entry is split at ':' into card number and label; "123:Truck A" gives codeid "123"
        // and codeName "Truck A".
        histroy = share.getSharePrefencesSet("his");
        if (histroy.size() > 0) {
            for (String name : histroy) {//sp中每条记录形式为："cardNumber:显示名称"
                String[] strings = name.split(":");
                codeid.add(strings[0]);
                codeName.add(strings[1]);
            }
            // The adapter is created only when history exists; otherwise it stays null, and
            // initView attaches a null adapter.
            adapter_history = new SeacherHistoryAdapter(codeName, SeacherActivity.this);
        }
        initView();
        initlinsear();
        if(adapter_history != null){
            adapter_history.setList(codeName);
            adapter_history.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The lists are cleared before the stored set is reread, so returning to the screen does
        // not append duplicate rows.
        markerInfos.clear();
        codeName.clear();
        codeid.clear();
        histroy = share.getSharePrefencesSet("his");
        if (histroy.size() > 0) {
            for (String name : histroy) {//sp中每条记录形式为："cardNumber:显示名称"
                String[] strings = name.split(":");
                codeid.add(strings[0]);
                codeName.add(strings[1]);
            }
            // If history was empty at creation the list has no adapter yet, so one is created and
            // attached here.
            if(adapter_history == null){
                adapter_history = new SeacherHistoryAdapter(codeName, SeacherActivity.this);
                lv_histroy.setAdapter(adapter_history);
            }else {
                adapter_history.setList(codeName);
                adapter_history.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        tv_seacher = (TextView) findViewById(R.id.tv_seacher);
        tv_delect = (TextView) findViewById(R.id.tv_delectall_histroy);
        iv_back = (ImageView) findViewById(R.id.iv_seacher_back);
        lv_histroy = (ListView) findViewById(R.id.lv_seacherlist);
        linearLayout_seacher = (LinearLayout) findViewById(R.id.layout_examlist_seacher);
        edt_seacher = (EditText) findViewById(R.id.et_seacherlistact_data);

        // Attaches whatever adapter onCreate built, which is null when no history was stored.
        lv_histroy.setAdapter(adapter_history);//加载历史记录
    }

    private void initlinsear() {
        tv_seacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast; otherwise the raw text is handed on with the
                // "seacher" tag and this screen closes.
                if (TextUtils.isEmpty(edt_seacher.getText())) {
                    Toast.makeText(SeacherActivity.this, "检索信息为空", Toast.LENGTH_SHORT).show();
                } else {
                    FgmtGroupActivity.activity.gotoExamListActivity(edt_seacher.getText().toString(), "seacher");
                    finish();
                }
            }
        });

        edt_seacher.setFocusable(true);
        edt_seacher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //当输入字符变化时，弹出模糊搜索框
            @Override
            public void afterTextChanged(Editable s) {

                Log.e("tag", "afterTextChanged: " + edt_seacher.getText().toString());
                // Each edit discards earlier results and restarts at page 1, so pages from a
                // previous text are not mixed into list_mohu; empty text only clears the list.
                if (s.length() == 0) {
                    list_mohu.clear();
                } else {
                    list_mohu.clear();
                    pageNum = 1;
                    analysis4(edt_seacher.getText().toString(), pageNum + "");
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {//返回键结束当前activity
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv_histroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {//历史搜索点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the label rather than the card number, with the "histroy" tag; position
                // indexes codeName, the list backing the adapter.
                FgmtGroupActivity.activity.gotoExamListActivity(codeName.get(position), "histroy");
                finish();
            }
        });

        tv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//清除所有历史记录
                // The stored set and both aligned lists are cleared together so positions still
                // match; an adapter is created and attached if none existed.
                share.clearSharePrefenceSet("his");
                codeid.clear();
                codeName.clear();
                if(adapter_history == null){
                    adapter_history = new SeacherHistoryAdapter(codeName, SeacherActivity.this);
                    lv_histroy.setAdapter(adapter_history);
                }else {
                    adapter_history.setList(codeName);
                    adapter_history.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds one label per result, "targetName cardNumber", with an empty name when targetName is
     * null, so card 123 with no name becomes " 123". The popup, its list and its pull-to-refresh
     * layout are created on the first call only; later calls reuse them and swap the adapter's
     * list. The item and load-more listeners are set again on every call, so they capture the
     * latest list_str.
     */
    private void initPopMoHuSeacher(final List<MapSeacherdata> list) {//模糊搜索结果列表
        final List<String> list_str = new ArrayList<>();
        mohu_dwid.clear();
        for (MapSeacherdata bean : list) {
            String name;
            if (bean.getTargetName() == null) {
                name = "";
            } else {
                name = bean.getTargetName().toString();
            }
            list_str.add(name + " " + bean.getCardNumber());
            mohu_dwid.put(name + " " + bean.getCardNumber(), bean.getCardNumber());
        }
        //一个自定义的布局，作为显示的内容
        final View view = LayoutInflater.from(
                com.beltero.android.activity.MapManage.SeacherActivity.this).inflate(R.layout.pop_window_mohuseacher, null);
        //宽度为获取此视图之前的布局的宽度
        //高度为400
        if (pw3 == null) {
            // Width follows the search bar's measured width and height is fixed at 400 pixels; the
            // window is then made non-focusable so typing continues in the search field.
            pw3 = new PopupWindow(view, linearLayout_seacher.getMeasuredWidth(), 400, true);
            pw3.setFocusable(false);//不获取焦点
            pw3.setOutsideTouchable(true);//点击外面的时候消失
            pw3.setTouchable(true); //获取屏幕的触点
            // ColorDrawable(0) is fully transparent; a background drawable is set so that outside
            // touches can dismiss the window.
            ColorDrawable dw = new ColorDrawable(0);//设置透明背景色
            dw.setAlpha(0);//表示全透明
            pw3.setBackgroundDrawable(dw);
            if (isFront) {
                pw3.showAsDropDown(linearLayout_seacher);//显示在该控件的下面
            }

            lv_seacher = (ListView) view.findViewById(R.id.lv_pop_mohuseacher);
            adapter_seacher = new ListMapSeacherAdapter(SeacherActivity.this, list_str);
            lv_seacher.setAdapter(adapter_seacher);//加载模糊搜索结果
            ptrl = ((PullToRefreshLayout) view.findViewById(R.id.refresh_popwindow_view));
        } else {
            pw3.setFocusable(false);//不获取焦点
            pw3.setOutsideTouchable(true);//点击外面的时候消失
            pw3.setTouchable(true); //获取屏幕的触点
            if (isFront) {
                pw3.showAsDropDown(linearLayout_seacher);//显示在该控件的下面
            }
            // The caller passes all of list_mohu, so the popup shows every page gathered so far,
            // not only the newest one.
            adapter_seacher.setList(list_str);
            adapter_seacher.notifyDataSetChanged();
        }

        lv_seacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {//模糊搜索item点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the field fires afterTextChanged with empty text, which only empties
                // list_mohu; the chosen label is kept visible as the hint.
                edt_seacher.setText("");
                Log.e("TAG", "onItemClick: pw3.setFocusable(true);");
                edt_seacher.setHint(list_str.get(position));
                pw3.setFocusable(true);
                analysis5(list_str.get(position));
                // Stored as cardNumber:label, the format that onCreate and onRestart split at ':';
                // with label "Truck A 123" the entry is "123:Truck A 123".
                share.setSharePrefencesSet("his", mohu_dwid.get(list_str.get(position)) + ":" + list_str.get(position));
                pw3.dismiss();
            }
        });

        //框架控件刷新事件
        ptrl.setOnRefreshListener(new MyListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
                if (!TextUtils.isEmpty(edt_seacher.getText())) {
                    // Requests the page held in pageNum, which the last non-empty reply already
                    // advanced; the results are appended to list_mohu.
                    analysis4(edt_seacher.getText().toString(), pageNum + "");
                }
            }
        });
    }

    /**
     * Fetches one page of 20 results for text. text must be non-empty, since its first character
     * is read; both callers check this.
     */
    private void analysis4(final String text, final String pageNum) {//获取定位信息
        try {
            final JSONObject json = new JSONObject();
            json.put("type", text);
            json.put("pageNum", pageNum);
            json.put("pageSize", 20);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            //暂时放着没用
            jsonObject.put("datasign", "aa");
            final Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            final String URL;
            //首字符为数字时按卡号搜索，否则按名称搜索
            if (text.substring(0, 1).matches("[0-9]+")) {
                URL = HttpNetUrl.new_SEACHER_INFO + "cardNumber=" + URLEncoder.encode(text, "UTF-8") + "&targetName=&coID=" + BelteroApp.Logindata.getF_OrganizeId();
            } else {
                URL = HttpNetUrl.new_SEACHER_INFO + "cardNumber=&targetName=" + URLEncoder.encode(text, "UTF-8") + "&coID=" + BelteroApp.Logindata.getF_OrganizeId();
            }
            // Page number and size are appended as query parameters; the pageNum argument is the
            // string value taken when the call was made.
            XUtil.Get(URL + "&pagenum=" + pageNum + "&pagesize=20", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("ABC", "onSuccess: " + result + "共" + result.length() + "个字节");
                    Gson gson = new Gson();
                    MapSeacherbean bean = gson.fromJson(result, MapSeacherbean.class);
                    // A reply whose text no longer matches the field is dropped, so a slow
                    // response for an older query cannot add rows after the user has typed more.
                    if (!text.equals(edt_seacher.getText().toString())) {
                        return;
                    }
                    List<MapSeacherdata> list_mohu1 = bean.getData();
                    // Only a non-empty page is appended, shown through handler message 2, and
                    // advances pageNum; an empty page leaves pageNum unchanged, so the next
                    // load-more asks for the same page again.
                    if (list_mohu1.size() > 0) {
                        list_mohu.addAll(list_mohu1);
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                        SeacherActivity.this.pageNum++;
                    } else {
                        Toast.makeText(SeacherActivity.this, "没有更多数据!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A failure only logs and shows the throwable text; list_mohu and pageNum are
                    // left unchanged.
                    Log.e("FirstPageFgmt", "throwable=========" + throwable.toString());
                    Toast.makeText(SeacherActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messages are handled on the looper of the thread that constructed the activity. Case 1
     * handles an analysis5 reply and case 2 an analysis4 page; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Only the first hit is placed on the map before the screen closes; no hits
                    // leaves the screen open with a toast.
                    if (list_geren.size() > 0) {
                        MapFgmt.mapFgmt.initMarker(getMaker(list_geren.get(0)));
                        finish();
                    } else {
                        Toast.makeText(com.beltero.android.activity.MapManage.SeacherActivity.this, "未搜索到信息", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 2:
                    if (list_mohu.size() != 0) {
                        initPopMoHuSeacher(list_mohu);
                    }
                    break;
            }
        }

    };
    /**
     * Copies one search hit into a MarkerInfo. The raw B and L values are kept as the old latitude
     * and longitude strings, while the converted pair fills latitude and longitude. The name falls
     * back to the card number when targetName is null, and time and date both take posTime.
     */
    public MarkerInfo getMaker(MapSeacherdata bean){
        MarkerInfo markerInfo = new MarkerInfo();
        // B is passed as latitude and L as longitude, matching how the raw values are stored
        // below.
        LatLng latLng = gpsToBd09(Double.valueOf(bean.getB()),Double.valueOf(bean.getL()));//坐标转换
        markerInfo.setLatitudeold(String.valueOf(bean.getB()));
        markerInfo.setLogitudeold(String.valueOf(bean.getL()));
        markerInfo.setLogitude(String.valueOf(latLng.longitude));
        markerInfo.setLatitude(String.valueOf(latLng.latitude));
        if(bean.getTargetName()==null){
            markerInfo.setName(bean.getCardNumber());
        }else {
            markerInfo.setName(String.valueOf(bean.getTargetName()));
        }

        markerInfo.setBdSimId(bean.getCardNumber());
        markerInfo.setAddress("null");
        markerInfo.setTime(bean.getPosTime());
        markerInfo.setTypes(""+bean.getTargetType());
        markerInfo.setDate(bean.getPosTime());
        markerInfo.setUnit(bean.getCoName());
        markerInfo.setVelocity(String.valueOf(bean.getS()));
        markerInfo.setWorkGroup(bean.getWorkGroupName());
        markerInfo.setXmid(bean.getWorkGroupID());
        markerInfo.setOrientation(bean.getDirection());
        markerInfo.setCoid(bean.getCoID());
        return markerInfo;
    }
    /**
     * Converts a GPS position into Baidu map coordinates with the SDK's CoordinateConverter, so
     * the marker lines up on that map; arguments are latitude, then longitude.
     */
    public LatLng gpsToBd09(double lat, double log) {//坐标转换
        LatLng old = new LatLng(lat, log);
        //创建坐标转换
        CoordinateConverter converter = new CoordinateConverter();
        //新的传入坐标系
        converter.from(CoordinateConverter.CoordType.GPS);
        //传入坐标设置
        converter.coord(old);
        //转化
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * Fetches the record for one popup label without paging and posts the resulting list to the
     * handler as message 1.
     */
    private void analysis5(final String info) {//模糊搜索点击获取定位
        try {
            final JSONObject json = new JSONObject();
            json.put("id", info);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            //暂时放着没用
            jsonObject.put("datasign", "aa");


            final Map<String, String> map = new HashMap<String, String>();
            map.put("", "");
            //info形式为："targetName cardNumber"
            String targetName=info.substring(0,info.lastIndexOf(" "));
            String cardNumber=info.substring(info.lastIndexOf(" ")+1,info.length());
         String URL = HttpNetUrl.new_SEACHER_INFO + "cardNumber=" + URLEncoder.encode(cardNumber, "UTF-8") + "&targetName=" + URLEncoder.encode(targetName, "UTF-8") + "&coID=" + BelteroApp.Logindata.getF_OrganizeId();
            XUtil.Get(URL, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("ABC", "onSuccess: " + result + "共" + result.length() + "个字节");
                    Gson gson = new Gson();
                    MapSeacherbean bean = gson.fromJson(result, MapSeacherbean.class);
                    // list_geren is set before the message is sent, so handler case 1 reads this
                    // reply's data.
                    list_geren = bean.getData();
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("FirstPageFgmt", "throwable=========" + throwable.toString());
                    Toast.makeText(SeacherActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
