/*
 * Searches for tracked targets by card number or name, lists the hits, and returns a tapped hit to
 * the caller while recording it as recent history. onCreate reads the search text and type from
 * the launching Intent, and analysis builds the query URL and starts an async GET through XUtil
 * while a progress dialog shows. The success callback parses the JSON with Gson into list_geren
 * and posts message 1 to handler, which turns each record into a MarkerInfo through getMaker,
 * converting GPS coordinates, and refills markerInfos, the list the adapter shows. geocodeThread,
 * when run, walks markerInfos, fills each address by reverse geocoding through the shared
 * GeoCoder, then posts message 2 to redraw.
 */
package com.beltero.android.activity.MapManage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.beltero.android.R;
import com.beltero.android.adapter.ExamListAdapter;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.MarkerInfo;
import com.beltero.android.entity.bean.MapSeacherbean;
import com.beltero.android.entity.bean.MapSeacherdata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 用于获取列表的页面
 * com.beltero.android.activity.MapManage.ExamListActivity.java
 */
public class ExamListActivity extends Activity {
    ImageView iv_back;
    ListView lv;
    /**
     * Raw records from the last response; written in the network callback and read when handler
     * processes message 1.
     */
    List<MapSeacherdata> list_geren;
    /**
     * The same list instance is handed to the adapter and refilled in place, and item clicks index
     * into it by position.
     */
    List<MarkerInfo> markerInfos = new ArrayList<>();
    ExamListAdapter adapter;
    ProgressDialog dialog;
    SharePrefencesUtil share;
    /**
     * One GeoCoder serves the whole activity; geocodeThread uses it and onDestroy releases it.
     */
    GeoCoder coder = GeoCoder.newInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examlist);
        Utils.onChangeTitle(this, R.color.tit_bule);
        share = new SharePrefencesUtil(this);
        iv_back = (ImageView) findViewById(R.id.jieguoxiangqing_back);
        adapter = new ExamListAdapter(markerInfos, this);
        Intent intent = getIntent();
        String searchText = intent.getStringExtra("str");
        String type = intent.getStringExtra("type");//搜索类型
        Log.e("tag", "onCreate: " + searchText);
        // analysis only starts the request; its result arrives later through the callback, which
        // dismisses the dialog shown at the end of onCreate.
        analysis(searchText, type);
        lv = (ListView) findViewById(R.id.lv_examlist);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes markerInfos directly, since that list backs the adapter.
                gotoMap(markerInfos.get(position));//携带数据返回并跳转到地图界面
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens SeacherActivity as a new screen and closes this one, without setting
                // a result.
                Intent intent = new Intent(ExamListActivity.this, SeacherActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在加载数据,请稍后...");
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        coder.destroy();
        super.onDestroy();
    }

    /**
     * Returns the chosen marker to the caller as the extra info with RESULT_OK, then adds a
     * history entry under his before closing. For card 123 and name AB the entry is "123:AB 123";
     * the part after the colon is name, space, card, the form the histroy branch of analysis
     * splits at the last space.
     */
    public void gotoMap(MarkerInfo info) {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        setResult(RESULT_OK, intent);
        //保存到最近浏览
        share.setSharePrefencesSet("his", info.getBdSimId() + ":" + info.getName() + " "
                + info.getBdSimId());
        finish();
    }

    /**
     * Builds the query URL from the search text and type, then starts the GET. Each URL ends with
     * the logged-in user's organisation id as coID, and each query value is URL-encoded as UTF-8.
     * Any exception while building, such as substring on an empty text or a null type, is caught
     * and only printed.
     */
    private void analysis(String searchText, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", searchText);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            // With a type other than seacher or histroy, URL stays empty and the GET is still
            // issued with it.
            String URL = "";
            if (type.equals("seacher")) {//根据输入参数合成URL
                // Only the first character is tested, so "1AB" searches by card and "A12" by name.
                boolean result = searchText.substring(0, 1).matches("[0-9]+");
                if (result) {//第一位是数字时判断卡号
                    URL = HttpNetUrl.new_SEACHER_INFO + "cardNumber=" + URLEncoder.encode(searchText, "UTF-8") + "&targetName=&coID=" + BelteroApp.Logindata.getF_OrganizeId();
                } else {//按姓名查询
                    URL = HttpNetUrl.new_SEACHER_INFO + "cardNumber=&targetName=" + URLEncoder.encode(searchText, "UTF-8") + "&coID=" + BelteroApp.Logindata.getF_OrganizeId();
                }
            } else if (type.equals("histroy")) {
                // The text is split at the last space into a name before it and a card after it.
                // For example, "AB C 123" gives targetName=AB C and cardNumber=123.
                if (containSpace(searchText)) {
                    String namePart = searchText.substring(0, searchText.lastIndexOf(" "));
                    String cardPart = searchText.substring(searchText.lastIndexOf(" ") + 1, searchText.length());
                    URL = HttpNetUrl.new_SEACHER_INFO + "cardNumber=" + URLEncoder.encode(cardPart, "UTF-8") + "&targetName=" + URLEncoder.encode(namePart, "UTF-8") + "&coID=" + BelteroApp.Logindata.getF_OrganizeId();
                } else {
                    URL = HttpNetUrl.new_SEACHER_INFO + "cardNumber=&targetName=" + URLEncoder.encode(searchText, "UTF-8") + "&coID=" + BelteroApp.Logindata.getF_OrganizeId();
                }
            }
            XUtil.Get(URL, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("ABC", "onSuccess: " + result + "共" + result.length() + "个字节");
                    Gson gson = new Gson();
                    MapSeacherbean bean = gson.fromJson(result, MapSeacherbean.class);
                    // The parsed rows pass to handler through list_geren, and message 1 tells it
                    // to build the markers from them.
                    list_geren = bean.getData();
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isCallback) {
                    Log.e("FirstPageFgmt", "throwable=========" + throwable.toString());
                    // The error text itself is shown to the user as a toast.
                    Toast.makeText(ExamListActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cancelledException) {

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
     * 根据返回数据拟制MarkerInfo
     *
     * @param bean
     * @return
     */
    public MarkerInfo getMaker(MapSeacherdata bean) {
        MarkerInfo markerInfo = new MarkerInfo();
        // gpsToBd09 takes latitude first, so B is passed as latitude and L as longitude. The raw values
        // go into the *old fields and the converted ones into latitude and logitude.
        LatLng latLng = gpsToBd09(Double.valueOf(bean.getB()), Double.valueOf(bean.getL()));
        markerInfo.setLatitudeold(String.valueOf(bean.getB()));
        markerInfo.setLogitudeold(String.valueOf(bean.getL()));
        markerInfo.setLogitude(String.valueOf(latLng.longitude));
        markerInfo.setLatitude(String.valueOf(latLng.latitude));

        // A target without a name is listed under its card number.
        if (bean.getTargetName() == null) {
            markerInfo.setName(bean.getCardNumber());
        } else {
            markerInfo.setName(String.valueOf(bean.getTargetName()));
        }
        markerInfo.setBdSimId(bean.getCardNumber());
        // The address starts as the literal text "null"; geocodeThread replaces it with a real
        // address when it runs.
        markerInfo.setAddress("null");
        markerInfo.setTime(bean.getPosTime());
        markerInfo.setTypes(bean.getTargetType() + "");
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
     * 时间戳转换
     *
     * @param str
     * @return
     */
    public String tranlictday(String str) {
        // str is read as milliseconds since the epoch and formatted in the device's default time
        // zone, so "0" gives 1970-01-01 00:00:00 on a UTC device; non-numeric text throws
        // NumberFormatException.
        long millis = Long.valueOf(str);
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 用于坐标装换
     */
    public LatLng gpsToBd09(double lat, double log) {
        // The input is marked as GPS coordinates, and convert returns the same point in the
        // coordinate system the map SDK works in.
        LatLng old = new LatLng(lat, log);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(old);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }


    /**
     * Created on the activity's main thread, so the list updates posted from the network callback
     * and from geocodeThread reach the adapter there. Message 1 rebuilds markerInfos from
     * list_geren, and message 2 only redraws after addresses change.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //联网数据处理后更新界面显示
                case 1:
                    // markerInfos is cleared first; with zero rows the adapter is not notified.
                    markerInfos.clear();
                    if (list_geren.size() > 0) {
                        for (MapSeacherdata bean : list_geren) {
                            markerInfos.add(getMaker(bean));
                        }
                        adapter.setList(markerInfos);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    break;


            }

        }
    };

    /**
     * 通过定位点获取详细位置(反地理编译码)，在异步线程中处理
     */
    Thread geocodeThread = new Thread() {
        // isrun is the hand-off between run and the listener: run sets it after each request and
        // spins until a reverse-geocode callback clears it, so one address is looked up at a time.
        boolean isrun = false;
        // Names the row the pending result belongs to; run sets it to i right after issuing the
        // request.
        int index;
        OnGetGeoCoderResultListener coderlistener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult == null
                        || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 未找到相关结果
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult == null
                        || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 未找到相关结果
                    Toast.makeText(ExamListActivity.this, "未搜索到地址", Toast.LENGTH_SHORT).show();
                    isrun = false;
                } else {
                    Log.e("tag", "onGetReverseGeoCodeResult: " + "地址：" + reverseGeoCodeResult.getAddress()
                            + "+" + reverseGeoCodeResult.getAddressDetail() + "+" +
                            reverseGeoCodeResult.getLocation());
                    // Writes into the row at index, the one run set for the request in progress.
                    markerInfos.get(index).setAddress(reverseGeoCodeResult.getAddress());
                    isrun = false;
                }
            }
        };

        // coderlistener is registered on the shared coder again before each request.
        public void getReverseGeoData(LatLng lag) {
            ReverseGeoCodeOption reverse = new ReverseGeoCodeOption();
            // 设置反地理编码位置坐标
            reverse.location(lag);
            // 发起反地理编码请求(经纬度->地址信息)
            coder.setOnGetGeoCodeResultListener(coderlistener);
            coder.reverseGeoCode(reverse);
        }

        @Override
        public void run() {
            super.run();
            for (int i = 0; i < markerInfos.size(); i++) {
                String lat = markerInfos.get(i).getLatitude();
                String log = markerInfos.get(i).getLogitude();
                // A row missing either coordinate gets no request, and isrun stays false, so the
                // loop moves on without waiting.
                if (lat != null && log != null) {
                    LatLng lag = new LatLng(Double.valueOf(lat), Double.valueOf(log));
                    getReverseGeoData(lag);
                    isrun = true;
                }
                index = i;
                while (isrun) {
                }
            }
            // Message 2 goes through handler so the adapter is redrawn on the handler's thread
            // rather than on this one.
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    };

    /**
     * Appends four fixed sample markers with name, status and type to markerInfos; the adapter is
     * not notified here.
     */
    private void getFalseData() {
        MarkerInfo info = new MarkerInfo();
        info.setLatitude("38.026403");
        info.setLogitude("114.545981");
        info.setName("正包房");
        info.setStuat("在线");
        info.setTypes("人");
        markerInfos.add(info);
        MarkerInfo info1 = new MarkerInfo();
        info1.setLatitude("38.03959");
        info1.setLogitude("114.524277");
        info1.setName("10086574");
        info1.setStuat("离线");
        info1.setTypes("船");
        markerInfos.add(info1);
        MarkerInfo info2 = new MarkerInfo();
        info2.setLatitude("38.021286");
        info2.setLogitude("114.540519");
        info2.setName("10086484");
        info2.setStuat("超速");
        info2.setTypes("车");
        markerInfos.add(info2);

        MarkerInfo info3 = new MarkerInfo();
        info3.setLatitude("38.023286");
        info3.setLogitude("114.540519");
        info3.setName("10086484");
        info3.setStuat("离线");
        info3.setTypes("飞机");
        markerInfos.add(info3);
    }

    /**
     * 判断字符串是否包含空白字符
     *
     * @param input
     * @return
     */
    public static boolean containSpace(CharSequence input) {
        // \s+ matches any run of whitespace, so tabs and newlines count as well as spaces, and
        // find succeeds on the first such run anywhere in the input.
        Pattern p = Pattern.compile("\\s+");
        Matcher m = p.matcher(input);
        return m.find();
    }

}
