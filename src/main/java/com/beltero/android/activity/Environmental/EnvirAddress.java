/*
 * Shows environmental details for one location passed in by intent. onCreate reads the GPS
 * latitude, longitude and flag, and converts the point to BD09 for a reverse-geocode request whose
 * result fills the current-address text. It then binds the views with initview1 and fills them
 * with initData1 from JSON arrays held by the static EnvirActivity.envirActivity. A second set of
 * views (initview, initData, displaydata) is filled from a server response that analysis parses
 * into the static dataBean, and that set has a favourite toggle and detail screens. The lat, log,
 * dataBean and datahuanjing fields are static, so each new instance overwrites them and they
 * outlive any one activity.
 */
package com.beltero.android.activity.Environmental;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beltero.android.R;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.GisInfoBean;
import com.beltero.android.entity.GisInfoDataBean;
import com.beltero.android.entity.JsonsRootBean;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.MapUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class EnvirAddress extends Activity {

    /**
     * Views of the second layout set, bound by initview and filled by displaydata.
     */
    TextView tv_envite_address, tv_envir_dangqianadd, tv_envir_renkou, tv_envir_gonglu
            , tv_envir_hightdata, tv_gotoyaopin,tv_tudiliyong,tv_nearpeople;
    /**
     * 返回按钮与收藏按钮
     */
    ImageView iv_back, iv_keepen;
    /**
     * GPS coordinates from the intent extras, which default to 0 when missing; analysis copies
     * these static values, not BD09 ones, into dataBean.
     */
    public static  Double lat,log;
    /**
     * Parsed server response, null until an analysis request succeeds; the favourite handler
     * checks it for null before building a key from it.
     */
    public static JsonsRootBean dataBean;

    /**
     * Loading dialog created in analysis, dismissed by the request callbacks or in onDestroy.
     */
    Dialog dialog;

    /**
     * Created by getReverseGeoData and released and nulled in onDestroy.
     */
    GeoCoder coder;

    UserManager userManager;

    /**
     * The favourite handler treats "1" as already saved and removes the entry; null or any other
     * value adds it.
     */
    String flag;

    LinearLayout layout_envr_dangqian,layout_envr_adderss_renkou,layout_envr_adderss_gonglu,
    layout_envr_adderss_hight,layout_envr_adderss_tudi,layout_envr_adderss_havepeople;

    TextView new_tv_envir_dimaoleixing,new_tv_envir_dibiaoturang
            ,new_tv_envir_renkou,new_tv_envir_tudiliyong,new_tv_envir_dangqiangdizhi
            ,new_tv_envir_daolu,new_tv_envir_jumindi;

    /**
     * Static references to EnvirActivity's arrays; initData1 reads fixed positions, 0 to 3 here
     * and 0 to 1 in datahuanjing_JD.
     */
    public static JSONArray datahuanjing;
    public static JSONArray datahuanjing_JD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrvite_adderss);
        // Tints the title area with the blue colour resource; it runs after setContentView so the
        // layout exists.
        Utils.onChangeTitle(this, R.color.tit_bule);

        userManager = UserManager.getUserManager(this);

        Intent intent = this.getIntent();

        // Missing extras give 0, so the lookup below would then use the point (0, 0).
        lat = intent.getDoubleExtra("lat", 0);
        log = intent.getDoubleExtra("log", 0);
        flag = intent.getStringExtra("flag");
        //得到经纬度：传来的是GPS坐标，地址解析用百度坐标
        LatLng lag = MapUtil.gpsToBd09(lat, log);

         // Asynchronous: the result arrives through coderlistener, which writes to a view bound in
         // initview1, so that binding has to be in place before the listener fires.
         getReverseGeoData(lag);

        // initview1 must run before initData1, which sets text on these views and a listener on
        // iv_keepen.
        initview1();
        initData1();
    }

    private void initview1() {
        new_tv_envir_dimaoleixing = (TextView) findViewById(R.id.new_tv_envir_dimaoleixing);
        new_tv_envir_dibiaoturang = (TextView) findViewById(R.id.new_tv_envir_dibiaoturang);
        new_tv_envir_renkou = (TextView) findViewById(R.id.new_tv_envir_renkou);
        new_tv_envir_tudiliyong = (TextView) findViewById(R.id.new_tv_envir_tudiliyong);
        new_tv_envir_dangqiangdizhi = (TextView) findViewById(R.id.new_tv_envir_dangqiangdizhi);
        new_tv_envir_daolu = (TextView) findViewById(R.id.new_tv_envir_daolu);
        new_tv_envir_jumindi = (TextView) findViewById(R.id.new_tv_envir_jumindi);

        iv_back = (ImageView) findViewById(R.id.iv_adderss_back);

        //加入返回事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only bound here; initData1 gives it a listener that does nothing.
        iv_keepen = (ImageView) findViewById(R.id.iv_adderss_single);

    }

    private void initData1() {
        // If the static EnvirActivity instance or its arrays are null, these reads throw
        // NullPointerException, which the JSONException handlers below do not catch.
        datahuanjing = EnvirActivity.envirActivity.data_huanjing;
        datahuanjing_JD = EnvirActivity.envirActivity.data_huanjing_JD;

        //地貌类型
        try {
            // Element 0's "data" is itself a JSON array held as a string, so it is parsed a second
            // time and entry 1 supplies the landform value.
            JSONObject jsonObject0 = datahuanjing.getJSONObject(0);
            JSONObject jsonObject = new JSONArray(jsonObject0.getString("data")).getJSONObject(1);
            new_tv_envir_dimaoleixing.setText(jsonObject.getString("地貌类型"));
        } catch (JSONException e) {
            // Each item has its own try, so a missing key or index leaves only that text view
            // unchanged while the rest still fill.
            e.printStackTrace();
        }

        //地表土壤
        try {
            JSONObject jsonObject = datahuanjing.getJSONObject(1);
            // Elements 1 to 3 carry their value directly as the "data" string.
            new_tv_envir_dibiaoturang.setText(jsonObject.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //人口密度
        try {
            JSONObject jsonObject = datahuanjing.getJSONObject(2);
            new_tv_envir_renkou.setText(jsonObject.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //土地利用
        try {
            JSONObject jsonObject = datahuanjing.getJSONObject(3);
            new_tv_envir_tudiliyong.setText(jsonObject.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //道路     datahuanjing_JD
        try {
            // The second array is read separately: index 0 fills the road text and index 1 the
            // residential text.
            JSONObject jsonObject = datahuanjing_JD.getJSONObject(0);
            new_tv_envir_daolu.setText(jsonObject.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //居民地
        try {
            JSONObject jsonObject = datahuanjing_JD.getJSONObject(1);
            new_tv_envir_jumindi.setText(jsonObject.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //收藏按钮不做响应
        iv_keepen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Binds the second layout set; the click handlers it installs read dataBean and flag.
     */
    private void initview() {
        tv_envite_address = (TextView) findViewById(R.id.tv_envite_address);
        tv_envir_dangqianadd = (TextView) findViewById(R.id.tv_envir_dangqianadd);
        tv_envir_renkou = (TextView) findViewById(R.id.tv_envir_renkou);
        tv_envir_gonglu = (TextView) findViewById(R.id.tv_envir_gonglu);
        tv_envir_hightdata = (TextView) findViewById(R.id.tv_envir_hightdata);

        iv_back = (ImageView) findViewById(R.id.iv_adderss_back);
        iv_keepen = (ImageView) findViewById(R.id.iv_adderss_single);

        tv_gotoyaopin = (TextView) findViewById(R.id.tv_gotoyaopin);

        tv_tudiliyong = (TextView) findViewById(R.id.tv_envir_tudiliyong);
        tv_nearpeople = (TextView) findViewById(R.id.tv_envir_nearpeople);

        layout_envr_dangqian = (LinearLayout) findViewById(R.id.layout_envr_adderss_dangqian);
        layout_envr_adderss_renkou = (LinearLayout) findViewById(R.id.layout_envr_adderss_renkou);
        layout_envr_adderss_gonglu = (LinearLayout) findViewById(R.id.layout_envr_adderss_gonglu);
        layout_envr_adderss_hight = (LinearLayout) findViewById(R.id.layout_envr_adderss_hight);
        layout_envr_adderss_tudi = (LinearLayout) findViewById(R.id.layout_envr_adderss_tudi);
        layout_envr_adderss_havepeople = (LinearLayout) findViewById(R.id.layout_envr_adderss_havepeople);

        //加入返回事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //写入收藏事件
        iv_keepen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check comes first because flag is null when the intent had no "flag"
                // extra.
                if (flag != null && flag.equals("1")) {
                    //移除本地数据
                    if (dataBean!=null) {
                        // The address string is the key for both removal and the add below, which
                        // also stores lat and log.
                        userManager.delectEnvirInfoById(
                                dataBean.getGisdata().getAddress().getAddress()
                        );
                    }

                    // The icon and toast change even when dataBean is null; flag itself is not
                    // updated, so each tap takes the same branch.
                    iv_keepen.setImageResource(R.mipmap.keep0);
                    Toast.makeText(EnvirAddress.this, "已取消收藏", Toast.LENGTH_SHORT).show();

                } else {
                    iv_keepen.setImageResource(R.mipmap.keep00);

                    if (dataBean!=null) {
                        userManager.addEnvirInfoToTab(
                                dataBean.getGisdata().getAddress().getAddress(),
                                lat, log);
                    }

                    Toast.makeText(EnvirAddress.this, "收藏成功", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //跳转到药品页面
        tv_gotoyaopin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // City and coordinates come from dataBean, so this handler needs a response to
                // have been parsed.
                Intent intent = new Intent(EnvirAddress.this, EnvirAddressList.class);
                intent.putExtra("city", dataBean.getGisdata().getAddress().getCity());
                intent.putExtra("lat", dataBean.getLat());
                intent.putExtra("log", dataBean.getLog());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        //点击公路
        layout_envr_adderss_gonglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with only a "lu" marker, or shows a no-data toast when
                // the road data is absent.
                if (dataBean.getGisdata().getAroundroad() != null) {
                    Intent intent = new Intent(EnvirAddress.this, EnvirAdderss2.class);
                    intent.putExtra("flag", "lu");
                    startActivity(intent);

                } else {
                    Toast.makeText(EnvirAddress.this, "暂无数据!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //点击村镇
        layout_envr_adderss_havepeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern with the "ren" marker for nearby settlements.
                if (dataBean.getGisdata().getAroundpeople() != null) {
                    Intent intent = new Intent(EnvirAddress.this, EnvirAdderss2.class);
                    intent.putExtra("flag", "ren");
                    startActivity(intent);

                } else {
                    Toast.makeText(EnvirAddress.this, "暂无数据!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //当前地址点击事件
        layout_envr_dangqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnvirAddress.this, EnvirAdderssThear.class);
                intent.putExtra("tat", "当前地址");
                // Passes the displayed CharSequence, so the detail screen gets whatever text
                // displaydata last set.
                intent.putExtra("add", tv_envir_dangqianadd.getText());
                startActivity(intent);
            }
        });

        //人口密度的点击事件
        layout_envr_adderss_renkou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnvirAddress.this, EnvirAdderssThear.class);
                intent.putExtra("tat", "人口密度");
                // The value is prefixed with padding spaces and a label before being passed.
                intent.putExtra("add", "     当前地区:" + tv_envir_renkou.getText().toString());
                startActivity(intent);
            }
        });


        //高程数据的点击事件
        layout_envr_adderss_hight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnvirAddress.this, EnvirAdderssThear.class);
                intent.putExtra("tat", "高程数据");
                intent.putExtra("add", "     " + tv_envir_hightdata.getText().toString());
                startActivity(intent);
            }
        });


        //土地利用的点击事件
        layout_envr_adderss_tudi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnvirAddress.this, EnvirAdderssThear.class);
                intent.putExtra("tat", "土地利用");
                intent.putExtra("add", tv_tudiliyong.getText());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder and nulls it so a repeated call skips the release.
        if (coder != null) {
            coder.destroy();
            coder = null;
        }
        // Dismissing a showing dialog before the activity goes away avoids a leaked window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Everything is skipped when gisdata is null, leaving earlier texts in place; each sub-item
     * falls back to the no-data text on its own.
     */
    private void displaydata() {
        //当前地址
        if (dataBean.getGisdata() != null) {

            //所在地
            if(dataBean.getGisdata().getAddress()!=null){
                tv_envite_address.setText(dataBean.getGisdata()
                        .getAddress().getCity());
            }else{
                tv_envite_address.setText("暂无数据!");
            }

            //当前地址
            if(dataBean.getGisdata().getAddress()!=null) {
                tv_envir_dangqianadd.setText(dataBean.getGisdata()
                        .getAddress().getAddress());
            }else{
                tv_envir_dangqianadd.setText("暂无数据!");
            }

            //人口密度
            if(dataBean.getGisdata().getDensityofpopulation()!=null) {
                // Type and value joined with a comma, e.g. type A and value 1200 give
                // "A,1200人/k㎡".
                tv_envir_renkou.setText(dataBean.getGisdata()
                        .getDensityofpopulation().getType() + "," + dataBean.getGisdata().getDensityofpopulation().getValue() + "人/k㎡");
            }else{
                tv_envir_renkou.setText("暂无数据!");
            }

            //公路数据
            if(dataBean.getGisdata().getAroundroad()!=null) {
                // Name and distance are joined with no separator, e.g. name X and distance 350
                // give "距离X350米".
                tv_envir_gonglu.setText("距离" + dataBean.getGisdata()
                        .getAroundroad().getTarname() +
                        dataBean.getGisdata().getAroundroad().getDistance() + "米");
            }else{
                tv_envir_gonglu.setText("暂无数据!");
            }

            //高程数据
            if(dataBean.getGisdata().getSrtm()!=null) {
                tv_envir_hightdata.setText(dataBean.getGisdata().getSrtm().getType() + "," +
                        dataBean.getGisdata().getSrtm().getValue() + "米");
            }else{
                tv_envir_hightdata.setText("暂无数据!");
            }

            //土地利用
            if(dataBean.getGisdata().getLanduse()!=null) {
                tv_tudiliyong.setText(dataBean.getGisdata()
                        .getLanduse().getType());
            }else{
                tv_tudiliyong.setText("暂无数据!");
            }

            //附近的村镇
            if(dataBean.getGisdata().getAroundpeople()!=null) {
                // Distance comes first, then one space, then the settlement name.
                tv_nearpeople.setText(dataBean.getGisdata().getAroundpeople().getDistance() + "" +
                        " " + dataBean.getGisdata().getAroundpeople().getTarName());
            }else{
                tv_nearpeople.setText("暂无数据!");
            }

        }

    }

    /**
     * 请求网络数据
     *
     * @param log
     * @param lat
     * @param range
     */
    private void analysis(double log, double lat, String range) {
        // Builds the request body, posts it, then shows the loading dialog; note the parameters
        // come in longitude, latitude order.
        try {
            JSONObject json = new JSONObject();
            // The type list is sent unchanged.
            json.put("type", "0,1,2,3,4,5,6,7,9");
            json.put("lon", log);
            json.put("lat", lat);
            json.put("range", range);
            JSONObject jsonObject = new JSONObject();
            // The inner object is serialised to a string, so the server receives JSON nested as a
            // string inside "data".
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("", jsonObject);

            // Asynchronous post; onSuccess and onError dismiss the dialog that is created just
            // after this call.
            XUtil.Post("http://203.0.113.10:8181/cgssafetyceshi/getGisInfoByPos.do", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    // The response is decoded three times: the outer bean's data string becomes
                    // GisInfoDataBean, and its data string in turn becomes JsonsRootBean.
                    GisInfoBean gisInfoBean = gson.fromJson(result, GisInfoBean.class);
                    String data = gisInfoBean.getData();

                    Log.e("BNV", "onSuccess: " + data);

                    //解析数据----1
                    GisInfoDataBean datae = gson.fromJson(data, GisInfoDataBean.class);
                    //获取到了数据---2
                    dataBean = gson.fromJson(datae.getData(), JsonsRootBean.class);
                    //添加拿到的经纬度
                    dataBean.setLat(EnvirAddress.lat);
                    dataBean.setLog(EnvirAddress.log);

                    // Fills the second view set from the new dataBean.
                    displaydata();


                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On failure only the dialog closes, and dataBean keeps whatever it held
                    // before.
                    if (dialog.isShowing()) {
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
            // Content is set on the dialog's window after show(), because an AlertDialog installs
            // its own content when it is shown and would replace an earlier one.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.getWindow().setContentView(layout);
            TextView dogtv = (TextView) layout.findViewById(R.id.tv_popdialog);
            dogtv.setText("正在加载,请稍后...");
        } catch (Exception e) {
            // Any failure while building or posting is printed and swallowed, and no dialog is
            // left showing if it happened before show().
            e.printStackTrace();
        }

    }

    //拿到当前位置的反地理编码
    public void getReverseGeoData(LatLng lag) {
        // A new geocoder is created on each call and stored in coder, which onDestroy releases.
        coder = GeoCoder.newInstance();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        // Expects BD09 coordinates, as onCreate converts them before calling.
        option.location(lag);
        coder.setOnGetGeoCodeResultListener(coderlistener);
        coder.reverseGeoCode(option);
    }

    OnGetGeoCoderResultListener coderlistener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Forward geocode results are not used; only the reverse lookup feeds the screen.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //具体的错误

            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // On error or a null result the current-address view keeps its previous text.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //具体的错误

            } else {
                Log.e("tag", "onGetReverseGeoCodeResult: address1地址：" + result.getAddress()
                        + "+" + result.getAddressDetail() + "+" + result.getLocation());

                // Shows the formatted address; the detail and location are only logged above.
                new_tv_envir_dangqiangdizhi.setText(result.getAddress());


            }
        }
    };
}
