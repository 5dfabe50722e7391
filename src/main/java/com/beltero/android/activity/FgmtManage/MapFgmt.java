/*
 * Shows a chosen unit's tracked devices, warnings, sign-ins, tracks and province counts on a Baidu
 * map, fetching each data set over HTTP with XUtil and parsing it with Gson. Each network callback
 * stores its parsed result in a field and posts a what-code to handler, whose handleMessage does
 * the drawing, mostly by rebuilding MarkerInfo lists and passing them to initMarker, which feeds
 * the ClusterManager. MAP_DATA_TYPE picks the feed: 1 for analysis, 2 for the sign-in data of
 * analysis5, 3 for analysis_tiantong. The unit choice flows from the tv_bendanwei label through
 * uintcode, which getList1 fills, into the ids sent with the requests.
 */
package com.beltero.android.activity.FgmtManage;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.beltero.android.R;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.Navi.other.Location;
import com.beltero.android.activity.TestGps.TestGpsActivity;
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditDetailsActivity;
import com.beltero.android.adapter.ListViewAdapter3;
import com.beltero.android.adapter.ListViewAdapter5;
import com.beltero.android.base.FBaseFgmt;
import com.beltero.android.clusterutil.clustering.ClusterManager;
import com.beltero.android.custom.DateTimePickDialogUtil;
import com.beltero.android.custom.DefaultLayout;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.City_MeiGeShu3;
import com.beltero.android.entity.City_meigeshu2;
import com.beltero.android.entity.DanWeiSheng;
import com.beltero.android.entity.GeRenDataBean;
import com.beltero.android.entity.MarkerInfo;
import com.beltero.android.entity.UinteName;
import com.beltero.android.entity.UinteNameData;
import com.beltero.android.entity.WaningDataBean;
import com.beltero.android.entity.bean.Alarmbean;
import com.beltero.android.entity.bean.Alarmdata;
import com.beltero.android.entity.bean.Guijibean;
import com.beltero.android.entity.bean.Guijidata;
import com.beltero.android.entity.bean.Locationbean;
import com.beltero.android.entity.bean.Locationdata;
import com.beltero.android.entity.bean.Organizebean;
import com.beltero.android.entity.bean.Organizedata;
import com.beltero.android.entity.bean.PeopleMapSignbean;
import com.beltero.android.entity.bean.PeopleMapSigndata;
import com.beltero.android.entity.bean.Statisticsbean;
import com.beltero.android.entity.bean.Statisticsdata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.DateUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.MapUtil;
import com.beltero.android.utils.MyLocationOrientation;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class MapFgmt extends FBaseFgmt {
    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    private Context context;
    /**
     * Markers gathered for the current unit in mode 1. UINTINFO_DATA merges each response into it,
     * redrawMarkers draws it, and a unit change or onStop empties it.
     */
    private List<MarkerInfo> markerInfos;
    private List<MarkerInfo> markerInfos_tiantong;
    /**
     * Pages of the detail popup's pager. initPopview fills it with pop_view and then pop_view1, so
     * page 0 is the info page and page 1 the track page, and pagerAdapter serves its pages from
     * this list.
     */
    private List<View> viewContest = new ArrayList<>();
    private ClusterManager<MarkerInfo> mClusterManager;
    /**
     * Latest location records from analysis. Each response replaces the whole list, and GuoLvShuJu
     * and the filter dialog build markers from it.
     */
    private List<Locationdata> list_vjwd;
    private List<Alarmdata> list_waning;
    /**
     * Track points from analysis6. guijiquchu prunes them before GUIJI_SEACHER draws them, and
     * redrawMarkers draws them again while isclear is false.
     */
    private List<Guijidata> list_guijid;
    private List<Statisticsdata> list_statis_count_data;
    List<PeopleMapSigndata> mapofsignlistdata;
    private MapView mapView;
    public static final String TAG = "MapFgmt";
    private BaiduMap mBaiduMap;
    private RelativeLayout layout_bendanwei;
    private LinearLayout iv_daohang;
    private LinearLayout edtstart;
    private LinearLayout edtend;
    /**
     * Latest compass heading from MyLocationOrientation. locListener uses it as the direction of
     * the location dot, so the dot turns with the device and not with the GPS bearing.
     */
    private float currentX;
    private MyLocationOrientation locationOrientation;
    private ImageView seacher, rl_qiehuan, iv_goto_me_qie,iv_juhe,iv_beidou,iv_qingchu,
            iv_guolu,iv_shouji,iv_setting;
    /**
     * Static handle to the most recently created instance, set in onCreateView.
     */
    public static MapFgmt mapFgmt;
    private TextView iv_guiji_ok;
    private TextView tv_dayend;
    private TextView tv_daystart;
    private Dialog dateDialog;
    private Dialog dialog;
    /**
     * Map coordinates of the screen's top-left and bottom-right corners, written by getDisLatLng.
     */
    public LatLng  latLng_zs,latlng_yx;
    private TextView tv_oneday;
    private TextView tv_twoday;
    private TextView tv_threeday;
    private TextView tv_moshi;
    private TextView view2_back;
    private TextView tv_time_qiandao;
    private TextView tv_shengfentongji;
    private CheckBox btn_shengxinxi;
    private FgmtGroupActivity fgmtGroupActivity;
    /**
     * Texts of the two date pickers on the track page. The TextWatchers in linsenr clear a value
     * that fails DateUtil.compareDate, and an empty string means no date is chosen yet.
     */
    private String startDay = "", endtDay = "";
    /*布局*/
    View getlistview;
    AlertDialog.Builder builder;
    SharePrefencesUtil sp;
    Bundle bundle;
    /**
     * Set to true when analysis or analysis_tiantong sends its request and to false in either
     * callback.
     */
    private boolean requestPending=false;
    /**
     * Selects the data feed: 1 for the analysis location records, 2 for the analysis5 sign-in
     * records, 3 for the analysis_tiantong records. settingdialogShow, iv_shouji and
     * relaodAlamdata change it, and the marker click listener and the refresh buttons branch on
     * it.
     */
    private int MAP_DATA_TYPE = 1;
    private List<DanWeiSheng.ArrayBean>  dansheng_people;
    private List<City_meigeshu2.ArrayBean>  dansheng_people2;
    /**
     * Message what-codes for handler. Each network callback posts one of them after storing its
     * data in a field, so the map and the views are only touched from handleMessage.
     */
    public final static int LIST_DATA = 1;
    public final static int UINTINFO_DATA = 2;
    public final static int WANING_INFO = 3;
    public final static int ADDRESS_UPDATA = 4;
    public final static int MOHU_SEACHER = 5;
    public final static int MOHU_CLICK_DATA = 6;
    public final static int GUIJI_SEACHER = 7;
    public final static int COUNT_DWID = 8;
    public final static int DAN_SHENG = 9;
    public final static int TIANTONG_DATA = 16;
    String oldSelected;
    //天通相关对象
    private List<Locationdata> list_tiantong_vjwd;

    SimpleAdapter adapter;

    ReverseGeoCodeResult reverGeoResult;
    private GeoCoder geoCoder;
    ImageView goto_center,iv_biaozhu_btn;
    /**
     * Card number used by the track queries in analysis6. It is replaced by the card of whichever
     * marker was last opened in the detail popup.
     */
    private String bdSIMcarder = "134738";
    private BitmapDescriptor locationDes;
    /**
     * Read by addOverLay and updata_marker_check, which split it into four ranges: below 5, 5 to
     * 10, 10 to 15, and 15 or more.
     */
    private float zoom;
    /**
     * Converted coordinates of the marker shown in the detail popup. The navigation button reads
     * them as the destination.
     */
    private String nai_lat,nai_log;
    private LocationClientOption option;
    /**
     * Organize id of the unit whose data is on the map. The handler compares it with the CoID of
     * the first record in a response to tell whether the unit has changed.
     */
    private String dwid;
    /**
     * Lets only the first location fix center the map. onDestroy sets it back to true.
     */
    private boolean isFirst = true;
    private boolean isFristStart = true;
    /**
     * Set to true at the start of GUIJI_SEACHER so a new track gets zoomed to, and to false after
     * drawing. While it is false, redrawMarkers also redraws the track, and the empty branch of
     * UINTINFO_DATA skips its second map clear.
     */
    private boolean isclear = true;
    /**
     * pan records that province overlays are on the map and pan_shi that city overlays are, so the
     * zoom listener adds each layer only once per threshold crossing.
     */
    private boolean pan = false;
    private boolean pan_shi = false;
    /**
     * Last zoom range handled by updata_marker_check, from 0 to 3, so markers are rebuilt only
     * when the zoom moves into another range.
     */
    private int markerClearFlag = 0;
    private Marker marker = null;
    private Marker marker_waning;
    private MyLocationConfiguration.LocationMode mode = null;
    private MarkerOptions markerOptions = null;
    private RelativeLayout map_fgmt_seach;
    private List<UinteNameData.VjwdBean> uinte_name;
    private LocationClient loclient;
    private List<Locationdata> new_loction_data;
    private List<Locationdata> new_tiantong_loction_data;
    /**
     * LinkedHashSets drop MarkerInfo duplicates within one response and keep the order of arrival.
     * Which entries count as duplicates is decided by MarkerInfo's equals and hashCode.
     */
    private Set<MarkerInfo> set = new LinkedHashSet<>();
    private Set<MarkerInfo> set_tiantong = new LinkedHashSet<>();
    /**
     * Province and city count overlays added by Shengzuobiao and Shizuobiao. Each is kept here so
     * it can be removed one by one without clearing other map content.
     */
    private List<Overlay> myOverlaysheng =new ArrayList<Overlay>(); //省
    private List<Overlay> myOverlayshi =new ArrayList<Overlay>() ; //市
    /**
     * Province and city entries built by analysis4. Each holds a count and a "lat,lng" string that
     * the overlay methods split.
     */
    List<City_MeiGeShu3> llsheng=new ArrayList<City_MeiGeShu3>();
    List<City_MeiGeShu3> llshi=new ArrayList<City_MeiGeShu3>();
    private Overlay myOverlay;
    private List<Organizedata> new_uinte_data;
    /**
     * uintcode maps a unit's short name to its organize id, and uintname maps the id back.
     * getList1 rebuilds both, with the "全部" entry mapped to "0".
     */
    private Map<String, String> uintcode = new HashMap<String, String>();
    private Map<String, String> uintname = new HashMap<String, String>();
    private Map<String, String> mohu_dwid = new HashMap<String, String>();
    private Map<String, String> danweiinfo = new HashMap<String, String>();
    private MarkerInfo marker_check;
    /**
     * Scratch list that holds the deduplicated markers of the latest response before they are
     * merged into markerInfos.
     */
    private List<MarkerInfo> markerInfos_new;
    private List<MarkerInfo> markerInfos_tiantong_new;
    /**
     * Sign-in markers rebuilt from mapofsignlistdata on each MOHU_SEACHER.
     */
    private List<MarkerInfo> markerInfos_people;
    /**
     * Markers chosen by the type filter. GuoLvShuJu and the filter dialog's apply button rebuild
     * it and draw it.
     */
    private List<MarkerInfo> markerInfos_guolv;
    /**
     * Keyed by row index of mlistText and typeChecked. 1 means shown, 0 means hidden.
     */
    private Map<Integer, Integer> map_guolv = new HashMap<Integer, Integer>();
    //布局
    private LinearLayout layout_guiji;
    private LinearLayout tv_xiangqing;
    private TextView tv_count_text;
    private DefaultLayout layou_default;
    private TextView tv_bendanwei,tv_address,tv_name;

    /**
     * pw is the unit or province dropdown and is created anew on each opening. pw2 holds the
     * detail pager and is created once. pw21 holds the sign-in popup and is also created once.
     */
    private PopupWindow pw,pw2,pw21;
    /**
     * Static views are inflated on first use and released in onDestroy.
     */
    private static View pop_view,pop_view1,pop_view3,pop_viewpager;
    private static ViewPager pager;

    ListView lv_sheng;

    private ImageView iv_biaozhu;
    public boolean biaozhu = true;
    /**
     * Stays null until the first LIST_DATA. While it is null, opening the unit dropdown sends a
     * new unit request instead of showing a list.
     */
    private ListViewAdapter3 unitAdapter;
    private ListViewAdapter5 provinceAdapter;
    private ArrayList<String> list1 = new ArrayList<String>();
    /**
     * Date of the sign-in query in yyyy-MM-dd form. initData shows it in tv_time_qiandao, and the
     * date picker replaces it.
     */
    private String seacher_qiandao_time = "2017-05-21";
    /**
     * Whether the detail button may open the detail page. Both MarkerInfo popups set it from
     * whether the marker has a work group.
     */
    private boolean details = true;
    /**
     * Clustering switch. true maps to a minimum cluster size of 1 and false to 1000000.
     */
    private boolean isjuhe = true;
    private String mSDCardPath = null;
    private String xmdid;
    private Boolean count_quanguoflag = true;
    /**
     * true while the satellite map type is shown.
     */
    private boolean mapViewDisplayModeFlag = false;

    /***
     * 定位监听
     */
    private BDLocationListener locListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Accuracy and coordinates come from the fix, but the direction is currentX from the
            // compass listener.
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(currentX)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(data);
            // The fix is stored in the application object, where the navigation and center buttons
            // read it.
            BelteroApp.getAppliction().setCurrentLatitude(location.getLatitude());
            BelteroApp.getAppliction().setCurrentLongtude(location.getLongitude());
            // Only the first fix after creation moves the camera. Later fixes, one every five
            // minutes per initLocation's scan span, move the dot but leave the view alone.
            if(isFirst){
                MapUtil.centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude()
                        ,BelteroApp.getAppliction().getCurrentLongtude(), mBaiduMap);
                isFirst =false;
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };
    /**
     * 更新UI数据
     */
    Handler handler = new Handler() {
        // Built without a Looper argument, so it runs on the looper of the thread that constructs
        // the fragment. The network callbacks only post here, and all map and view changes happen
        // in this method.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                /*更新单位下拉菜单*/
                case LIST_DATA:
                    // list1 is refilled in place because the dropdown's item listener reads names
                    // from it by position.
                    list1.clear();
                    list1.addAll(0,getList1());
                    unitAdapter = new ListViewAdapter3(context, list1);
                    unitAdapter.setList(list1);
                    unitAdapter.notifyDataSetChanged();
                    // The order matters: getList1 has just rebuilt uintcode and may have switched
                    // tv_bendanwei to the login unit. A label missing from uintcode gives null,
                    // which analysis and analysis_count replace with the login unit.
                    analysis(uintcode.get(tv_bendanwei.getText().toString()));
                    analysis_count(uintcode.get(tv_bendanwei.getText().toString()));
                    break;
                /*更新单位人员位置*/
                case UINTINFO_DATA:
                    // When the first record belongs to a different CoID than dwid, the accumulated
                    // markers and the map are reset and dwid adopts that id before the merge.
                    if ( list_vjwd != null && list_vjwd.size() > 0) {
                        if (list_vjwd.get(0).getCoID() != null && !list_vjwd.get(0).getCoID().equals(dwid)) {
                            markerInfos.clear();
                            set.clear();
                            mBaiduMap.clear();
                            dwid=list_vjwd.get(0).getCoID();
                        }
                        // removeAll then addAll swaps stale copies for fresh ones and keeps
                        // markers missing from this response. For example, with A and B stored and
                        // a response of B' and C, where B' equals B, the result is A, B', C.
                        set.clear();
                        Log.e(TAG, "1  " + new Date().toString());
                        for (Locationdata bean : list_vjwd) {
                                set.add(getMaker(bean));
                        }
                        Log.e(TAG, "2  " + new Date().toString());
                        markerInfos_new.clear();
                        markerInfos_new.addAll(set);
                        markerInfos.removeAll(markerInfos_new);
                        Log.e(TAG, "3  " + new Date().toString());
                        Log.e(TAG, "4  " + new Date().toString());
                        markerInfos.addAll(markerInfos_new);
                        // The map is drawn by GuoLvShuJu from list_vjwd through the type filter,
                        // not from the merged markerInfos.
                        GuoLvShuJu();
                    } else {
                        // An empty or null response still calls initMarker, which removes all
                        // cluster items but puts the warnings back if any are loaded.
                        markerInfos_new.clear();
                        initMarker(markerInfos_new);
                        if (isclear) {
                            mBaiduMap.clear();
                        }
                    }
                    break;
                case WANING_INFO:
                    // Both branches ask for the current unit's locations. Once that response
                    // arrives, initMarker re-adds the warnings stored in list_waning, so they stay
                    // on the map after the redraw.
                    mBaiduMap.clear();
                    if(list_waning==null||list_waning.size()==0){
                        analysis(uintcode.get(tv_bendanwei.getText().toString()));
                    }else {
                        analysis(uintcode.get(tv_bendanwei.getText().toString()));
                        initMarkerWaing();
                    }
                    break;
                case ADDRESS_UPDATA:
                    // reverGeoResult is stored by coderlistener just before this message is
                    // posted.
                    tv_address.setText(reverGeoResult.getAddress());
                    break;
                case MOHU_SEACHER:
                    // Rebuilt from mapofsignlistdata each time; before the first successful
                    // analysis5 it draws none. It is also used to redraw after the clustering toggle.
                    markerInfos_people.clear();
                    for (int i = 0; mapofsignlistdata != null && i < mapofsignlistdata.size(); i++) {
                        markerInfos_people.add(getMakerForPeople(mapofsignlistdata.get(i)));
                    }
                    initMarker(markerInfos_people);
                    break;
                case MOHU_CLICK_DATA:
                    break;
                case GUIJI_SEACHER:
                    // Draws the track and then fits the view to it. The zoom comes from the
                    // largest distance between the first point and any point, and the center is
                    // the midpoint between them. For example, a start at 30.0, 120.0 and a
                    // farthest point at 30.2, 120.4 give the center 30.1, 120.2.
                    if (list_guijid != null && list_guijid.size() > 0) {
                        isclear = true;
                        initguiji();
                        LatLng lag_end = new LatLng(Double.valueOf(list_guijid.get(list_guijid.size() - 1).getB()),
                                Double.valueOf(list_guijid.get(list_guijid.size() - 1).getL()));
                        LatLng lag_stat = new LatLng(Double.valueOf(list_guijid.get(0).getB()),
                                Double.valueOf(list_guijid.get(0).getL()));
                        double distance_max = 0;
                        LatLng lag_max = null;
                        // Because the test is >=, a later point wins a tie. With a single point,
                        // lag_max is the start itself and the distance is 0.
                        for (int i = 0; i < list_guijid.size(); i++) {
                            LatLng lag_i = new LatLng(Double.valueOf(list_guijid.get(i).getB()),
                                    Double.valueOf(list_guijid.get(i).getL()));
                            double distance_i = MapUtil.getDistance(lag_stat, lag_i);
                            if (distance_i >= distance_max) {
                                distance_max = distance_i;
                                lag_max = lag_i;
                            }
                        }
                        if (isclear) {
                            int zoomlevel = MapUtil.getzoomTo(distance_max);
                            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomlevel).build());
                            mBaiduMap.setMapStatus(msu);
                            LatLng center = new LatLng((lag_max.latitude + lag_stat.latitude) / 2, (lag_max.longitude + lag_stat.longitude) / 2);
                            MapUtil.centerToMyLocation(center.latitude, center.longitude, mBaiduMap);
                        }
                        isclear = false;
                    } else {
                        Toast.makeText(context, "未发现历史轨迹数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case COUNT_DWID:
                    // Adds up the counts over all returned rows and names only the categories that
                    // are not zero. For example, 2 projects, 0 groups and 15 people give "2个项目
                    // 15人  ". An empty list leaves the old text in place.
                    if (list_statis_count_data.size() != 0) {
                        int count_ProjectNum = 0;
                        int count_WorkGroupNum = 0;
                        int count_PersonNumAll = 0;
                        int count_CarNumAll = 0;
                        int count_ShipNumAll = 0;
                        int count_PlaneNumAll = 0;
                        for (int i = 0; i < list_statis_count_data.size(); i++) {
                            count_ProjectNum = count_ProjectNum + list_statis_count_data.get(i).getProjectnum();
                            count_WorkGroupNum = count_WorkGroupNum + list_statis_count_data.get(i).getWorkgroupnum();
                            count_PersonNumAll = count_PersonNumAll + list_statis_count_data.get(i).getPersonnumall();
                            count_CarNumAll = count_CarNumAll + list_statis_count_data.get(i).getCarnumall();
                            count_ShipNumAll = count_ShipNumAll + list_statis_count_data.get(i).getShipnumall();
                            count_PlaneNumAll = count_PlaneNumAll + list_statis_count_data.get(i).getPlanenumall();
                        }
                        String s = "";
                        if (count_ProjectNum != 0) {
                            s = s + count_ProjectNum + "个项目  ";
                        }
                        if (count_WorkGroupNum != 0) {
                            s = s + count_WorkGroupNum + "个工作组  ";
                        }
                        if (count_PersonNumAll != 0) {
                            s = s + count_PersonNumAll + "人  ";
                        }
                        if (count_CarNumAll != 0) {
                            s = s + count_CarNumAll + "辆车  ";
                        }
                        if (count_ShipNumAll != 0) {
                            s = s + count_ShipNumAll + "艘船  ";
                        }
                        if (count_PlaneNumAll != 0) {
                            s = s + count_PlaneNumAll + "架飞机";
                        }
                        tv_count_text.setText(s);
                    }
                    break;
                case DAN_SHENG:
                    // The adapter is created once and then gets the new list. It is attached to
                    // lv_sheng only if the province popup has been opened.
                    boolean hasProvinces = dansheng_people.size() > 0;
                    Log.e("qiao", hasProvinces + "集合");
                    if (provinceAdapter == null) {
                        provinceAdapter = new ListViewAdapter5(context, dansheng_people);

                    }
                    provinceAdapter.setList(dansheng_people);

                    boolean hasProvinceList = lv_sheng != null;
                    Log.e("qiao", hasProvinceList + "");
                    if (hasProvinceList) {
                        lv_sheng.setAdapter(provinceAdapter);
                        provinceAdapter.notifyDataSetChanged();

                    }
                    break;
                case TIANTONG_DATA:
                    Toast.makeText(context, "获取天通数据", Toast.LENGTH_SHORT).show();
                    // Mirrors UINTINFO_DATA for the equipType=3 records and shares dwid with it.
                    // Unlike mode 1, it draws only this response's markers, with no type filter,
                    // and then appends them to markerInfos_tiantong.
                    if (list_tiantong_vjwd != null && list_tiantong_vjwd.size() > 0) {

                        if (list_tiantong_vjwd.get(0).getCoID() != null && !list_tiantong_vjwd.get(0).getCoID().equals(dwid)) {
                            markerInfos_tiantong.clear();
                            set_tiantong.clear();
                            mBaiduMap.clear();
                            dwid=list_tiantong_vjwd.get(0).getCoID();
                        }
                        set_tiantong.clear();
                        Log.e(TAG, "1  " + new Date().toString());
                        for (Locationdata bean : list_tiantong_vjwd) {
                            set_tiantong.add(getMaker(bean));
                        }
                        Log.e(TAG, "2  " + new Date().toString());
                        markerInfos_tiantong_new.clear();
                        markerInfos_tiantong_new.addAll(set_tiantong);
                        markerInfos_tiantong.removeAll(markerInfos_tiantong_new);
                        Log.e(TAG, "3  " + new Date().toString());
                        initMarker(markerInfos_tiantong_new);
                        Log.e(TAG, "4  " + new Date().toString());
                        markerInfos_tiantong.addAll(markerInfos_tiantong_new);

                    } else {
                        mBaiduMap.clear();
                        markerInfos_tiantong_new.clear();
                        initMarker(markerInfos_tiantong_new);
                        if (isclear) {
                            mBaiduMap.clear();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
//过滤数据
    private void GuoLvShuJu() {
        mBaiduMap.clear();
        markerInfos_guolv.clear();
        if (map_guolv.get(0) == 1) {
            for (int i = 0; i < list_vjwd.size(); i++) {
                markerInfos_guolv.add(getMaker(list_vjwd.get(i)));
            }
        } else {
            if (map_guolv.get(5) == 1) {
                for (int i = 0; i < list_vjwd.size(); i++) {
                    if (list_vjwd.get(i).getTargetType() == 0) {
                        markerInfos_guolv.add(getMaker(list_vjwd.get(i)));
                    }
                }
            }
            // typeChecked.length - 1 is 5, so q runs from 1 to 4. Index 5 is handled above as
            // target type 0.
            for (int q = 1; q < typeChecked.length-1; q++) {
                if (map_guolv.get(q) == 1) {
                    for (int i = 0; i < list_vjwd.size(); i++) {
                        if (list_vjwd.get(i).getTargetType() == q) {
                            markerInfos_guolv.add(getMaker(list_vjwd.get(i)));
                        }
                    }
                }
            }
        }
        initMarker(markerInfos_guolv);
    }

    /*
    *地址反编译返回
    *
    * */
    OnGetGeoCoderResultListener coderlistener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A good result is not written to the view here. It is stored and posted as
            // ADDRESS_UPDATA so that handleMessage sets the text.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                Log.e(TAG, "onGetReverseGeoCodeResult: 地址：" + result.getAddress() + "+" + result.getAddressDetail() + "+" + result.getLocation());
                reverGeoResult = result;
                Message msg = new Message();
                msg.what = ADDRESS_UPDATA;
                handler.sendMessage(msg);
            } else {
                Toast.makeText(context, "未搜索到地址", Toast.LENGTH_SHORT).show();
            }
        }
    };
/*
 * 配置pop下地view
 */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return viewContest.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // onStop empties viewContest while the pager may still hold pages, and the size check
            // skips the removal in that case.
            if (viewContest.size() > 0) {
                ((ViewPager) container).removeView(viewContest.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(viewContest.get(position));
            return viewContest.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return     POSITION_NONE;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, null);
        fgmtGroupActivity = (FgmtGroupActivity) getActivity();
        context = getContext();
        mapFgmt = this;
        markerInfos = new ArrayList<MarkerInfo>();
        markerInfos_tiantong = new ArrayList<>();
        list_vjwd = new ArrayList<>();
        markerInfos_new = new ArrayList<MarkerInfo>();
        markerInfos_tiantong_new=new ArrayList<>();
        markerInfos_people = new ArrayList<MarkerInfo>();
        dansheng_people = new ArrayList<>();
        dansheng_people2 = new ArrayList<>();
        markerInfos_guolv = new ArrayList<MarkerInfo>();
        // typeChecked has six entries, so this fills keys 0 to 5 with 1: every type is shown until the
        // filter dialog changes it.
        for (int i = 0; i < typeChecked.length; i++) {
            map_guolv.put(i, 1);
        }

        dwid = BelteroApp.Logindata.getF_OrganizeId();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        initView(view);
        initData();
        initLocation();
        linsenr();//加载监听
        analysis1();
        analysis3(BelteroApp.Logindata.getF_OrganizeId());
        //设置日志开关
        BNOuterLogUtil.setLogSwitcher(true);
        iv_biaozhu = (ImageView) view.findViewById(R.id.iv_biaozhu);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("MainActivity", "=============onStart==========");
        //获取弹出View
        initPopview();
        mBaiduMap.setMyLocationEnabled(true);
        if (!loclient.isStarted())
            loclient.start();
        locationOrientation.startListener();
        if (isFristStart) {
            isFristStart = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView must get onResume, onPause and onDestroy from its host, and these
        // overrides pass them on.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    private void initPopview() {
        // Cleared first so the pager holds exactly two pages, info then history. The static views
        // are inflated once until onDestroy releases them, and the field references into them are
        // re-bound on every call.
        viewContest.clear();
        if (pop_view == null)
            pop_view = LayoutInflater.from(context).inflate(R.layout.popwindow_map_layout, null);
        if (pop_view1 == null)
            pop_view1 = LayoutInflater.from(context).inflate(R.layout.popwindow_layout2, null);
        if (pop_viewpager == null)
            pop_viewpager = LayoutInflater.from(context).inflate(R.layout.popwindow_viewpager, null);
        if (pager == null) {
            pager = (ViewPager) pop_viewpager.findViewById(R.id.pager_pop);
        }
        if(pop_view3==null)
            pop_view3=  LayoutInflater.from(context).inflate(R.layout.pop_map_qiandao,null);
        tv_address = (TextView) pop_view.findViewById(R.id.tv_pop_info_address);
        tv_xiangqing = (LinearLayout) pop_view.findViewById(R.id.pop_info_xiangqing);
        iv_daohang = (LinearLayout) pop_view.findViewById(R.id.iv_pop_info_daohang);
        layout_guiji = (LinearLayout) pop_view.findViewById(R.id.la_pop_info_guiji);
        tv_name = (TextView) pop_view.findViewById(R.id.tv_pop_info_name);
        tv_daystart = (TextView) pop_view1.findViewById(R.id.tv_pop_info2_disStartday);
        tv_dayend = (TextView) pop_view1.findViewById(R.id.tv_pop_info2_disEndday);
        edtstart = (LinearLayout) pop_view1.findViewById(R.id.lay_pop_info2_startday);
        edtend = (LinearLayout) pop_view1.findViewById(R.id.lay_pop_info2_endday);
        tv_oneday = (TextView) pop_view1.findViewById(R.id.tv_popinfo2_oneday);
        tv_twoday = (TextView) pop_view1.findViewById(R.id.tv_info2_twoday);
        tv_threeday = (TextView) pop_view1.findViewById(R.id.tv_info2_threeday);
        iv_guiji_ok = (TextView) pop_view1.findViewById(R.id.tv_pop_info2_dayok);
        view2_back = (TextView) pop_view1.findViewById(R.id.tv_pop_view2_back);
        viewContest.add(pop_view);
        viewContest.add(pop_view1);
        // Setting the adapter again makes the pager reload the two pages that were just added.
        if(pagerAdapter!=null){
            pager.setAdapter(pagerAdapter);
        }
    }

    private void initView(View view) {
        btn_shengxinxi = (CheckBox) view.findViewById(R.id.btn_shengxinxi);
        tv_count_text = (TextView) view.findViewById(R.id.tv_map_uintfo_count_text);

        tv_bendanwei = (TextView) view.findViewById(R.id.tv_bendanwei);
        mapView = (MapView) view.findViewById(R.id.map_fgmt);
        mBaiduMap = mapView.getMap();
        // The ClusterManager is the map-status listener, so it re-clusters on pan and zoom.
        // linsenr also makes it the marker-click listener.
        mClusterManager = new ClusterManager<MarkerInfo>(context, mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        layou_default = (DefaultLayout) view.findViewById(R.id.layou_default_map);
        seacher = (ImageView) view.findViewById(R.id.iv_mapf_search);
        layout_bendanwei = (RelativeLayout) view.findViewById(R.id.layout_bendanwei);
        map_fgmt_seach = (RelativeLayout) view.findViewById(R.id.map_fgmt_seach);
        rl_qiehuan = (ImageView) view.findViewById(R.id.rl_qiehuan);
        goto_center = (ImageView) view.findViewById(R.id.iv_goto_me_map);
        iv_goto_me_qie = (ImageView) view.findViewById(R.id.iv_goto_me_qie);
        tv_time_qiandao = (TextView) view.findViewById(R.id.tv_time_qiandao);
        tv_shengfentongji = (TextView) view.findViewById(R.id.tv_shengfentongji);
        iv_qingchu = (ImageView) view.findViewById(R.id.iv_qingchu);
        iv_beidou = (ImageView) view.findViewById(R.id.iv_beidou);
        iv_shouji = (ImageView) view.findViewById(R.id.iv_shouji);
        /*聚合*/
        iv_juhe = (ImageView) view.findViewById(R.id.iv_juhe);
        /*天通option*/
        tv_moshi = (TextView) view.findViewById(R.id.tv_moshi);
        /*过滤*/
        iv_guolu = (ImageView) view.findViewById(R.id.iv_guolu);

        iv_setting = (ImageView) view.findViewById(R.id.iv_setting);

        // Called here so the popup fields exist before linsenr attaches listeners to them.
        initPopview();


    }

    public void linsenr() {

        //设置地图标注监听
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        // Marker clicks reach this listener through the ClusterManager. A warning item opens the
        // alarm screen, modes 1 and 3 open the pager popup, and mode 2 opens the sign-in popup.
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerInfo>() {
            @Override
            public boolean onClusterItemClick(MarkerInfo item) {
                if (item.isWaring()) {
                    fgmtGroupActivity.gotoAlarmActivity();
                } else {
                    if (MAP_DATA_TYPE == 1 || MAP_DATA_TYPE == 3) {
                        initPopwindow(item);
                    }else{
                        initPopwindow1(item);
                    }
                }
                return false;
            }
        });

        seacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FgmtGroupActivity.activity.gotoSeacherActivity();
            }
        });
        /*日期选择*/
        edtstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                String time = sdf.format(new Date());
                // The start picker also gets the current end text. The end picker is opened
                // without a start limit.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        getActivity(), time);
                String time_end = tv_dayend.getText().toString();
                dateTimePicKDialog.dateTimePicKDialog(tv_daystart, time_end);
            }
        });
        edtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                String time = sdf.format(new Date());
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                        getActivity(), time);
                dateTimePicKDialog.dateTimePicKDialog(tv_dayend);
            }
        });
        /*日期范围内的数据*/
        tv_daystart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the text to "" in a rejected case runs this watcher again with empty
                // text, and the emptiness checks end that second pass without another toast.
                startDay = tv_daystart.getText().toString();
                if (endtDay != null && !endtDay.equals("") && startDay != null && !startDay.equals("")) {
                    if(DateUtil.compareDate(endtDay,startDay)){
                        startDay = "";
                        tv_daystart.setText("");
                        Toast.makeText(context, "起始日期不可大于结束日期", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        tv_dayend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                endtDay = tv_dayend.getText().toString();
                if (startDay!=null&&!startDay.equals("")&&endtDay!=null&&!endtDay.equals("")){
                    if(DateUtil.compareDate(endtDay,startDay)){
                        endtDay = "";
                        tv_dayend.setText("");
                        Toast.makeText(context, "结束日期不可小于起始日期", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        //最近一天
        tv_oneday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day codes "0", "1" and "2" make analysis6 query from today, from yesterday,
                // or from two days back, with no end date. startDay and endtDay are passed but not
                // used for these codes.
                analysis6(bdSIMcarder, "0", startDay, endtDay);
            }
        });

        tv_twoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analysis6(bdSIMcarder, "1", startDay, endtDay);
            }
        });
        tv_threeday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analysis6(bdSIMcarder, "2", startDay, endtDay);
            }
        });


        //时间段内查询轨迹
        iv_guiji_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates must be present. The empty day code makes analysis6 send the chosen
                // range.
                if (!startDay.equals("") && !endtDay.equals("")) {
                        if(DateUtil.compareDate(endtDay,startDay)){
                            Toast.makeText(context, "起始日期不可大于结束日期", Toast.LENGTH_LONG).show();
                        }else{
                            analysis6(bdSIMcarder, "", startDay, endtDay);
                        }
                }else {
                    Toast.makeText(context, "搜索日期不完整", Toast.LENGTH_LONG).show();
                }
            }
        });
        /*
        * pop中返回键监听
        * */
        view2_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0, true);
            }
        });
        //设置导航按钮点击监听
        iv_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start is the last fix stored by locListener. The destination is the
                // converted position of the marker last shown in the popup.
                if(nai_lat!=null&&nai_log!=null){
                    Location loc_now = new Location(BelteroApp.getAppliction().getCurrentLatitude(),BelteroApp.getAppliction().getCurrentLongtude(),"s");
                    Location loc_end = new Location(Double.valueOf(nai_lat).doubleValue(),Double.valueOf(nai_log).doubleValue(),"e");
                    fgmtGroupActivity.openNavi(loc_now,loc_end);
                }else {
                    Toast.makeText(context, "经纬度数据不完整", Toast.LENGTH_LONG).show();
                }

            }
        });
        //设置详情按钮点击监听
        tv_xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!details) {
                    Toast.makeText(getActivity(), "无详情", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, AuditDetailsActivity.class);
                    // Opens the detail page for the xmdid of the last shown marker, which is
                    // passed as a query parameter.
                    String url = HttpNetUrl.H5_NEW_HTTPURL + "/pages/" + "xmxxbDealitsOk.html?id=" + xmdid + "&pagenum=1&pagesize=3&F_RealName=";
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });
        //设置轨迹按钮点击监听
        layout_guiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1, true);
            }
        });

        //设置标注物地图和卫星切换
        rl_qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapViewDisplayModeFlag) {
                    //普通地图
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    mapViewDisplayModeFlag = false;
                } else {
                    //卫星地图
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    mapViewDisplayModeFlag = true;
                }
            }
        });
        //设置定位按钮点击监听
        goto_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerToMyLocation(BelteroApp.getAppliction().getCurrentLatitude(),BelteroApp.getAppliction().getCurrentLongtude());
            }
        });
        //跳转显示所有终端
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the card number from the "name(card)" text that initPopwindow writes. For
                // example, "Truck(12345)" yields "12345", which is handed to TestGpsActivity.
                String nameAndCard = tv_name.getText().toString();
                if (nameAndCard != null) {
                    int open = nameAndCard.indexOf("(");
                    int end = nameAndCard.indexOf(")");
                    String cardNumber = nameAndCard.substring(open+1, end);
                    Intent intent = new Intent(context, TestGpsActivity.class);
                    intent.putExtra("bd", cardNumber);
                    fgmtGroupActivity.startActivity(intent);
                }
            }
        });
        iv_qingchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the map and the location data, so a later filter or redraw starts from
                // nothing. initMarker still re-adds any loaded warnings.
                mBaiduMap.clear();
                list_vjwd = new ArrayList<>();
                list_guijid = null;
                markerInfos_new.clear();
                initMarker(markerInfos_new);


            }
        });
        iv_shouji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to sign-in mode before the date is chosen. Choosing a date in the
                // picker then starts analysis5.
                MAP_DATA_TYPE = 2;
                showDateDialog(com.example.liangmutian.mypicker.DateUtil.getDateForString("1990-01-01"));

            }
        });
        //聚合开启与关闭
        iv_juhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the minimum cluster size between 1 and 1000000 and redraws the current
                // mode by posting its message again. Mode 3 gets no repost here.
                if (isjuhe) {
                    mClusterManager.setMIN_CLUSTER_SIZE(1000000);
                    isjuhe = false;
                } else {
                    mClusterManager.setMIN_CLUSTER_SIZE(1);
                    isjuhe = true;
                }
                if (MAP_DATA_TYPE == 1) {
                    Message msg = new Message();
                    msg.what = UINTINFO_DATA;
                    handler.sendMessage(msg);
                } else if (MAP_DATA_TYPE == 2) {
                    Message msg = new Message();
                    msg.what = MOHU_SEACHER;
                    handler.sendMessage(msg);
                }
            }
        });
       /*数据过滤*/
        for(int i=0;i<mlistText.length;i++){
            // One row per mlistText entry. Row order must stay aligned with typeChecked and the type
            // indices used by the filter.
            Map<String,Object> item = new HashMap<String, Object>();
            item.put("text", mlistText[i]);
            mData.add(item);
        }

        iv_guolu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            guolvDialog();
            }
        });
        //setting 设置对话框
        iv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingdialogShow();
            }
        });
        iv_beidou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the current unit's feed for mode 1 or mode 3. In mode 2 the button does
                // nothing.
                if (MAP_DATA_TYPE == 1) {
                    getMarkerInfo(uintcode.get(tv_bendanwei.getText().toString()));
                }else if(MAP_DATA_TYPE == 3){
                    //获取天通 新接口

                    analysis_tiantong(uintcode.get(tv_bendanwei.getText().toString()));

                }

            }
        });
        tv_time_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(com.example.liangmutian.mypicker.DateUtil.getDateForString("1990-01-01"));

            }
        });

        /*省份信息统计按钮点击*/
        btn_shengxinxi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBaiduMap.clear();
                    // This replaces the ClusterManager as the map status listener, so clusters are
                    // no longer recomputed on pan or zoom while this listener is installed.
                    // Unchecking the box reinstalls the ClusterManager.
                    mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                        @Override
                        public void onMapStatusChangeStart(MapStatus mapStatus) {
                            Log.d("qiao1", "改变前级别" + mapStatus.zoom);
                        }

                        @Override
                        public void onMapStatusChange(MapStatus mapStatus) {
                        }

                        @Override
                        public void onMapStatusChangeFinish(MapStatus mapStatus) {
                            // The zoom 7.6 boundary switches the count layer. For example, zoom 6
                            // shows the province overlays, and zoom 9 removes them and draws the
                            // city overlays. The pan flags keep a layer that is already shown from
                            // being added again.
                            if (btn_shengxinxi.isChecked()) {
                                if (mapStatus.zoom < 7.6f) {
                                    if (myOverlayshi != null) {
                                        for (Overlay overlay : myOverlayshi) {
                                            myOverlayshi = new ArrayList<>();
                                            overlay.remove();
                                            pan_shi = false;

                                        }
                                    }
                                    if (myOverlaysheng != null) {
                                        for (Overlay overlay : myOverlaysheng) {
                                            pan = true;
                                        }
                                    }
                                    Log.d("qiao", "进入省添加1" + (myOverlaysheng != null ? false : true));
                                    if (!pan) {
                                        Log.d("qiao", "进入省添加方法");
                                        Shengzuobiao();
                                    }
                                } else if (7.6f <= mapStatus.zoom) {
                                    Log.d("qiao", "进入市");
                                    if (myOverlaysheng != null) {
                                        Log.d("qiao", "进入市1");
                                        for (Overlay overlay : myOverlaysheng) {
                                            Log.d("qiao", "进入市2");
                                            overlay.remove();
                                            myOverlaysheng = new ArrayList<>();
                                            pan = false;

                                        }
                                    }
                                    if (myOverlayshi != null) {
                                        for (Overlay overlay : myOverlayshi) {
                                            pan_shi = true;
                                        }
                                    }
                                    if (!pan_shi) {
                                        Shizuobiao();

                                    }
                                }
                            }

                        }
                    });
                } else {
                    // Unchecking removes both count layers, reinstalls the ClusterManager as
                    // map-status listener and re-clusters, which brings the cluster markers back.
                    mBaiduMap.clear();
                    qingchu();
                    pan = false;
                    pan_shi = false;
                    mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
                    mClusterManager.cluster();
                }
            }
        });

    }
//清除坐标标注
public void qingchu(){
    // Removes both count layers and resets their flags, so the next zoom change draws the matching
    // layer again.
    if (myOverlaysheng != null) {
        for (Overlay overlay : myOverlaysheng) {
            overlay.remove();
            myOverlaysheng = new ArrayList<>();
            pan = false;

        }
    }
    if (myOverlayshi != null) {
        for (Overlay overlay : myOverlayshi) {
            myOverlayshi = new ArrayList<>();
            overlay.remove();
            pan_shi = false;
        }
    }
}
    /**
     * Splits each entry's "lat,lng" string on the comma, with the first part as latitude, for
     * example "30.5,114.3". The count label is rendered into the marker bitmap, and each overlay
     * is kept in myOverlayshi so it can be removed later.
     */
    public void Shizuobiao(){
        for(int i=0;i<llshi.size();i++){
            View v= LayoutInflater.from(context).inflate(R.layout.marker_layout1,null);
            TextView tv_marker=(TextView)v.findViewById(R.id.tv_macker_name);
            ImageView view=(ImageView)v.findViewById(R.id.iv_marker_pic);
            String weizhi=llshi.get(i).getLatLng();
            Log.d("qiao","市坐标-->"+weizhi);
            String[] weizhi1=weizhi.split(",");
            Log.d("qiao",Double.parseDouble(weizhi1[0])+"市");
            LatLng latLng1 = new LatLng(Double.parseDouble(weizhi1[0]), Double.parseDouble(weizhi1[1]));
            tv_marker.setText(llshi.get(i).getNum());
            tv_marker.setTextColor(Color.WHITE);
            tv_marker.setBackgroundResource(R.drawable.xiushi);
            /** 将布局转换成bitmap */
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(v);
            //  构建覆盖物
            OverlayOptions option= new MarkerOptions().position(latLng1)  //覆盖物位置
                    .icon(bitmap);		   //覆盖物图标
            // 在地图上添加覆盖物
            myOverlay= mBaiduMap.addOverlay(option);
            myOverlayshi.add(myOverlay);

        }
    }


    /**
     * Same as Shizuobiao for provinces. analysis4 sets each province's position to that of its
     * first city.
     */
    public void Shengzuobiao(){

        for(int i=0;i<llsheng.size();i++){
            View v= LayoutInflater.from(context).inflate(R.layout.marker_layout1,null);
            TextView tv_marker=(TextView)v.findViewById(R.id.tv_macker_name);
            ImageView view=(ImageView)v.findViewById(R.id.iv_marker_pic);
            String weizhi=llsheng.get(i).getLatLng();
            Log.d("qiao","省坐标-->"+weizhi);
            String[] weizhi1=weizhi.split(",");
            Log.d("qiao",Double.parseDouble(weizhi1[0])+"省");
            LatLng latLng1 = new LatLng(Double.parseDouble(weizhi1[0]), Double.parseDouble(weizhi1[1]));
            tv_marker.setText(llsheng.get(i).getNum());
            tv_marker.setTextColor(Color.WHITE);
            tv_marker.setBackgroundResource(R.drawable.xiushengxiao);
            /** 将布局转换成bitmap */
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(v);
            //  构建覆盖物
            OverlayOptions option= new MarkerOptions().position(latLng1)  //覆盖物位置
                    .icon(bitmap);		   //覆盖物图标
            // 在地图上添加覆盖物
            myOverlay= mBaiduMap.addOverlay(option);
            myOverlaysheng.add(myOverlay);

        }
    }

    private void centerToMyLocation(Double clickLatitude, Double clickLongtude) {
        LatLng laylng =  new LatLng(clickLatitude, clickLongtude);
        MapStatusUpdate msu;
        // Moves the camera to the point with animation and keeps the current zoom.
        msu = MapStatusUpdateFactory.newLatLng(laylng);
        mBaiduMap.animateMapStatus(msu);
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.e("MainActivity", "=============onStop==========");
        // Stops location updates and empties the accumulated markers and pager pages. onStart
        // refills the pages through initPopview.
        mBaiduMap.setMyLocationEnabled(false);
        loclient.stop();

        locationOrientation.stopListener();
        markerInfos.clear();
        markerInfos_new.clear();
        viewContest.clear();
        if(pw2!=null&&pw2.isShowing()){
            pw2.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirst = true;
        isFristStart = true;
        // The static popup views are set to null so the next instance inflates new ones with its
        // own context. The geocoder is destroyed before it is dropped.
        mapView.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        pop_view = null;
        pop_view1 = null;
        pop_view3 = null;
        pop_viewpager = null;
        pager = null;

    }

    /**
     * 初始化地图，检测定位功能
     * */
    private void initLocation() {
        //设置地图的缩放
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.animateMapStatus(msu);

        loclient = new LocationClient(context);
        loclient.registerLocationListener(locListener);
        option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setPriority(LocationClientOption.NetWorkFirst);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(1000 * 60*5);
        loclient.setLocOption(option);
        //设置地图定位模式
        mode = MyLocationConfiguration.LocationMode.NORMAL;

//配置自定义定位点
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // inSampleSize 2 decodes the location icon at half width and half height in RGB_565.
        opt.inSampleSize = 2;
        opt.outHeight = 15;
        opt.outWidth = 15;
        //获得Bitmap
        locationDes = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.nav2,opt));
        //定位方向得到
        locationOrientation = new MyLocationOrientation(context);
        locationOrientation.setOnOrientationListener(new MyLocationOrientation.OnOrientationListener() {
            @Override
            public void onOrientationChangedX(float x) {
                Log.e("MapFgmt", "onOrientationChangedX: " + x);
                currentX = x;
                BelteroApp.current=x;

            }
        });

        /*地图设置定位方向*/
        MyLocationConfiguration config = new MyLocationConfiguration(mode, true, locationDes);
        mBaiduMap.setMyLocationConfigeration(config);
        mBaiduMap.setCompassPosition(new Point(70,150));

    }

    /*
    * 设置根据单位初始化画定位点
    * */
    public void initMarker(GeRenDataBean.VjwdBean.ListBean bean) {
        // Draws a single record straight onto the map with addOverLay, not through the cluster,
        // and centers on it. The GPS position is converted with gpsToBd09, and the raw values are
        // kept in the old fields for the popup's degree-minute display.
        mBaiduMap.clear();
        MarkerInfo markerInfo = new MarkerInfo(context);
//依次添加数据
        LatLng latLng = MapUtil.gpsToBd09(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
        markerInfo.setLatitudeold(String.valueOf(bean.getLatitude()));
        markerInfo.setLogitudeold(String.valueOf(bean.getLongitude()));
        markerInfo.setLogitude(String.valueOf(latLng.longitude));
        markerInfo.setLatitude(String.valueOf(latLng.latitude));
        //名字
        if (bean.getTargetname() == null) {
            markerInfo.setName(bean.getBdsimcard());
        } else {
            markerInfo.setName(String.valueOf(bean.getTargetname()));
        }
        //北斗终端号
        markerInfo.setBdSimId(bean.getBdsimcard());
        markerInfo.setAddress("null");
        //转换格式的时间
        markerInfo.setTime(DateUtil.tranlictday(bean.getIndbtime()));
        //设备类型
        markerInfo.setTypes(bean.getClienttypename());
        //定位日期
        markerInfo.setDate(DateUtil.tranlictday(bean.getLocationdate()));
        markerInfo.setUnit(uintname.get(bean.getCoid()));
        markerInfo.setVelocity(bean.getGpsspeed());
        //方向
        markerInfo.setOrientation(bean.getDirection());
        //工作组
        markerInfo.setWorkGroup(bean.getXmmc());
        //项目ID
        markerInfo.setXmid(bean.getXmdid());
        marker_check = markerInfo;
        addOverLay(markerInfo);
        isclear = false;
        MapUtil.centerToMyLocation(Double.valueOf(markerInfo.getLatitude()), Double.valueOf(markerInfo.getLogitude()), mBaiduMap);
    }

    /*
    *
    * 初始化单位警告点
    * */
    private void initMarkerWaing() {

        // Adds each warning with coordinates as a cluster item marked isWaring. A warning with a
        // null L is only logged. The cluster runs once after the loop. Existing items are not
        // cleared, so normal markers and warnings cluster together.
        if (list_waning != null && list_waning.size() != 0) {
            for (int i = 0; i < list_waning.size(); i++) {
                MarkerInfo info = new MarkerInfo(context);
                info.setName(list_waning.get(i).getID());
                info.setWaring(true);
//依次添加数据
                if(list_waning.get(i).getL()==null){
                    Log.e("shan",list_waning.get(i).getID());
                }else {
                    info.setLatitude(list_waning.get(i).getB());
                    info.setLogitude(list_waning.get(i).getL());
                    //初始化标注

                    mClusterManager.addItem(info);
                }


            }
            mClusterManager.cluster();

        }
    }

    public void initMarkerWaing(String lat, String log) {
        // Only centers on the given point and sets isclear to false. No marker is added.
        isclear = false;

        MapUtil.centerToMyLocation(Double.valueOf(lat), Double.valueOf(log), mBaiduMap);
    }

    public void initMarker(MarkerInfo markerInfo) {
//依次添加数据
        markerInfo.setContext(context);
        // Adds to the items already present, without clearing them, and centers on the new marker.
        mClusterManager.addItem(markerInfo);
        mClusterManager.cluster();
        MapUtil.centerToMyLocation(Double.valueOf(markerInfo.getLatitude()), Double.valueOf(markerInfo.getLogitude()), mBaiduMap);
    }

    /*
    * 将标注列表加入聚合并显示
    * */
    private void initMarker(List<MarkerInfo> list) {
        // Clearing the items first keeps markers from earlier draws from piling up. Warnings are
        // added back after the list, so they survive every redraw, and cluster runs in either
        // branch.
        mBaiduMap.clear();
        Log.e("qiao", "从后台读取信息并初始化到地图上");
        mClusterManager.clearItems();
        if (list.size() != 0) {
            Log.e("qiao", "进入地图聚合点添加");
            for (MarkerInfo marker : list) {
//依次添加数据
                mClusterManager.addItem(marker);
            }
        }

        if (list_waning != null && list_waning.size() > 0) {
            initMarkerWaing();

        } else {
            mClusterManager.cluster();

        }
    }

    private void initguiji() {
        if (list_guijid != null && list_guijid.size() > 0) {
            //画轨迹
            MapUtil.guijie(context, list_guijid, mBaiduMap);
        }
    }

    /**
     * Builds a marker bitmap from a layout and stores every field in the marker's extra Bundle, so
     * initPopwindow(Marker) can fill the popup from the marker alone and both must use the same
     * keys. The name label is hidden.
     */
    private void addOverLay(MarkerInfo info) {
        Log.e(TAG, "addOverLay: MarkerInfo" + info.toString());
        View v = LayoutInflater.from(context).inflate(R.layout.marker_layout, null);
        TextView tv_marker = (TextView) v.findViewById(R.id.tv_macker_name);
        tv_marker.setVisibility(View.GONE);
        ImageView iv_marker = (ImageView) v.findViewById(R.id.iv_marker_pic);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // Shrinks the icon at lower zoom: below 5 by 4, from 5 to 10 by 3, from 10 to 15 by 2. At
        // 15 or more the value 0 is used, which BitmapFactory treats as 1, so the icon stays full
        // size.
        if (zoom < 5) {
            opt.inSampleSize = 4;
            tv_marker.setTextSize(6);
        } else if (5 <= zoom && zoom < 10) {
            opt.inSampleSize = 3;
            tv_marker.setTextSize(8);
        } else if (10 <= zoom && zoom < 15) {
            opt.inSampleSize = 2;
            tv_marker.setTextSize(10);
        } else if (15 <= zoom) {
            opt.inSampleSize = 0;
            tv_marker.setTextSize(12);
        }
        tv_marker.setText(info.getName());
        // Types "1" to "4" pick the airplane, boat, car and person icons. Any other type keeps the
        // layout's default image.
        if (info.getType() != null) {

            if (info.getType().equals("4")) {
                iv_marker.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.man2, opt));
                tv_marker.setBackgroundResource(R.color.normal);
            } else if (info.getType().equals("3")) {
                iv_marker.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.car1, opt));
                tv_marker.setBackgroundResource(R.color.normal);
            } else if (info.getType().equals("2")) {
                iv_marker.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.boat2, opt));
                tv_marker.setBackgroundResource(R.color.normal);
            } else if (info.getType().equals("1")) {
                iv_marker.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.airplane, opt));
                tv_marker.setBackgroundResource(R.color.normal);
            }
        }

        if (info.getLatitude() != null && info.getLogitude() != null) {
            LatLng latlng = new LatLng(Double.parseDouble(info.getLatitude())//纬度
                    ,
                    Double.parseDouble(info.getLogitude()));//经度

            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(v)).title("数据").position(latlng).zIndex(6).//设置标记的层级（主要是多个标记的时候,层级高的会覆盖层级低的）
                    flat(true).//设置是否使用图标默认透明度方式，true：表示使用图标默认透明度设置方式；false:表示须使用图标自身透明度设置。默认为false
                            anchor(0.5f, 0.5f);//覆盖的锚点

            marker = (Marker) mBaiduMap.addOverlay(markerOptions);
            //是要将除了LatLng以为的数据 转换正一个Bundle
            Bundle bundle = new Bundle();
            bundle.putString("name", info.getName());
            bundle.putString("lat", info.getLatitude());
            bundle.putString("log", info.getLogitude());
            bundle.putString("latold", info.getLatitudeold());
            bundle.putString("logold", info.getLogitudeold());
            bundle.putString("staut", info.getStuat());
            bundle.putString("orientation", info.getOrientation());
            bundle.putString("veloctiy", info.getVelocity());
            bundle.putString("day", info.getDate());
            bundle.putString("time", info.getTime());
            bundle.putString("uint", info.getUnit());
            bundle.putString("address", info.getAddress());
            bundle.putString("workgroup", info.getWorkGroup());
            bundle.putString("xmdid", info.getXmid());
            bundle.putString("bdid", info.getBdSimId());
            marker.setExtraInfo(bundle);
        }
    }

    /*
     * 画一个覆盖物 传入一个WaningDataBean.DataBean对象
     *
     * */
    public void addoverlyAnime(WaningDataBean.DataBean markerInfo) {
        //构造markerOption，用于在地图上添加Marker
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning0));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning11));
        if (markerInfo.getLatitude() != null && markerInfo.getLongitude() != null) {
            LatLng latlng = new LatLng(Double.parseDouble(markerInfo.getLatitude())//纬度
                    ,
                    Double.parseDouble(markerInfo.getLongitude()));//经度

            OverlayOptions ooD = new MarkerOptions().position(latlng).icons(giflist).title("警报") //设置多张图片
                    .zIndex(0).period(10);

            // 添加多张图片标注到地图上
            marker_waning = (Marker) mBaiduMap.addOverlay(ooD);
            Bundle bundle = new Bundle();
            bundle.putString("dwid", markerInfo.getDwid());
            bundle.putString("dwname", markerInfo.getDwname());
            bundle.putString("id", markerInfo.getId());
            bundle.putString("information", markerInfo.getInformation());
            bundle.putString("lat", markerInfo.getLatitude());
            bundle.putString("log", markerInfo.getLongitude());
            bundle.putString("locationid", markerInfo.getLocationid());
            bundle.putString("machinecode", markerInfo.getMachinecode());
            bundle.putString("savetime", markerInfo.getSavetime());
            bundle.putString("serialidid", markerInfo.getSerialidid());
            bundle.putString("serialtypename", markerInfo.getSerialtypename());
            bundle.putString("starttime", markerInfo.getStarttime());
            bundle.putString("targetname", markerInfo.getTargetname());
            bundle.putString("xmdid", markerInfo.getXmdid());
            //通过setExtraInfo方法来储存注记
            marker_waning.setExtraInfo(bundle);
        }
    }

/*
* 画一个覆盖物
* */
    public void addoverlyAnime(String lat, String log) {
        //构造markerOption，用于在地图上添加Marker
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning0));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.warning11));
        if (!lat.equals("") && !log.equals("")) {
            LatLng latlng = new LatLng(Double.parseDouble(lat)//纬度
                    ,
                    Double.parseDouble(log));//经度

            OverlayOptions ooD = new MarkerOptions().position(latlng).icons(giflist).title("警报") //设置多张图片
                    .zIndex(0).period(10);

            // 添加多张图片标注到地图上
            marker_waning = (Marker) mBaiduMap.addOverlay(ooD);
        }
    }

    /*
    *
    * 初始化数据
    *
    * */
    private void initData() {
        //初始化本单位
        tv_bendanwei.setText(BelteroApp.Logindata.getF_ShortName());
        tv_bendanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("MapFgmt", "onClick: popwindow");
                View view = LayoutInflater.from(context).inflate(R.layout.organization_check, null);

                // The dropdown is half the bar's width and 70% of the map's height. xPot centers
                // it on the map. For example, with a 1080 px map and bar the popup is 540 px wide
                // and xPot = -270 + 540 = 270.
                pw = new PopupWindow(view, (int) (layout_bendanwei.getWidth() * 0.5f), (int) (mapView.getHeight() * 0.7f), true);
                pw.setFocusable(true);

                ColorDrawable dw = new ColorDrawable(0);
                dw.setAlpha(0);
                pw.setBackgroundDrawable(dw);

                //关键  Anchor 代表在所选控件的位置位置，最后面两个参数代表x，y轴的偏移量
                int xPot = -(pw.getWidth() / 2) + mapView.getWidth() / 2;
                pw.showAsDropDown(map_fgmt_seach, xPot, 0);

                ListView lv = (ListView) view.findViewById(R.id.lv_org_check);

                //设置点击事件等等 我方式为监听
                if(unitAdapter==null){
                    analysis1();
                    Toast.makeText(context, "正在获取单位信息", Toast.LENGTH_SHORT).show();
                }else {
                    lv.setAdapter(unitAdapter);
                    lv.setVerticalScrollBarEnabled(true);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Picking another unit drops the accumulated markers and track and
                            // sets dwid before the request. Mode 2 reloads today's sign-ins, mode
                            // 1 reloads locations and counts, and mode 3 reloads the equipType=3
                            // records and counts.
                            tv_bendanwei.setText(list1.get(position));
                            if (!uintcode.get(list1.get(position)).equals(dwid)) {
                                Log.e("qiao", "不是本部门");
                                markerInfos.clear();
                                if (list_guijid != null) {
                                    Log.e("qiao", "有历史轨迹");
                                    list_guijid.clear();
                                }
                                set.clear();
                                dwid = uintcode.get(list1.get(position));
                            }
                            if (MAP_DATA_TYPE == 2) {
                                analysis5(uintcode.get(tv_bendanwei.getText().toString()), com.beltero.android.utils.Utils.getNowTime().substring(0, 10));

                            } else {
                                if (MAP_DATA_TYPE == 1) {
                                    getMarkerInfo(uintcode.get(tv_bendanwei.getText().toString()));
                                    analysis_count(uintcode.get(tv_bendanwei.getText().toString()));

                                } else {
                                    analysis_tiantong(uintcode.get(tv_bendanwei.getText().toString()));
                                    analysis_count(uintcode.get(tv_bendanwei.getText().toString()));

                                }
                            }

                            if (pw.isShowing()) {
                                pw.dismiss();
                            }
                        }
                    });
                }

            }
        });
        tv_shengfentongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qiao", "省份数据");

                Log.e("MapFgmt", "onClick: popwindow");
                View view = LayoutInflater.from(context).inflate(R.layout.organization_check, null);

                // The province popup is 70% of the bar's width and right-aligned with a 10 px
                // margin. For example, a 1080 px map and bar give a 756 px popup and xPot1 = 1080
                // - 756 - 10 = 314.
                pw = new PopupWindow(view, (int) (layout_bendanwei.getWidth() * 0.7f), (int) (mapView.getHeight() * 0.7f), true);
                pw.setFocusable(true);

                ColorDrawable dw = new ColorDrawable(0);
                dw.setAlpha(0);
                pw.setBackgroundDrawable(dw);

                //关键  Anchor 代表在所选控件的位置位置，最后面两个参数代表x，y轴的偏移量
                int i = -(pw.getWidth() / 2) + mapView.getWidth() / 2;
                int xPot1 = mapView.getWidth() - pw.getWidth() - 10;
                pw.showAsDropDown(map_fgmt_seach, xPot1, 0);

                lv_sheng = (ListView) view.findViewById(R.id.lv_org_check);
                //设置点击事件等等 我方式为监听
                if (provinceAdapter == null) {
                    Log.e("qiao", "进入adapter4");
                if(tv_bendanwei.getText().toString().equals("本单位")){
                    analysis4(BelteroApp.dataBean2.getUserInfo().getDwid());
                    Toast.makeText(context, "正在获取单位信息", Toast.LENGTH_SHORT).show();
                }else {
                    analysis4(uintcode.get(tv_bendanwei.getText().toString()));
                    Toast.makeText(context, "正在获取单位信息", Toast.LENGTH_SHORT).show();
                }
                }
                    boolean hasProvinceList = lv_sheng != null;
                    Log.e("qiao", hasProvinceList + "集合");
                    // provinceAdapter may still be null here, which leaves the list empty until DAN_SHENG
                    // attaches the adapter.
                    lv_sheng.setAdapter(provinceAdapter);
                    lv_sheng.setVerticalScrollBarEnabled(true);
                    lv_sheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (pw.isShowing()) {
                                pw.dismiss();
                            }
                        }
                    });

            }
        });

        // Returning false logs the touch and leaves it to the map underneath.
        layou_default.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("MapFgmt", "onTouch: layou_default");
                return false;
            }
        });
        tv_time_qiandao.setText(seacher_qiandao_time);
    }

    /**
     * 根据单位和北斗号添加标注
     *
     * @param s 单位树和北斗号
     */
    private void getMarkerInfo(String s) {
        String s1 = danweiinfo.get(s);

        analysis(s);


    }

    /*更新选中指示*/
    private void updata_marker_check() {
        if (zoom < 5) {
            if (markerClearFlag != 0) {
                redrawMarkers();
                markerClearFlag = 0;
            } else {
                markerClearFlag = 0;
            }
        } else if (5 <= zoom && zoom < 10) {
            if (markerClearFlag != 1) {
                redrawMarkers();
                markerClearFlag = 1;
            } else {
                markerClearFlag = 1;
            }
        } else if (10 <= zoom && zoom < 15) {
            if (markerClearFlag != 2) {
                redrawMarkers();
                markerClearFlag = 2;
            } else {
                markerClearFlag = 2;
            }
        } else if (15 <= zoom) {
            if (markerClearFlag != 3) {
                redrawMarkers();
                markerClearFlag = 3;
            } else {
                markerClearFlag = 3;
            }
        }
    }

    /**
     * Redraws markerInfos, not the filtered list, and draws the stored track again while isclear
     * is false.
     */
    private void redrawMarkers() {
        Log.e("qiao", "进入aaa");
        mBaiduMap.clear();
        initMarker(markerInfos);
        if (marker_check != null) {
        }
        if (!isclear && list_guijid != null) {
            MapUtil.guijie(context, list_guijid, mBaiduMap);
            if (list_guijid.size() > 0) {
                LatLng lag = new LatLng(Double.valueOf(list_guijid.get(list_guijid.size() - 1).getB()),
                        Double.valueOf(list_guijid.get(list_guijid.size() - 1).getL()));
                if (isclear) {
                    MapUtil.centerToMyLocation(lag.latitude, lag.longitude, mBaiduMap);

                }
                isclear = false;
            }
        }

    }

    /*
    * 更新单位列表
    * */
    public ArrayList<String> getList1() {
        ArrayList<String> list = new ArrayList<String>();
        uintcode.clear();
        uintname.clear();
        list.add("全部");
        uintcode.put("全部", "0");
        uintname.put("0", "全部");
        for (Organizedata bean : new_uinte_data) {
            if (bean.getF_OrganizeId().equals(BelteroApp.Logindata.getF_OrganizeId())) {
                tv_bendanwei.setText(bean.getF_ShortName());
                dwid = bean.getF_OrganizeId();
            }
            list.add(bean.getF_ShortName());
            uintcode.put(bean.getF_ShortName(), bean.getF_OrganizeId());
            uintname.put(bean.getF_OrganizeId(), bean.getF_ShortName());

        }
        return list;
    }

    /*
    * 获取地图东西南北经纬度*/
    private void getDisLatLng() {
        // Converts the screen's top-left pixel and the pixel at the map's width and height into
        // map coordinates.
        Point poi1 = new Point(0, 0);
        Point poi2 = new Point(mapView.getWidth(),
                mapView.getHeight());
        Log.e(TAG, "getDisLatLng: getScaleControlViewWidth" + mapView.getWidth() + "<========>getScaleControlViewHeight" + mapView.getHeight());

        LatLng point1 = null, point2 = null;

        point1 = mBaiduMap.getProjection().fromScreenLocation(poi1);//东西南北
        point2 = mBaiduMap.getProjection().fromScreenLocation(poi2);
        latLng_zs = point1;
        latlng_yx = point2;
        Log.e(TAG, "getDisLatLng: latlng_yx:weidu" + latlng_yx.latitude + "+jingdu:" + latlng_yx.longitude);
        Log.e(TAG, "getDisLatLng: latlng_zs:weidu" + latLng_zs.latitude + "+jingdu:" + latLng_zs.longitude);


    }


    /**
     * 初始化pop动画============
     */
    public void initPopwindow(Marker mar) {


        TextView tv_v = (TextView) pop_view.findViewById(R.id.tv_pop_info_ver);
        TextView view = (TextView) pop_view.findViewById(R.id.tv_pop_info_staut);
        TextView tv_orientation = (TextView) pop_view.findViewById(R.id.tv_pop_info_orientation);
        TextView tv_lat = (TextView) pop_view.findViewById(R.id.tv_pop_info_lat);
        TextView tv_log = (TextView) pop_view.findViewById(R.id.tv_pop_info_log);
        TextView tv_day = (TextView) pop_view.findViewById(R.id.tv_pop_info_day);
        TextView view1 = (TextView) pop_view.findViewById(R.id.tv_pop_info_time);
        TextView tv_uint = (TextView) pop_view.findViewById(R.id.tv_pop_info_uint);
        TextView tv_workgroup = (TextView) pop_view.findViewById(R.id.tv_pop_info_workguroup);

        //接收Bundle
        bundle = mar.getExtraInfo();
        bdSIMcarder = bundle.getString("bdid");
        tv_name.setText(bundle.getString("name") + "(" + bdSIMcarder + ")");
        tv_v.setText(LatLogUtil.interceptionFive(Double.valueOf(bundle.getString("veloctiy"))) + "km/h");
        tv_orientation.setText(bundle.getString("orientation"));
        tv_address.setText(bundle.getString("address"));
        tv_lat.setText(LatLogUtil.convertDFM(bundle.getString("latold"), true));
        tv_log.setText(LatLogUtil.convertDFM(bundle.getString("logold"), true));
        tv_day.setText(bundle.getString("time"));
        tv_uint.setText(bundle.getString("uint"));
        tv_workgroup.setText(bundle.getString("workgroup"));
        nai_lat = bundle.getString("lat");
        nai_log = bundle.getString("log");
        xmdid = bundle.getString("xmdid");
        LatLng lag = new LatLng(Double.valueOf(bundle.getString("lat")), Double.valueOf(bundle.getString("log")));
        getReverseGeoData(lag);
        // pw2 is built once, with pop_view's measured height, and is reused. Losing focus on the
        // info view dismisses it.
        if (pw2 == null) {
            pop_view.measure(0, 0);
            pw2 = new PopupWindow(pop_viewpager, ActionBar.LayoutParams.MATCH_PARENT, pop_view.getMeasuredHeight(), false);
        }

        pw2.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pw2.setBackgroundDrawable(dw);
        pw2.setAnimationStyle(R.style.mypopwindow_anim_style);
        pw2.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);

        pop_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("MapFgmt", "onClick: view.setOnTouchListener");
                return false;
            }
        });
        //设置焦点监听，失去焦点后隐藏起来
        pop_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    pw2.dismiss();
                }

            }
        });
    }
    /*手机签到标注的弹窗*/
    public void initPopwindow1(MarkerInfo mar) {
        TextView tv_v = (TextView) pop_view3.findViewById(R.id.tv_pop_info_ver);
        TextView tv_orientation = (TextView) pop_view3.findViewById(R.id.tv_pop_info_orientation);
        TextView tv_lat = (TextView) pop_view3.findViewById(R.id.tv_pop_info_lat);
        TextView tv_log = (TextView) pop_view3.findViewById(R.id.tv_pop_info_log);
        TextView tv_address1 = (TextView) pop_view3.findViewById(R.id.tv_pop_info_address);
        TextView name = (TextView) pop_view3.findViewById(R.id.tv_pop_info_name);
        // The title shows the sign-in time in place of a card number. This popup leaves nai_lat,
        // nai_log and xmdid as they were.
        name.setText(mar.getName()+"("+mar.getTime()+")");
        //有工作组就说明有详情
        if (mar.getWorkGroup() == null) {
            details = false;
        } else {
            details = true;
        }
        if (mar.getVelocity() != null) {
            tv_v.setText(LatLogUtil.interceptionFive(Double.valueOf(mar.getVelocity())) + "km/h");
        } else {
            tv_v.setText("0km/h");
        }
        tv_orientation.setText(mar.getOrientation());
        // The literal string "null", which getMaker stores when an address is missing, counts as
        // no address, just like a real null.
        if (mar.getAddress() != null && !mar.getAddress().equals("null")) {
            tv_address1.setText(mar.getAddress());
        } else {
            tv_address1.setText("");
        }


        tv_lat.setText(LatLogUtil.convertDFM(mar.getLatitudeold(), true));
        tv_log.setText(LatLogUtil.convertDFM(mar.getLogitudeold(), true));

        if (pw21 == null) {
            pop_view3.measure(0, 0);
            pw21 = new PopupWindow(pop_view3, ActionBar.LayoutParams.MATCH_PARENT, pop_view3.getMeasuredHeight(), false);
        }

        pw21.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pw21.setBackgroundDrawable(dw);
        pw21.setAnimationStyle(R.style.mypopwindow_anim_style);
        pw21.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);

        pop_view3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("MapFgmt", "onClick: view.setOnTouchListener");
                return false;
            }
        });
        //设置焦点监听，失去焦点后隐藏起来
        pop_view3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    pw21.dismiss();
                }

            }
        });
    }
    /**
     * 初始化pop动画
     */
    public void initPopwindow(MarkerInfo mar) {
        TextView tv_v = (TextView) pop_view.findViewById(R.id.tv_pop_info_ver);
        TextView view = (TextView) pop_view.findViewById(R.id.tv_pop_info_staut);
        TextView tv_orientation = (TextView) pop_view.findViewById(R.id.tv_pop_info_orientation);
        TextView tv_lat = (TextView) pop_view.findViewById(R.id.tv_pop_info_lat);
        TextView tv_log = (TextView) pop_view.findViewById(R.id.tv_pop_info_log);
        TextView tv_day = (TextView) pop_view.findViewById(R.id.tv_pop_info_day);
        TextView view1 = (TextView) pop_view.findViewById(R.id.tv_pop_info_time);
        TextView tv_uint = (TextView) pop_view.findViewById(R.id.tv_pop_info_uint);
        TextView tv_workgroup = (TextView) pop_view.findViewById(R.id.tv_pop_info_workguroup);
        if(mar.getWorkGroup()==null){
            details=false;
        }else {
            details=true;
        }
        // Updates the card number for track queries and the name text that the name click parses.
        bdSIMcarder = mar.getBdSimId();
        tv_name.setText(mar.getName() + "(" + bdSIMcarder + ")");
        if (mar.getVelocity() != null) {
            tv_v.setText(LatLogUtil.interceptionFive(Double.valueOf(mar.getVelocity())) + "km/h");
        } else {
            tv_v.setText("0km/h");
        }
        tv_orientation.setText(mar.getOrientation());
        // Without a stored address, a placeholder is shown and a reverse geocode starts. Its
        // result replaces the text through ADDRESS_UPDATA.
        if (mar.getAddress() != null && !mar.getAddress().equals("null")) {
            tv_address.setText(mar.getAddress());
        } else {
            tv_address.setText("正在加载地址......");
            LatLng lag = new LatLng(Double.valueOf(mar.getLatitude()), Double.valueOf(mar.getLogitude()));
            getReverseGeoData(lag);
        }

        tv_lat.setText(LatLogUtil.convertDFM(mar.getLatitudeold(), true));
        tv_log.setText(LatLogUtil.convertDFM(mar.getLogitudeold(), true));
        tv_day.setText(mar.getTime());
        tv_uint.setText(mar.getUnit());
        tv_workgroup.setText(mar.getWorkGroup());
        // These converted coordinates become the navigation destination, and xmdid is used by the
        // detail button.
        nai_lat = mar.getLatitude();
        nai_log = mar.getLogitude();
        xmdid = mar.getXmid();
        if (pw2 == null) {
            pop_view.measure(0, 0);
            pw2 = new PopupWindow(pop_viewpager, ActionBar.LayoutParams.MATCH_PARENT, pop_view.getMeasuredHeight(), false);
        }

        pw2.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pw2.setBackgroundDrawable(dw);
        pw2.setAnimationStyle(R.style.mypopwindow_anim_style);
        pw2.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);

        pop_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("MapFgmt", "onClick: view.setOnTouchListener");
                return false;
            }
        });
        //设置焦点监听，失去焦点后隐藏起来
        pop_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    pw2.dismiss();
                }

            }
        });
    }


    /*
    * 加载页面弹出等待
    * */

    public void showPop() {

        // Any loading dialog already showing is dismissed before a new one opens, so only one is
        // visible. The custom layout is set after show, which replaces the default alert content.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(fgmtGroupActivity).inflate(R.layout.
                popwindow_direlog, null);
        dialog = new AlertDialog.Builder(fgmtGroupActivity).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView textView = (TextView) layout.findViewById(R.id.tv_popdialog);
        textView.setText("正在加载北斗数据请稍后...");
    }

    /*
    * 加载页面消失
    * */
    public void dismissPop() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void analysis(String str) {
        // A null id means the login unit. An id of "0" means all units and is sent as an empty
        // CoID.
        if (str == null) {
            str = BelteroApp.Logindata.getF_OrganizeId();
        }
        if (str == "0") {
            str = "";
        }

        // str为单位id
        requestPending = true;
        Date s = new Date();
        Log.e("qiao", "analysis: 开始获取北斗数据" + s.getTime() + " time:" + s.toString());
        try {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            Log.e(TAG, "coid: " + str+"coid");
            Calendar calendar = Calendar.getInstance();

            // The end is now, with date and time, and the start is the date two days earlier.
            // Calendar.add handles month and year borders. The fields have no zero padding, so
            // 09:05:07 is sent as 9:5:7.
            int endyear = calendar.get(Calendar.YEAR);
            int endmonth = calendar.get(Calendar.MONTH) + 1;
            int endday = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            String enddate = endyear + "/" + endmonth + "/" + endday+" "+hour+":"+minute+":"+second;
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -2);
            int startyear = calendar.get(Calendar.YEAR);
            int startmonth = calendar.get(Calendar.MONTH) + 1;
            int startday = calendar.get(Calendar.DATE);

            String startdate = "" + startyear + "/" + startmonth + "/" + startday;

            String url = HttpNetUrl.new_MARKER_INFO + "?cardNumber=&equipType=2&CoID=" + str + "&workGroupID=&startDateTime=" + startdate + "&endDateTime=" + enddate;
            Log.e(TAG, "上传: " + map.toString().length() + "字节");
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    requestPending = false;
                    Log.e("qiao", "下载: " + result.length() + "个字节");
                    Log.e("qiao", "下载: " + result.toString() + "个字节");
                    Gson gson = new Gson();
                    // The parsed records replace list_vjwd entirely, and the UINTINFO_DATA message
                    // does the drawing.
                    Locationbean Locationbean1 = gson.fromJson(result, Locationbean.class);
                    new_loction_data = Locationbean1.getData();
                    list_vjwd=new_loction_data;
                    Message msg = new Message();
                    msg.what = UINTINFO_DATA;
                    handler.sendMessage(msg);
                    Date s = new Date();
                    Log.e("qiao", "analysis(String str): 获取北斗数据成功" + s.getTime() + " time:" + s.toString());
                    dismissPop();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    requestPending = false;
                    Date s = new Date();
                    Log.e("qiao", "analysis: 获取北斗数据失败" + s.getTime() + " time:" + s.toString());
                    Log.e("qiao", "throwable=========" + throwable.toString());
                    Toast.makeText(getContext(), "北斗数据加载失败,请检查网络", Toast.LENGTH_SHORT).show();
                    dismissPop();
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
    /*天通定位*/
    private void analysis_tiantong(String str) {
        // Same id handling as analysis. The request asks for equipType=3 records starting two days
        // back, and the reply is posted as TIANTONG_DATA.
        if (str == null) {
            str = BelteroApp.Logindata.getF_OrganizeId();
        }
        if (str == "0") {
            str = "";
        }

        // str为单位id
        requestPending = true;
        Date s = new Date();
        Log.e("qiao", "analysis: 开始获取天通数据" + s.getTime() + " time:" + s.toString());
        try {
            Map<String, String> map = new HashMap<>();
            map.put("", "");
            Log.e(TAG, "coid: " + str+"coid");
            Calendar calendar = Calendar.getInstance();

            int endyear = calendar.get(Calendar.YEAR);
            int endmonth = calendar.get(Calendar.MONTH) + 1;
            int endday = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            String enddate = endyear + "/" + endmonth + "/" + (endday+1) ;
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -2);
            int startyear = calendar.get(Calendar.YEAR);
            int startmonth = calendar.get(Calendar.MONTH) + 1;
            int startday = calendar.get(Calendar.DATE);

            String startdate = "" + startyear + "/" + startmonth + "/" + startday;

            String url = HttpNetUrl.new_MARKER_INFO +"?cardNumber=&equipType=3&CoID=" + str + "&workGroupID=&startDateTime=" + startdate + "&endDateTime=";
            Log.e(TAG, "上传: " + map.toString().length() + "字节");
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    requestPending = false;
                    Log.e("qiao", "下载: " + result.length() + "个字节");
                    Log.e("qiao", "下载: " + result.toString() + "个字节");
                    Gson gson = new Gson();
                    Locationbean Locationbean1 = gson.fromJson(result, Locationbean.class);
                    new_tiantong_loction_data = Locationbean1.getData();
                    list_tiantong_vjwd=new_tiantong_loction_data;
                    Message msg = new Message();
                    msg.what = TIANTONG_DATA;
                    handler.sendMessage(msg);
                    Date s = new Date();
                    Log.e("qiao", "analysis(String str): 获取天通数据成功" + s.getTime() + " time:" + s.toString());
                    dismissPop();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    requestPending = false;
                    Date s = new Date();
                    Log.e("qiao", "analysis: 获取天通数据失败" + s.getTime() + " time:" + s.toString());
                    Log.e("qiao", "throwable=========" + throwable.toString());
                    Toast.makeText(getContext(), "天通数据加载失败,请检查网络", Toast.LENGTH_SHORT).show();
                    dismissPop();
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

    private void analysis_count(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s1 = sdf.format(new Date()).split("-")[0];
        // A null id means the login unit and "0" means all units. The reply's per-row counts are
        // summed by COUNT_DWID.
        if (str == null)//默认值
            str = BelteroApp.Logindata.getF_OrganizeId();
        else if (str.equals("0"))//全部
            str = "";
        try {
            Map<String, String> map = new HashMap<>();
            String url = HttpNetUrl.new_Statistics_RealtimeByCo_Numbers + "?coID=" + str;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("qiao", "onSuccess: analysis_count(String str)" + result + "共" + result.length() + "个字节");
                    Gson gson = new Gson();
                    Statisticsbean Statisticsbean1 = gson.fromJson(result, Statisticsbean.class);
                    Statisticsbean1.getData();
                    list_statis_count_data = Statisticsbean1.getData();
                    Message msg = new Message();
                    msg.what = COUNT_DWID;
                    handler.sendMessage(msg);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e("qiao", "throwable=========" + throwable.toString());
                    Toast.makeText(getContext(), "加载统计数据失败", Toast.LENGTH_SHORT).show();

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

    /*获取单位名称信息*/
    private void analysis1() {
        try {
            Map<String, String> map = new HashMap<>();
            // Loads the unit list. LIST_DATA is posted only when data is present, and an open
            // dropdown is closed on success or on failure.
            String url = HttpNetUrl.new_GetOrganize + "?type=1";
            Log.e(TAG, "获取单位名称 analysis1()" + new Date().toString());
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "onSuccess: analysis1()" + result);
                    Log.e(TAG, "获取单位名称 analysis1()" + new Date().toString());
                    Gson gson = new Gson();
                    Organizebean organizebean = gson.fromJson(result, Organizebean.class);
                    new_uinte_data = organizebean.getData();
                    if (new_uinte_data != null) {
                        Message msg = new Message();
                        msg.what = LIST_DATA;
                        handler.sendMessage(msg);
                    }
                    if (pw != null && pw.isShowing()) {
                        pw.dismiss();
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e(TAG, "获取单位名称失败 analysis1()" + throwable.toString());

                    if (pw != null && pw.isShowing()) {
                        pw.dismiss();
                    }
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

    private void analysis3(String str) {
        Date s = new Date();
        Log.e(TAG, "analysis: 开始获取报警数据" + s.getTime() + " time:" + s.toString());

        try {
            JSONObject json = new JSONObject();
            Map<String, String> map = new HashMap<>();
            map.put("", "");

            // Loads the warnings. WANING_INFO then clears the map and reloads the current unit's
            // locations, so warnings and markers are drawn together.
            XUtil.Get(HttpNetUrl.new_WANNING_INFO, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "onSuccess: analysis3(String str)" + result + "共" + result.length() + "个字节");
                    Date s = new Date();
                    Log.e(TAG, "analysis: 开始获取报警数据成功" + s.getTime() + " time:" + s.toString());
                    Gson gson = new Gson();
                    Alarmbean Alarmbean1 = gson.fromJson(result, Alarmbean.class);
                    list_waning = Alarmbean1.getData();
                    Message msg = new Message();
                    msg.what = WANING_INFO;
                    handler.sendMessage(msg);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e(TAG, "查询报警点失败" + throwable.toString());
                    Date s = new Date();
                    Log.e(TAG, "analysis: 开始获取报警数据失败" + s.getTime() + " time:" + s.toString() + "  " + throwable.toString());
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
/*    轨迹数据获取*/
    public void analysis6(String str, String day,String sDay,String eDay) {
        try {
            JSONObject json = new JSONObject();
            json.put("bdsimcard", str);
            // An empty day code sends the given start and end dates. A day code sets only the
            // start, today minus that many days, and leaves the end empty. For example, "1" sends
            // yesterday as Y/M/D.
            if (day.equals("")) {
                json.put("date1", sDay);
                json.put("date2", eDay);
            } else {
                json.put("days", day);
            }
            Map<String, String> map = new HashMap<String, String>();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());

            if (day.equals("0")) {
                calendar.add(Calendar.DATE, 0);
            } else if (day.equals("1")) {
                calendar.add(Calendar.DATE, -1);
            } else if (day.equals("2")) {
                calendar.add(Calendar.DATE, -2);
            }
            int startyear = calendar.get(Calendar.YEAR);
            int startmonth = calendar.get(Calendar.MONTH) + 1;
            int startday = calendar.get(Calendar.DATE);
            String startdate = "";
            String enddate = "";
            if (day.equals("")) {
                startdate += sDay;
                enddate += eDay;
            } else {
                startdate = startyear + "/" + startmonth + "/" + startday;
            }

            fgmtGroupActivity.showPop();

            // The dates are URL-encoded in UTF-8 because the range dates come from the picker text
            // and may contain spaces.
            String url = HttpNetUrl.new_GUIJI_INFO + "?cardNumber=" + str + "&equipType=&coID=&workGroupID=&startDateTime=" + URLEncoder.encode(startdate, "utf-8") + "&endDateTime=" + URLEncoder.encode(enddate, "utf-8");
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "onSuccess: analysis6(String str, String day, String sDay, String eDay)" + result + "共" + result.length() + "个字节");

                    Gson gson = new Gson();
                    Guijibean Guijibean1 = gson.fromJson(result, Guijibean.class);
                    Guijibean1.getData();
                    list_guijid = Guijibean1.getData();
                    // The points are pruned before GUIJI_SEACHER draws them, so the drawing and
                    // the zoom fit use only the points that remain.
                    guijiquchu();

                    Message msg = new Message();
                    msg.what=GUIJI_SEACHER;
                    handler.sendMessage(msg);
                    fgmtGroupActivity.dismissPop();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    fgmtGroupActivity.showPop();
                    Log.e(TAG, "查询历史轨迹失败" + throwable.toString());
                    Toast.makeText(getContext(), "查询轨迹数据失败,请检查网络", Toast.LENGTH_LONG).show();
                    fgmtGroupActivity.dismissPop();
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

    /*    当时间变化两次定位点时距离固定是，过滤定位点
    *     采用计算定位点与定位点时间差，两个定位点之间时间差就算超出正常值
    * */
    private void guijiquchu() {
        // The limit is 33.33 km per minute of server-time difference, about 2000 km/h. For
        // example, points 5 minutes apart may be up to 166.65 km apart, and at 200 km both points
        // are removed. i-- makes the same index be checked next against the new neighbour.
        double standard_value = 33.33;
        for (int i = 0; i < list_guijid.size() - 1; i++) {
            Guijidata A = list_guijid.get(i);
            Guijidata B = list_guijid.get(i + 1);
            String a = A.getServerTime();
                float Minute_difference = DateUtil.getTimeDifferenceMinute(A.getServerTime(),B.getServerTime());
            Log.e(TAG, "北斗轨迹点时间差计算"+A.getServerTime()+"--"+B.getServerTime() );
            Log.e(TAG, "北斗轨迹点时间差" +DateUtil.getTimeDifferenceMinute(A.getServerTime(),B.getServerTime()));
            LatLng lagA = new LatLng(Double.valueOf(A.getB()), Double.valueOf(A.getL()));
            LatLng lagB = new LatLng(Double.valueOf(B.getB()), Double.valueOf(B.getL()));
            double true_distant = MapUtil.getDistance(lagA, lagB)/1000;
            if (true_distant > Minute_difference * standard_value) {
                list_guijid.remove(A);
                list_guijid.remove(B);
                i--;
                continue;
            }
        }
    }

    //    省信息数据
    private void analysis4(String danwei) {
        Log.d("qiao", "进入根据单位id获取每个省的统计信息");
        try {
            // The unit id is wrapped in JSON, which becomes the "data" string of the posted
            // object. The reply's data field is itself a JSON string and is parsed a second time.
            JSONObject json = new JSONObject();
            json.put("dwid", danwei);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", json.toString());
            jsonObject.put("datasign", "aa");
            Map<String, Object> map = new HashMap<>();
            map.put("", jsonObject);
            Log.e(TAG, "获取单位名称 analysis1()" + new Date().toString());
            XUtil.Post("http://203.0.113.1:8080/service/", map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dansheng_people.clear();
                    dansheng_people2.clear();
                    Log.e("qiao", "获得结果" + result);
                    Log.e(TAG, "onSuccess: analysis1()" + result);
                    Log.e(TAG, "获取省统计信息失败 analysis4" + new Date().toString());
                    Gson gson = new Gson();
                    UinteName name = gson.fromJson(result, UinteName.class);
                    City_meigeshu2 data = gson.fromJson(name.getData(), City_meigeshu2.class);
                    dansheng_people2 = data.getArray();
                    // dansheng_people feeds the province list. llsheng gets one entry per
                    // province, placed at its first city's position, and llshi gets every city.
                    for (int i = 0; i < dansheng_people2.size(); i++) {
                        DanWeiSheng.ArrayBean dwab = new DanWeiSheng.ArrayBean();
                        Log.d("qiao", dansheng_people2.get(i).getProvince());
                        dwab.setNum(dansheng_people2.get(i).getNum());
                        dwab.setProvince(dansheng_people2.get(i).getProvince());
                        dansheng_people.add(dwab);
                    }
                    for (int i = 0; i < dansheng_people2.size(); i++) {
                        City_MeiGeShu3 cmg_sheng = new City_MeiGeShu3();
                        cmg_sheng.setName(dansheng_people2.get(i).getProvince());
                        cmg_sheng.setNum(dansheng_people2.get(i).getNum() + "");
                        cmg_sheng.setLatLng(dansheng_people2.get(i).getCity().get(0).getJw());
                        Log.d("qiao", "省地质" + dansheng_people2.get(i).getCity().get(0).getJw());
                        llsheng.add(cmg_sheng);
                        for (int j = 0; j < dansheng_people2.get(i).getCity().size(); j++) {
                            City_MeiGeShu3 cmg_shi = new City_MeiGeShu3();
                            cmg_shi.setName(dansheng_people2.get(i).getCity().get(j).getCity());
                            cmg_shi.setNum(dansheng_people2.get(i).getCity().get(j).getNum() + "");
                            cmg_shi.setLatLng(dansheng_people2.get(i).getCity().get(j).getJw());
                            llshi.add(cmg_shi);
                        }
                    }
                    Message msg = new Message();
                    msg.what = DAN_SHENG;
                    handler.sendMessage(msg);
                    fgmtGroupActivity.dismissPop();

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.d("qiao", "省份数量信息失败" + throwable.toString());
                    if (pw != null && pw.isShowing()) {
                        pw.dismiss();
                    }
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

    //单位签到数据获取
    private void analysis5(String str, String time) {
        try {
            Map<String, String> map = new HashMap<>();
            // "0" means all units and is sent as an empty coID. time is a yyyy-MM-dd date, and the
            // reply is drawn by MOHU_SEACHER.
            if (str == "0") {
                str = "";
            }
            Log.e("qiao", "获取单位名称 analysis1()" + new Date().toString());
            fgmtGroupActivity.showPop();
            String url = HttpNetUrl.new_GetAllOfUnitePeopleMapSign + "?coID=" + str + "&date=" + time;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("qiao", "onSuccess: analysis1()" + result.toString());
                    Log.e("qiao", "获取单位人员签到信息成功 analysis5" + new Date().toString());
                    Gson gson = new Gson();
                    PeopleMapSignbean PeopleMapSignbean1 = gson.fromJson(result, PeopleMapSignbean.class);
                    mapofsignlistdata = PeopleMapSignbean1.getData();
                    Message msg = new Message();
                    msg.what = MOHU_SEACHER;
                    handler.sendMessage(msg);
                    fgmtGroupActivity.dismissPop();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.e(TAG, "获取单位名称失败 analysis5()" + throwable.toString());
                    Toast.makeText(fgmtGroupActivity, "获取签到数据失败", Toast.LENGTH_LONG).show();
                    if (pw != null && pw.isShowing()) {
                        pw.dismiss();
                    }
                    fgmtGroupActivity.dismissPop();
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
     * 选择时间对话框
     */
    private void showDateDialog(List<Integer> date) {
        Date dt = new Date();
        DatePickerDialog.Builder builder = new DatePickerDialog. Builder(fgmtGroupActivity);
          builder.setOnDateSelectedListener(new DatePickerDialog
          .OnDateSelectedListener() {
             @Override
            public void onDateSelected(int[] dates) {
                    // Pads month and day to two digits. For example, {Y, 3, 7} becomes "Y-03-07",
                    // which is shown and sent to analysis5 for the current unit.
                    String time = dates[0] + "-" + (dates[1] > 9 ? dates[1]: ("0" + dates[1])) + "-" + (dates[2] > 9 ? dates[2] : ("0" + dates[2]));
                    tv_time_qiandao.setText(time);
                    tv_moshi.setText("手机签到(" + time + ")");
                    seacher_qiandao_time = time;
                    analysis5(uintcode.get(tv_bendanwei.getText().toString()), seacher_qiandao_time);
        }

        @Override
         public void onCancel() { }
         }).setSelectYear(Calendar.getInstance().get(Calendar.YEAR))
         .setSelectMonth(Calendar.getInstance().get(Calendar.MONTH))
                 .setSelectDay(Calendar.getInstance().get(Calendar.DATE)-1);
          builder.setMaxYear(com.example.liangmutian.mypicker.DateUtil.getYear()); //取年最大值
          builder.setMaxMonth((int)
                     com.example.liangmutian.mypicker.DateUtil.getDateForString(com.example.liangmutian.mypicker.DateUtil.getToday()).get(1));
          builder.setMaxDay((int)
                     com.example.liangmutian.mypicker.DateUtil.getDateForString(com.example.liangmutian.mypicker.DateUtil.getToday()).get(2));
          dateDialog = builder.create();
          dateDialog.show();

    }
    /**
     * 根据北斗号获取北斗号在MarkerInfo
     *
     * @param bean
     * @return
     */
    public MarkerInfo getMaker(Locationdata bean) {
        // Converts the GPS position with gpsToBd09 for drawing and keeps the raw values for the
        // degree-minute display. The name falls back to the card number, and the address is the
        // string "null" so the popup starts a reverse geocode.
        MarkerInfo markerInfo = new MarkerInfo(context);
//依次添加数据
        LatLng latLng = MapUtil.gpsToBd09(Double.valueOf(bean.getB()), Double.valueOf(bean.getL()));

        //下源
        markerInfo.setLatitudeold(String.valueOf(bean.getB()));
        markerInfo.setLogitudeold(String.valueOf(bean.getL()));
        //上源

        markerInfo.setLogitude(String.valueOf(latLng.longitude));
        markerInfo.setLatitude(String.valueOf(latLng.latitude));
        //名字
        if (bean.getTargetName() == null) {
            markerInfo.setName(bean.getCardNumber());
        } else {
            markerInfo.setName(String.valueOf(bean.getTargetName()));
        }
        //北斗终端号
        markerInfo.setBdSimId(bean.getCardNumber());
        //地址(目前缺失)
        markerInfo.setAddress("null");
        //转换格式的时间
        markerInfo.setTime(bean.getServerTime());
        //设备类型
        markerInfo.setTypes(String.valueOf(bean.getTargetType()));
        //定位日期
        markerInfo.setDate(bean.getPosTime());
        markerInfo.setUnit(bean.getCoName());
        markerInfo.setVelocity(String.valueOf(bean.getS()));
        //工作组
        markerInfo.setWorkGroup(bean.getWorkGroupName());
        //项目ID
        markerInfo.setXmid(bean.getWorkGroupID());
        //方向
        markerInfo.setOrientation(String.valueOf(bean.getO()));
        return markerInfo;
    }

    public MarkerInfo getMakerForPeople(PeopleMapSigndata bean) {
        // Sign-in coordinates are used as given, with no conversion. getSginDate must have at
        // least 19 characters: positions 0 to 10 give the date and 11 to 19 the time, as in
        // "yyyy-MM-dd HH:mm:ss".
        MarkerInfo markerInfo = new MarkerInfo(context);
        markerInfo.setLatitudeold(String.valueOf(bean.getLatitude()));
        markerInfo.setLogitudeold(String.valueOf(bean.getLongitude()));
        markerInfo.setLogitude(String.valueOf(bean.getLongitude()));
        markerInfo.setLatitude(String.valueOf(bean.getLatitude()));
        if (bean.getUserName() != null) {
            markerInfo.setName(bean.getUserName());
        } else {
            markerInfo.setName("");
        }
        markerInfo.setBdSimId("");
        markerInfo.setAddress(bean.getSginPlace());
        markerInfo.setTime(bean.getSginDate().substring(11, 19));
        markerInfo.setTypes("1");
        markerInfo.setDate(bean.getSginDate().substring(0, 10));
        markerInfo.setUnit(bean.getCoName());
        markerInfo.setVelocity(bean.getSpeed());
        markerInfo.setWorkGroup("");
        markerInfo.setXmid("");
        markerInfo.setOrientation(bean.getDirection());
        return markerInfo;
    }

    /*
    地址反编译
    * */
    public void getReverseGeoData(LatLng lag) {
        // The previous geocoder is destroyed before a new one is made, so only the latest lookup's
        // coder is kept. Its result arrives in coderlistener.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        GeoCoder coder = GeoCoder.newInstance();
        geoCoder = coder;
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(lag);
        coder.setOnGetGeoCodeResultListener(coderlistener);
        coder.reverseGeoCode(option);
    }

    /*
    * 菜单重载数据
    * */
    public void relaodAlamdata() {
        // Returns to mode 1 and reloads the warnings. WANING_INFO then reloads the locations as
        // well.
        MAP_DATA_TYPE = 1;
        analysis3(BelteroApp.Logindata.getF_OrganizeId());
        Log.e("shan-relaodAlamdata", "获取单位名称失败 relaodAlamdata()");
    }
/*
* 过滤对话框
* */
    String[] mlistText = new String[]{"全 部","人 员","车 辆","船 舶","飞 机","未知设备"};
    /**
     * Row positions here are the indices shared by typeChecked and map_guolv.
     */
    ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
    /**
     * One flag per mlistText row. Rows 1 to 4 match target types 1 to 4, and row 5 matches target
     * type 0.
     */
    Boolean[] typeChecked= new Boolean[]{true,true,true,true,true,true};

    public void guolvDialog(){
        //根据设备map来赋值
        for (int i = 0; i <map_guolv.size() ; i++) {
            // typeChecked is copied from the applied filter each time the dialog opens. Toggles from a
            // dialog left with 取消 are therefore not carried over.
            if(map_guolv.get(i)==1){
                typeChecked[i]=true;
            }else {
                typeChecked[i]=false;
            }
        }

       getlistview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_listview, null);
       ListView listview = (ListView) getlistview.findViewById(R.id.lv_dialog_listview);
        //加载适配器
        adapter = new SetSimpleAdapter(getActivity(),
                mData,
                R.layout.item_dialog_listview,
                new String[] { "text"},
                new int[] { R.id.dialog_item_text});

        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Checkbox state lives in typeChecked, not in the ListView's choice state.
        listview.setOnItemClickListener(new ItemOnClick());

        // 应用 and 取消 share one listener, and only the positive button does anything.
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("数据过滤");
        builder.setView(getlistview);
        builder.setPositiveButton("应用", new MapFgmt.DialogOnClick());
        builder.setNegativeButton("取消", new MapFgmt.DialogOnClick());
        builder.create().show();
    }
//点击事件
    class DialogOnClick implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:

                    // Copies the dialog's flags into map_guolv, then rebuilds the markers the same
                    // way GuoLvShuJu does. For example, with only rows 2 and 5 set, records of
                    // type 2 and type 0 are drawn.
                    for (int i = 0; i < typeChecked.length; i++) {
                        if (typeChecked[i]) {
                            map_guolv.put(i,1);
                        } else {
                            map_guolv.put(i,0);
                        }
                    }
                    mBaiduMap.clear();
                    markerInfos_guolv.clear();
                    if(map_guolv.get(0)==1){
                        for (int i = 0; i < list_vjwd.size(); i++) {
                            markerInfos_guolv.add(getMaker(list_vjwd.get(i)));
                        }
                    }else {
                        for(int q=1;q<typeChecked.length-1;q++){
                            if (map_guolv.get(q)==1)
                            for (int i = 0; i < list_vjwd.size(); i++) {
                                if (list_vjwd.get(i).getTargetType() == q) {
                                    markerInfos_guolv.add(getMaker(list_vjwd.get(i)));
                                }
                            }
                        }
                    }

                    // Row 5 selects records with getTargetType 0; row 0 has already taken them.
                    if (map_guolv.get(0)!=1 && map_guolv.get(5)==1){
                        for (int i = 0; i < list_vjwd.size(); i++) {
                            if (list_vjwd.get(i).getTargetType() == 0) {
                                markerInfos_guolv.add(getMaker(list_vjwd.get(i)));
                            }
                        }
                    }
                    initMarker(markerInfos_guolv);
                    break;
            }
        }
    }


    class ItemOnClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            // The checkbox view is toggled first, and its new state decides how typeChecked
            // changes.
            CheckBox cBox = (CheckBox) view.findViewById(R.id.dialog_checkbox);
            if (cBox.isChecked()) {
                cBox.setChecked(false);
            } else {
                Log.i("TAG", "取消该选项");
                cBox.setChecked(true);
            }

            // Checking "全部" (row 0) sets every entry of typeChecked, and unchecking it clears every entry.
            if (position == 0 && cBox.isChecked()) {
                for (int i = 0; i < typeChecked.length; i++) {
                    typeChecked[i] = true;
                }
                adapter.notifyDataSetChanged();
            } else if (position == 0 && cBox.isChecked() == false) {
                for (int i = 0; i < typeChecked.length; i++) {
                    typeChecked[i] = false;
                }
                adapter.notifyDataSetChanged();
            }
            // Unchecking any single row also unchecks "全部".
            if (position != 0 && cBox.isChecked() == false) {
                typeChecked[0] = false;
                typeChecked[position] = false;
                adapter.notifyDataSetChanged();
            } else if (position != 0 && cBox.isChecked() == true) {
                typeChecked[position] = true;
                // "全部" is set again only when rows 1 to 5 are all checked. For example, with rows
                // 1 to 4 checked, checking row 5 brings a to 5, which equals typeChecked.length - 1. The
                // loop stops at the first unchecked row.
                int a = 0;
                // 除“全部”外的选项全部选中时，同时选中“全部”
                for (int i = 1; i < typeChecked.length; i++) {
                    if (typeChecked[i] == true) {
                        a++;
                        if (a == (typeChecked.length - 1)) {
                            typeChecked[0] = true;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * SimpleAdapter that also binds each row's checkbox from typeChecked.
     */
    class SetSimpleAdapter extends SimpleAdapter {

        public SetSimpleAdapter(Context context,
                                List<? extends Map<String, ?>> data, int resource,
                                String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = (LinearLayout) LinearLayout.inflate(
                        getContext(), R.layout.item_dialog_listview, null);
            }

            // The checkbox is set from typeChecked every time a row is bound. Recycled row views would
            // otherwise show the checked state of whichever row used them before.
            CheckBox ckBox = (CheckBox) convertView.findViewById(R.id.dialog_checkbox);
/*讲想看每个位置的bl寄存视图上*/

            if (typeChecked[position] == true) {
                ckBox.setChecked(true);
            } else if (typeChecked[position] == false) {
                ckBox.setChecked(false);
            }

            // The base adapter reuses the given convertView and binds the row's text into it.
            return super.getView(position, convertView, parent);
        }

    }

    /*
    地图设置对话框
    * */
    ImageView iv_juhe_btn;

    Spinner sp_map_data_type;


    private void settingdialogShow(){
        // The switches show the current isjuhe and biaozhu. The spinner's positions 0, 1 and 2
        // stand for modes 1, 2 and 3, and oldSelected records the starting item so 确定 can tell
        // whether the mode changed.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.map_setting_dialog, null);
        builder1.setTitle("地图设置");
        iv_juhe_btn = (ImageView) v.findViewById(R.id.iv_juhe_btn);
        iv_biaozhu_btn=(ImageView)v.findViewById(R.id.iv_biaozhu_btn);
        sp_map_data_type = (Spinner) v.findViewById(R.id.spinner_map_data_type);

        builder1.setView(v);
        if(isjuhe==true){
            iv_juhe_btn.setImageResource(R.mipmap.bt_kai);
        }else {
            iv_juhe_btn.setImageResource(R.mipmap.bt_guan);
        }
        if (biaozhu==true){
            iv_biaozhu_btn.setImageResource(R.mipmap.bt_kai);
        }else {
            iv_biaozhu_btn.setImageResource(R.mipmap.bt_guan);
        }
        if (MAP_DATA_TYPE==1){
            sp_map_data_type.setSelection(0,true);
        }else if (MAP_DATA_TYPE==2){
            sp_map_data_type.setSelection(1,true);
        }else {
            sp_map_data_type.setSelection(2,true);
        }
        oldSelected =sp_map_data_type.getSelectedItem().toString();
        //初始化游览模式根据上一次的状态

        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                /*聚合*/
                if (isjuhe) {
                    mClusterManager.setMIN_CLUSTER_SIZE(1);
                } else {
                    mClusterManager.setMIN_CLUSTER_SIZE(1000000);
                }
                Log.i("TAG", "你点击的是"+sp_map_data_type.getSelectedItem().toString());
                String s = sp_map_data_type.getSelectedItem().toString();
                // A new mode shows that mode's buttons and loads its data. If the mode is
                // unchanged, its message is posted again so the markers are redrawn with the new
                // cluster size.
                if (!s.equals(oldSelected)){
                    Log.i("TAG", "设备类型改变");
                    if (s.equals("北斗设备")){
                        MAP_DATA_TYPE=1;
                        iv_beidou.setVisibility(View.VISIBLE);
                        iv_guolu.setVisibility(View.VISIBLE);
                        tv_time_qiandao.setVisibility(View.GONE);
                        iv_shouji.setVisibility(View.GONE);
                        tv_moshi.setText("北斗设备");
                        getMarkerInfo(uintcode.get(tv_bendanwei.getText().toString()));
                    }else if(s.equals("手机签到")){
                        MAP_DATA_TYPE = 2;
                        tv_time_qiandao.setVisibility(View.VISIBLE);
                        iv_shouji.setVisibility(View.VISIBLE);
                        iv_beidou.setVisibility(View.GONE);
                        iv_guolu.setVisibility(View.GONE);
                        Log.i("TAG", com.beltero.android.utils.Utils.getNowTime());
                        tv_moshi.setText("手机签到(" + com.beltero.android.utils.Utils.getNowTime().substring(0, 10) + ")");
                        tv_time_qiandao.setText(com.beltero.android.utils.Utils.getNowTime().substring(0, 10));
                        analysis5(uintcode.get(tv_bendanwei.getText().toString()), com.beltero.android.utils.Utils.getNowTime().substring(0, 10));
                    }else if(s.equals("天通设备")){
                        MAP_DATA_TYPE = 3;
                        iv_beidou.setVisibility(View.VISIBLE);
                        iv_guolu.setVisibility(View.GONE);
                        tv_time_qiandao.setVisibility(View.GONE);
                        iv_shouji.setVisibility(View.GONE);
                        tv_moshi.setText("天通设备");
                        analysis_tiantong(uintcode.get(tv_bendanwei.getText().toString()));
                    }
                }else {
                    Log.i("TAG", "设备类型没有变");
                    if (MAP_DATA_TYPE==1){
                        Message msg = new Message();
                        msg.what = MapFgmt.UINTINFO_DATA;
                        handler.sendMessage(msg);
                    }else if(MAP_DATA_TYPE == 2){
                        Message msg = new Message();
                        msg.what = MapFgmt.MOHU_SEACHER;
                        handler.sendMessage(msg);
                    }else if (MAP_DATA_TYPE == 3){
                        Log.i("TAG", "刷新天通地图标记");
                        Message msg = new Message();
                        msg.what = MapFgmt.TIANTONG_DATA;
                        handler.sendMessage(msg);
                    }
                }

            }
        });
        iv_juhe_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only flips the flag and the icon. The clustering itself changes when 确定 is
                // pressed.
                if (isjuhe) {
                    iv_juhe_btn.setImageResource(R.mipmap.bt_guan);
                    isjuhe = false;
                } else {
                    iv_juhe_btn.setImageResource(R.mipmap.bt_kai);
                    isjuhe = true;
                }

            }
        });

        /*手机标注*/
        iv_biaozhu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(biaozhu){
                    iv_biaozhu_btn.setImageResource(R.mipmap.bt_guan);
                    biaozhu=false;
                }else {
                    iv_biaozhu_btn.setImageResource(R.mipmap.bt_kai);
                    biaozhu=true;
                }
            }
        });

        builder1.create().show();
    }
}
