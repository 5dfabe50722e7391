/*
 * Runs the home-screen tab: it shows an auto-cycling image carousel, the user's field-work and
 * sign-in status, the work-group and safety-report status, and the current address, and it opens
 * the other screens from its tiles. onCreateView binds views, parses the login JSON handed over by
 * the host activity, starts two status requests and configures location. Network callbacks and
 * location fixes only write shared values on BelteroApp and post numbered messages; the handler
 * reads those values and updates the views on the main thread. The handler also advances the
 * carousel and saves the first location fix of each fragment instance to the local sign-in tables.
 */
package com.beltero.android.activity.FgmtManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beltero.android.BitmapUtils.DoubleCache;
import com.beltero.android.R;
import com.beltero.android.activity.CountManage.InFieldSafeDetailActivity;
import com.beltero.android.activity.Environmental.EnvirActivity;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.FirstActivity.NewsListActivity;
import com.beltero.android.activity.FirstActivity.OnlineTrainingH5Activity;
import com.beltero.android.activity.H5webviewActivity;
import com.beltero.android.activity.Machine.MachineCountentActivity;
import com.beltero.android.activity.Point.MapActivity;
import com.beltero.android.activity.WorkGroup.WorkGroupActivity;
import com.beltero.android.base.FBaseFgmt;
import com.beltero.android.db.UserManager;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.DataBean2;
import com.beltero.android.entity.KaoQinMain;
import com.beltero.android.entity.bean.InFieldWorkbean;
import com.beltero.android.entity.bean.Logindata;
import com.beltero.android.entity.bean.UesrStatusbean;
import com.beltero.android.entity.bean.UesrStatusdata;
import com.beltero.android.listener.MyLocationListener;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.StringUtil;
import com.google.gson.Gson;

import org.xutils.common.Callback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页fragment
 */
public class FirstPageFgmt extends FBaseFgmt {

    /**
     * Index of the dot that is currently highlighted, from 0 to image count minus 1. It starts at
     * 0 because initData highlights the first dot, and onPageSelected uses it to reset the
     * previous dot.
     */
    protected int lastPosition = 0;
    private static final String TAG = "FirstPageFgmt";
    /**
     * Login JSON from the host activity. onAttach and getData fill it, and analysis() parses it;
     * when it is null, analysis() does nothing.
     */
    private String data;
    private Logindata Logindata;
    private Context context;
    private View view;
    private ViewPager viewPager;//自动轮播的viewpeger
    private LinearLayout point_group;//小圆点的容器
    private RelativeLayout mGoToWorkGroup, re_util, re_training, mWorkCheck, mAlarm;//作业组，工具助手，在线培训，机械准入，安全警报的点击位置
    private RelativeLayout layout_news;//新闻更多的布局
    private TextView mAddress, pro_group_name, tv_go_out_day, tv_goout_day_time, tv_not_go_out_day, tv_chuyewai;//地址，项目组，外出天数,外出天数显示，本月签到，出野外，
    private RelativeLayout layout_go_out, layout_not_go_out, layout_goto_details, layout_info;
    private LinearLayout layout_weichu, layout_goto_baoqingan;
    private String locAdress;
    private RelativeLayout framelayout_pic;
    /**
     * Copy of the first usable fix, read by sivepoint. Handler message 1 sets it just before it
     * calls sivepoint.
     */
    private BDLocation locationMach; // 保存到本地签到表的定位
    private List<DataBean2.LunboBean> lunboBeen;
    private ImageView iv_chuyewai;
    private ArrayList<ImageView> imageList;  //创建ImageView集合
    private LinearLayout layout_yichu, layout_dizhi;
    private TextView tv_temp, tv_temp1, tv_baopingan, tv_baopingan_ceshi; //签到状态，报平安状态
    private SharePrefencesUtil sp;
    Button yingyandaohang;
    //是否继续自动轮播
    private boolean isRunning = true;
    /**
     * Carousel bitmaps in display order. onCreateView clears the list, analysis() fills it with
     * four bundled images, and initData builds one page and one dot per entry.
     */
    private List<Bitmap> btList = new ArrayList<>();
    private FgmtGroupActivity activity;
    private LocationClient loclient;
    private DoubleCache bitmapCache;
    private ImageView baopingan_stuas_refresh;
    /**
     * Makes the first-login prompt in analysis() show at most once for each fragment instance.
     */
    private boolean isfrist = true;
    private TextView tv_first_page_tianqiyubao;
    private MyLocationListener locListener;

    /**
     * 0 until the first location fix has been written to the sign-in tables, then 1, so handler
     * message 1 stores only one point for each fragment instance.
     */
    private int save = 0;
    /**
     * Created lazily in handler message 1, just before sivepoint, which is its only user.
     */
    private UserManager userManager;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FgmtGroupActivity, because the cast throws otherwise. The login JSON
        // is taken here so it is ready before onCreateView calls analysis().
        data = ((FgmtGroupActivity) activity).getData();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_first_page, container, false);
        context = inflater.getContext();
        // The host activity owns the shared bitmap cache, and lunboPicConfige reads from and
        // writes to it.
        bitmapCache = ((FgmtGroupActivity) getActivity()).getBitmapCache();
        loclient = new LocationClient(context);
        // Clearing the list stops a recreated view from appending the bundled images a second
        // time, which would double the carousel pages and dots.
        btList.clear();
        if (Build.VERSION.SDK_INT > 9) { // 允许在主线程中访问网络
            // permitAll lets blocking calls such as the synchronous image download in getUrlImage
            // run on the main thread without a StrictMode violation.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Order matters here. The sp must exist before analysis() writes preferences, initView()
        // must bind the views that analysis() fills, and analysis() publishes
        // BelteroApp.Logindata before the field-work response updates it.
        activity = (FgmtGroupActivity) this.getActivity();
        sp = new SharePrefencesUtil(activity);//对接sp
        initView();//得到控件
        analysis();//解析登录数据
        getInFieldWork();//请求出野外状态
        getStuas();
        initLocation();//定位


        return view;

    }

    /**
     * 将当前定位存进本地签到表
     */
    private void sivepoint() {
        // Rows in the main sign-in table are keyed by the day string, for example "2024-05-01", so
        // this call looks for the row of today.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");   //当前时间的年月日
        String temp = formatter.format(new Date());
        List<KaoQinMain> result = userManager.selectTableSignMomForTime(temp);   //查询签到表主表当天的数据
        if (result == null || result.size() == 0) {       //当天没有数据时添加一条
            // Adds today's main row with both flags set to "false", so that the detail row
            // inserted below has a parent day.
            userManager.setOneDataToTableSignMom(temp, "false", "false");
        }
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   //年月日，时分秒
        String temp1 = formatter1.format(new Date());
        String add = "";      //详细地址
        // A missing address and the literal text "null" both become an empty string, so "null" is
        // never stored as an address.
        if (locationMach.getAddrStr() != null && !(locationMach.getAddrStr().equals("null"))) {
            add = locationMach.getAddrStr();
        }
        //存进签到子表：时间，纬度，经度，详细地址，未上传，用户Id
        userManager.setOneDateToableSignSon(temp1, "" + LatLogUtil.interceptionFive(locationMach.getLatitude()), "" + LatLogUtil.interceptionFive(locationMach.getLongitude()), add, "false", BelteroApp.F_UserId);
    }


    /**
     * Registers a fresh listener each time the fragment starts. The previous listener is
     * unregistered first so that, after a restart, each fix posts message 1 only once.
     */
    @Override
    public void onStart() {

        super.onStart();
        // This start runs after onCreateView has applied the options in initLocation, so the
        // client starts with a 10-second scan interval and with address lookup on.
        loclient.start();
        if (locListener != null) {
            loclient.unRegisterLocationListener(locListener);
        }
        locListener = new MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                super.onReceiveLocation(location);
                // A failed fix carries Double.MIN_VALUE as its coordinates.
                if (location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                    return;
                }
                BelteroApp.location = location;
                Log.e("shan", "坐标" + location.getLatitude() + "===" + location.getLongitude() + "时间" + location.getTime());
                handler.sendEmptyMessage(1); //更新地址信息
            }
        };
        loclient.registerLocationListener(locListener);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener before stopping the client, so no fix reaches the handler after
        // the fragment is gone.
        loclient.unRegisterLocationListener(locListener);
        loclient.stop();
        super.onDestroy();
    }
    /**
     * Appends one line, made of the current date, the time and the given text, to test.txt in a
     * trajectory folder under the SD path.
     */
    private void testwrittext(String str) { //把定位的地址信息写进文件

        DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日"); //设置格式
        DateFormat formatter1 = new SimpleDateFormat("HH:mm:ss");
        String tiems = formatter.format(new Date()); //当前系统时间
        String tiemx = formatter1.format(new Date());
        String path = ImageViewUtil.getSDPath() + "/baodingcache/trajectory/";
        FileUtil.writeTxtToFile(tiems + " " + tiemx + " " + str, path, "test.txt");
    }





    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 更新签到状态和签到天数
     */
    public void updata() {
        // Any value other than 1 counts as not signed in. Both labels are set, so the text is
        // correct whichever layout, in the field or not, is visible.
        if (BelteroApp.IsSigh != 1) {
            tv_temp1.setVisibility(View.VISIBLE);
            tv_temp1.setText("今日未签到");
            tv_temp.setText("今日未签到");
        } else {
            tv_temp1.setVisibility(View.VISIBLE);
            tv_temp1.setText("今日已签到");
            tv_temp.setText("今日已签到");
        }
        int day1 = BelteroApp.InCityNum;
        int day2 = BelteroApp.OutCityNum;
        int day3 = BelteroApp.UnknownCityNum;
        // The monthly sign-in count is the sum of the in-city, out-of-city and unknown-city days,
        // so 12 + 3 + 0 gives "15" and "本月签到15天".
        int num = day1 + day2 + day3;
        tv_go_out_day.setText("" + num);
        tv_not_go_out_day.setText("本月签到" + num + "天");
    }

    /**
     * 初始化所有控件
     */
    private void initView() {
        // Binds every view that analysis() and the handler write to, and attaches the tile click
        // handlers. It must run before analysis(), or those writes would hit null fields.
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        point_group = (LinearLayout) view.findViewById(R.id.viewGroup);

        mGoToWorkGroup = (RelativeLayout) view.findViewById(R.id.lily_first_page_work_group);
        re_util = (RelativeLayout) view.findViewById(R.id.lily_first_page_point);
        re_training = (RelativeLayout) view.findViewById(R.id.lily_first_page_Training);
        mWorkCheck = (RelativeLayout) view.findViewById(R.id.lily_first_page_work);
        mAlarm = (RelativeLayout) view.findViewById(R.id.lay_goAlarm);
        layout_news = (RelativeLayout) view.findViewById(R.id.layout_news);
        mAddress = (TextView) view.findViewById(R.id.tv_first_page_address);
        pro_group_name = (TextView) view.findViewById(R.id.tv_project_group_name);
        tv_go_out_day = (TextView) view.findViewById(R.id.tv_go_out_day);
        tv_not_go_out_day = (TextView) view.findViewById(R.id.tv_not_go_out_day);
        tv_goout_day_time = (TextView) view.findViewById(R.id.tv_goout_day_time);
        iv_chuyewai = (ImageView) view.findViewById(R.id.iv_chuyewai);
        tv_chuyewai = (TextView) view.findViewById(R.id.tv_chuyewai);
        layout_weichu = (LinearLayout) view.findViewById(R.id.layout_weichu);
        layout_yichu = (LinearLayout) view.findViewById(R.id.layout_yichu);
        layout_not_go_out = (RelativeLayout) view.findViewById(R.id.layout_not_go_out);
        layout_go_out = (RelativeLayout) view.findViewById(R.id.layout_go_out);
        layout_goto_details = (RelativeLayout) view.findViewById(R.id.layout_goto_details);
        layout_goto_baoqingan = (LinearLayout) view.findViewById(R.id.layout_goto_baoqingan);
        tv_temp1 = (TextView) view.findViewById(R.id.tv_temp1);
        layout_info = (RelativeLayout) view.findViewById(R.id.layout_info);

        framelayout_pic = (RelativeLayout) view.findViewById(R.id.framelayout_pic);
        layout_dizhi = (LinearLayout) view.findViewById(R.id.layout_dizhi);
        tv_temp = (TextView) view.findViewById(R.id.tv_temp);
        tv_baopingan = (TextView) view.findViewById(R.id.tv_baopingan);
        tv_baopingan_ceshi = (TextView) view.findViewById(R.id.tv_ceshi);
        tv_first_page_tianqiyubao = (TextView) view.findViewById(R.id.tv_first_page_tianqiyubao);
        baopingan_stuas_refresh = (ImageView) view.findViewById(R.id.baopingan_stuas_refresh);
        mWorkCheck.setOnClickListener(new View.OnClickListener() {  //机械准入
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MachineCountentActivity.class);
                // Started for a result with request code 5, so onActivityResult can refresh the
                // sign-in status after the machine-access screen returns RESULT_OK.
                startActivityForResult(intent, 5);
            }
        });
        re_util.setOnClickListener(new View.OnClickListener() {//工具助手
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MapActivity.class);
                context.startActivity(intent);
            }
        });
        re_training.setOnClickListener(new View.OnClickListener() {   //在线培训
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OnlineTrainingH5Activity.class);
                context.startActivity(intent);
            }
        });
        mGoToWorkGroup.setOnClickListener(new View.OnClickListener() { // 跳转作业组
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WorkGroupActivity.class);
                startActivity(intent);
            }
        });

        mAlarm.setOnClickListener(new View.OnClickListener() { // 安全警报
            @Override
            public void onClick(View v) {
                // The alarm screen is opened through the host activity rather than by a direct
                // intent.
                activity.gotoAlarmActivity();
            }
        });
        layout_news.setOnClickListener(new View.OnClickListener() {//更多新闻内容
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                intent.putExtra("url", 0);
                startActivity(intent);
            }
        });

        layout_goto_details.setOnClickListener(new View.OnClickListener() {//跳转环境页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EnvirActivity.class);
                startActivity(intent);
            }
        });
        layout_goto_baoqingan.setOnClickListener(new View.OnClickListener() {//报平安详情
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InFieldSafeDetailActivity.class);
                Log.e("shan", "F_UserId: " + BelteroApp.F_UserId);
                intent.putExtra("F_UserId", BelteroApp.F_UserId);
                startActivity(intent);
            }
        });


        layout_dizhi.setOnClickListener(new View.OnClickListener() {
            @Override//显示位置信息
            public void onClick(View v) {
                // locAdress stays null until the first fix reaches handler message 1, so a tap
                // before then shows nothing.
                if (locAdress != null) {
                    Toast.makeText(getContext(), locAdress, Toast.LENGTH_LONG).show();
                }
            }
        });
        baopingan_stuas_refresh.setOnClickListener(new View.OnClickListener() { //刷新报平安状态
            @Override
            public void onClick(View v) {
                // Sends the status request again, and its response refreshes the labels through
                // handler message 3.
                getStuas();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked RESULT_OK with request code 5 trigger a refresh. Any other code is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5: // 更新信息.
                    updata();
            }
        }
    }

    /**
     * 实现轮播图片
     */
    private void initData() {

        // Builds one full-size ImageView and one 20x20 indicator dot for each bitmap in btList.
        // Only the first dot starts enabled, which matches lastPosition being 0.
        imageList = new ArrayList<ImageView>();//ImageView的集合
        if (btList.size() > 0) {
            //初始化展示的图片 ，和对应的指示小点
            for (int i = 0; i < btList.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(btList.get(i));//设置资源
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);//填满父控件，图像可能拉伸或变形
                imageList.add(imageView);//把ImageView资源放进集合里面
                //创建指示点
                ImageView point = new ImageView(context);
                //设置宽和高
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                //设置间隔
                params.rightMargin = 10;
                params.bottomMargin = 4;
                point.setLayoutParams(params);

                point.setBackgroundResource(R.mipmap.circle2);
                if (i == 0) { // 切换点的位置图片
                    point.setImageResource(R.mipmap.view_page_one);
                    point.setEnabled(true);
                } else {
                    point.setEnabled(false);
                }
                point_group.addView(point);
            }

            //给ViewPage设置适配器
            viewPager.setAdapter(new MyPageAdapter());
            //从Integer最大值的中间开始，使两个方向都能滑动
            viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % imageList.size());
            //页面的监听事件
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager position is reduced modulo the image count, so with 4 images
                    // position 1073741821 lights dot 1.
                    int newPosition = position % imageList.size();//当前页面的位置
                    //把对应的点变换
                    point_group.getChildAt(newPosition).setEnabled(true);
                    point_group.getChildAt(newPosition).setBackgroundResource(R.mipmap.circle);
                    // The old dot is cleared after the new one is set. When both are the same
                    // index the final state is a cleared dot, which only happens if the same index
                    // is selected twice in a row.
                    point_group.getChildAt(lastPosition).setEnabled(false);
                    point_group.getChildAt(lastPosition).setBackgroundResource(R.mipmap.circle2);
                    lastPosition = newPosition;

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            Toast.makeText(getContext(), "暂无轮播图数据", Toast.LENGTH_SHORT).show();
        }
        //开启自动轮播
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 4000);
    }

    //轮播图适配器
    private class MyPageAdapter extends PagerAdapter {

        /**
         * Reports Integer.MAX_VALUE pages, which gives the carousel its endless look. Each page
         * reuses the ImageView at position modulo the image count.
         */
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //删除父控件

            ImageView imageView = imageList.get(position % imageList.size());

            if (imageView.getParent() != null) {
                ((ViewPager) imageView.getParent()).removeView(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("shan", "position % imageList.size()" + (position % imageList.size()));

                    // The tapped page index, position modulo the image count, picks one of four
                    // fixed web addresses to open in the in-app web view. Any index above 3 does
                    // nothing.
                    switch (position % imageList.size()) {
                        case 0:
                            Log.e("shan", "position % imageList.size()1" + view.getId());
                            Intent intent = new Intent(context, H5webviewActivity.class);
                            String url = "http://203.0.113.10/Resource/xijinping/index.html";
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                            break;
                        case 1:

                            Intent intent4 = new Intent(context, H5webviewActivity.class);
                            String url4 = "http://www.agency.example/ddztt/jqthd/2020aqscy/";
                            intent4.putExtra("url", url4);
                            context.startActivity(intent4);
                            break;
                        case 2:
                            Intent intent2 = new Intent(context, H5webviewActivity.class);
                            String url2 =
                                "http://m.bj.bendibao.com/news/yqdengji/";
                            intent2.putExtra("url", url2);
                            context.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(context, H5webviewActivity.class);
                            String url3 =
                                    "https://voice.baidu.com/act/newpneumonia/newpneumonia";

                            intent3.putExtra("url", url3);
                            context.startActivity(intent3);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Insertion at index 0 puts the page view at the front of the container's children.
            container.addView(imageView, 0);
            return imageView;
        }

        /**
         * Nothing is removed here. Views stay attached until instantiateItem detaches them for
         * reuse, so the number of child views never grows past the image count.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //页面不移除，下次使用时再从父控件中取下
        }

    }

    //处理轮播、定位和状态更新的消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 advances the carousel, 1 applies a new location, 3 applies the user status
            // and then falls through to 4, and 4 applies the field-work state. All of them run on
            // the main thread.
            switch (msg.what) {
                case 0:
                    //设置viewpage切换到下一个
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    if (isRunning == true) {
                        handler.sendEmptyMessageDelayed(0, 5000);//五秒后再切换，实现自动轮播
                    }
                    break;
                case 1: //定位
                    // BelteroApp.location is set by the listener in onStart() just before it
                    // posts message 1.
                    String name = BelteroApp.location.getCity();  //城市信息
                    locAdress = BelteroApp.location.getAddrStr();//具体地址
                    mAddress.setText(locAdress);
                    // Only the first usable fix is stored, and userManager is created here because
                    // sivepoint needs it.
                    if (save == 0) {         //首次定位时存一条数据进本地签到表
                        userManager = UserManager.getUserManager(getActivity());
                        locationMach = BelteroApp.location;
                        sivepoint();
                        save = 1;
                    }
                    break;
                case 3:
                    // Reads the status record that getStuas stores on BelteroApp. A safe-report
                    // value of 0 shows the red not-reported text, and any other value shows the
                    // green reported text.
                    pro_group_name.setText(BelteroApp.UesrStatusdata.getWorkgroupname().toString());
                    if (BelteroApp.UesrStatusdata.getBdsafereport() == 0) {
                        tv_baopingan.setText("今日未报平安");
                        tv_baopingan.setTextColor(Color.RED);
                    } else {
                        tv_baopingan.setText("今日已报平安");
                        tv_baopingan.setTextColor(Color.GREEN);

                    }
                    // A missing card number shows empty brackets instead of the text "null".
                    if (BelteroApp.UesrStatusdata.getCardnumber() != null) {
                        tv_goout_day_time.setText("(" + BelteroApp.UesrStatusdata.getCardnumber() + ")");
                    } else {
                        tv_goout_day_time.setText("( )");
                    }
                    // 继续刷新出野外状态
                case 4:
                    Logindata newdata = BelteroApp.Logindata;
                    Gson gson2 = new Gson();
                    // Saves the current BelteroApp.Logindata as JSON under "logeindata", so the
                    // preference matches the field-work flag that getInFieldWork has just updated.
                    sp.setSharePrefences("logeindata", gson2.toJson(newdata, Logindata.class));
                    int signedDays = BelteroApp.InCityNum + BelteroApp.OutCityNum + BelteroApp.UnknownCityNum;

                    // A field-work value of 1 shows the in-field layout with the day count and the
                    // tv_temp1 sign-in label. Any other value shows the not-in-field layout with
                    // tv_not_go_out_day and tv_temp.
                    if (BelteroApp.Logindata.getInFieldWork() == 1) {
                        iv_chuyewai.setImageResource(R.mipmap.chuyewai);
                        tv_chuyewai.setText("出野外中");
                        layout_yichu.setVisibility(View.VISIBLE);
                        layout_weichu.setVisibility(View.GONE);
                        layout_go_out.setVisibility(View.VISIBLE);
                        layout_not_go_out.setVisibility(View.GONE);
                        tv_go_out_day.setText("" + signedDays);
                        if (BelteroApp.IsSigh == 0) {
                            tv_temp1.setVisibility(View.VISIBLE);
                            tv_temp1.setText("今日未签到");

                        } else {
                            tv_temp1.setVisibility(View.VISIBLE);
                            tv_temp1.setText("今日已签到");
                        }

                    } else {
                        tv_not_go_out_day.setText("本月签到" + signedDays + "天");
                        iv_chuyewai.setImageResource(R.mipmap.weichu);
                        tv_chuyewai.setText("未出野外");
                        layout_yichu.setVisibility(View.GONE);
                        layout_weichu.setVisibility(View.VISIBLE);
                        layout_go_out.setVisibility(View.GONE);
                        layout_not_go_out.setVisibility(View.VISIBLE);
                        if (BelteroApp.IsSigh == 0) {
                            tv_temp.setText("今日未签到");
                        } else {
                            tv_temp.setText("今日已签到");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Reloads the login JSON from the host activity into data, and does not parse it. analysis()
     * must be called afterwards to apply it.
     */
    public void getData() {
        data = activity.getData();
    }

    /**
     * 获取用户作业组和报平安状态
     */
    private void getStuas() {
        // Requests the user's work group and safe-report status with a GET to the status URL
        // followed by the user id. Only a response with a nonzero result code and at least one
        // record is used, and its first record is stored on BelteroApp. Errors, cancellations and
        // other responses are ignored, so the labels keep their old text.
        Log.e("shao", "开始弹出更新");
        try {
            Map<String, String> map = new HashMap<String, String>();
            String url = HttpNetUrl.new_UserStuas + BelteroApp.F_UserId;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("FgmtGroupActivity", "result===============" + result);
                    Gson gson = new Gson();
                    UesrStatusbean uesrStatusbean = gson.fromJson(result, UesrStatusbean.class);

                    if (uesrStatusbean.getResultCode() != 0 && uesrStatusbean.getData().size() != 0) {
                        // Case 3 reads BelteroApp.UesrStatusdata, so this message relies on the
                        // assignment on the next line being done before the handler processes it.
                        handler.sendEmptyMessage(3);
                        BelteroApp.UesrStatusdata = (UesrStatusdata) uesrStatusbean.getData().get(0);
                    }
                    Log.e("shao", "结束弹出更新");


                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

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
     * 获取是否出野外的状态
     */
    private void getInFieldWork() {
        // Requests the field-work flag with a GET to its URL followed by the user id. A nonzero
        // result code with at least one record copies the first record's flag into
        // BelteroApp.Logindata and posts message 4. Any other outcome changes nothing.
        Log.e("shao", "开始弹出更新");
        try {
            Map<String, String> map = new HashMap<String, String>();
            String url = HttpNetUrl.UesrInFieldWork + BelteroApp.F_UserId;
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("FgmtGroupActivity", "result===============" + result);
                    Gson gson = new Gson();
                    InFieldWorkbean inFieldWorkbean = gson.fromJson(result, InFieldWorkbean.class);

                    if (inFieldWorkbean.getResultCode() != 0 && inFieldWorkbean.getData().size() != 0) {
                        BelteroApp.Logindata.setInFieldWork(((InFieldWorkbean.InFieldWorkdata) inFieldWorkbean.getData().get(0)).getInfieldwork());
                        handler.sendEmptyMessage(4);
                    }
                    Log.e("shao", "结束弹出更新");


                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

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
     * Parses the login JSON and saves the safety-officer flag as "1" or "0", the user id and the
     * organization id to preferences. It then loads the four bundled carousel images, starts the
     * carousel, draws the field-work block and may show the first-login prompt.
     */
    public void analysis() {
        //解析数据
        Log.e("qiao", "这是先后无参数");
        // Without login data nothing is done: no carousel, no preferences, and
        // BelteroApp.Logindata is not replaced.
        if (data != null) {
            Gson gson = new Gson();
            Logindata = gson.fromJson(data, Logindata.class);
            sp.setSharePrefences("issafetyofficer", Logindata.getIsSafetyOfficer() ? "1" : "0");
            Log.e("FirstPageFgmt", "issafe=======" + (Logindata.getIsSafetyOfficer() ? "1" : "0"));
            sp.setSharePrefences("userid", activity.getF_UserId());
            sp.setSharePrefences("dwid", Logindata.getF_OrganizeId());
            Resources res = getActivity().getResources();  // 轮播图资源
            // Images are added in the order 12, 13, 10, 11. That order sets the carousel page
            // order and therefore which address each page opens, since the click handler switches
            // on the page index.
            Bitmap bmp1 = BitmapFactory.decodeResource(res, R.mipmap.lunbo12);
            Bitmap bmp4 = BitmapFactory.decodeResource(res, R.mipmap.lunbo13);
            Bitmap bmp2 = BitmapFactory.decodeResource(res, R.mipmap.lunbo10);
            Bitmap bmp3 = BitmapFactory.decodeResource(res, R.mipmap.lunbo11);
            btList.add(bmp1);
            btList.add(bmp4);
            btList.add(bmp2);
            btList.add(bmp3);

            // initData must run after btList is filled. An empty list would show the no-data toast
            // and build no pages.
            initData();

            // Uses the same three-part day sum as updata. For example 10 + 2 + 1 shows 13.
            int signedDays = BelteroApp.InCityNum + BelteroApp.OutCityNum + BelteroApp.UnknownCityNum;
            if (Logindata.getInFieldWork() == 1) {
                iv_chuyewai.setImageResource(R.mipmap.chuyewai);
                tv_chuyewai.setText("出野外中");
                layout_yichu.setVisibility(View.VISIBLE);
                layout_weichu.setVisibility(View.GONE);
                layout_go_out.setVisibility(View.VISIBLE);
                layout_not_go_out.setVisibility(View.GONE);
                tv_go_out_day.setText("" + signedDays);
                if (BelteroApp.IsSigh == 0) {   //是否签到，
                    tv_temp1.setVisibility(View.VISIBLE);
                    tv_temp1.setText("今日未签到");
                } else {
                    tv_temp1.setVisibility(View.VISIBLE);
                    tv_temp1.setText("今日已签到");
                }

            } else {
                tv_not_go_out_day.setText("本月签到" + signedDays + "天");
                iv_chuyewai.setImageResource(R.mipmap.weichu);
                tv_chuyewai.setText("未出野外");
                layout_yichu.setVisibility(View.GONE);
                layout_weichu.setVisibility(View.VISIBLE);
                layout_go_out.setVisibility(View.GONE);
                layout_not_go_out.setVisibility(View.VISIBLE);
                if (BelteroApp.IsSigh == 0) {
                    tv_temp.setText("今日未签到");
                } else {
                    tv_temp.setText("今日已签到");
                }
            }
            //初次登入弹出窗口
            String zd = sp.getSharePrefences("zd");
            if (zd != null) {
                if (isfrist == true) {
                    if (zd.equals("off") ||
                            zd.equals("")) {
                        isfrist = false;
                        activity.showTishi();
                    }
                }
            }

            // Published last, so the handler and the field-work response, which both read
            // BelteroApp.Logindata, see the fully parsed object.
            BelteroApp.Logindata = Logindata;

        }
    }

    /**
     * 轮播图去重读取
     */
    public void lunboPicConfige() throws IOException {
        // Builds the carousel from the server list in lunboBeen, using the URL list saved under
        // "url1" as a record of images already cached. Each URL must contain "upload/" followed
        // later by a "."; otherwise the name split or substring throws and stops the method.
        List<String> urllist = new ArrayList<String>();
        List<String> splist = sp.getSharePrefencesSet("url1");   //sp中保存的轮播图地址
        List<String> clearlist = new ArrayList<String>();
        String FilePath = ImageViewUtil.getSDPath() + "/baodingcache/";
        int i;
        for (i = 0; i < lunboBeen.size(); i++) {    //获得服务器上的轮播图路径
            String lunboUrl1 = lunboBeen.get(i).getPicname();
            urllist.add(lunboUrl1);
        }
        // An empty saved list means nothing is cached yet, so the else branch downloads every
        // server image.
        if (splist.size() > 0) {

            if (!StringUtil.listIsSimplay(splist, urllist)) {       //sp的轮播集合与服务器集合不相同

                // URLs saved earlier but no longer on the server have their local files deleted
                // and are dropped from the saved list.
                clearlist.addAll(StringUtil.getOneListOther(splist, urllist));   //sp有而服务器没有的,删除本地图片
                for (i = 0; i < clearlist.size(); i++) {
                    FileUtil.deleFol(clearlist.get(i));
                    splist.remove(clearlist.get(i));        //并且删除集合中的图片
                }




                clearlist.clear();
                // Collects the URLs to download: the ones new on the server, followed by the ones
                // shared by both lists.
                clearlist.addAll(StringUtil.getOneListOther(urllist, splist));   //服务器有而sp没有的
                clearlist.addAll(StringUtil.getRetain(splist, urllist));       //sp集合与服务器集合的相同部分

                if (clearlist.size() > 0) {


                    for (i = 0; i < clearlist.size(); i++) {                  //下载图片并加入sp集合
                        // Takes the text after "upload/" up to the first dot. For example,
                        // ".../upload/abc.jpg" gives "abc".
                        String name = clearlist.get(i).split("upload/")[1];
                        int x = name.indexOf(".");    //找“.”的下标索引
                        name = name.substring(0, x);
                        try {
                            Bitmap bitMap = getUrlImage(clearlist.get(i));

                            btList.add(bitMap);
                            bitmapCache.put(clearlist.get(i), bitMap);     //轮播图保存
                        } catch (Exception e) {
                            // A failed download removes the URL and returns at once. The bitmaps
                            // already added stay in btList, and the saved "url1" list is not
                            // rewritten.
                            urllist.remove(clearlist.get(i));
                            Log.e("首页", "lunboPicConfige: 保存轮播图失败" );
                            i--;
                            e.printStackTrace();
                            return;
                        }
                        splist.add(clearlist.get(i));  //存入sp集合
                        // Each downloaded URL is removed from urllist, so the loop below loads
                        // from the cache only the server images that were not downloaded.
                        urllist.remove(clearlist.get(i));
                    }
                    sp.setSharePrefencesSet("url1", splist);   //保存sp集合
                }
                if (urllist.size() > 0) {   //剩余的图片从缓存中读取
                    for (i = 0; i < urllist.size(); i++) {

                        String name = urllist.get(i).split("upload/")[1];
                        int x = name.indexOf(".");    //找“.”的下标索引，截取前边的字符串
                        name = name.substring(0, x);

                        Bitmap bitMap = bitmapCache.get(urllist.get(i));   //从缓存中获取图片
                        btList.add(bitMap);
                    }
                }


            } else {     //sp集合与服务器集合相同的话
                // When the saved and server lists match, every image is read from the bitmap
                // cache, and nothing is downloaded.
                for (i = 0; i < urllist.size(); i++) {

                    String name = urllist.get(i).split("upload/")[1];
                    int x = name.indexOf(".");    //找“.”的下标索引，截取前边的字符串
                    name = name.substring(0, x);
                    Bitmap bitMap = bitmapCache.get(urllist.get(i));   //从缓存中获取图片
                    btList.add(bitMap);

                }

            }
        } else {    //sp集合没数据，下载并存进去
            for (i = 0; i < urllist.size(); i++) {
                String name = urllist.get(i).split("upload/")[1];
                int x = name.indexOf(".");    //找“.”的下标索引，截取前边的字符串
                name = name.substring(0, x);
                try {
                    Bitmap bitMap = getUrlImage(urllist.get(i));
                    btList.add(bitMap);
                    bitmapCache.put(urllist.get(i), bitMap);
                } catch (Exception e) {
                    // After a failure the URL is removed and i is decremented, so the next URL,
                    // which shifts into index i, is still tried. Only the URLs that downloaded are
                    // saved under "url1".
                    urllist.remove(urllist.get(i));
                    Log.e("首页", "lunboPicConfige: 保存轮播图失败" );
                    i--;
                    e.printStackTrace();

                }

            }
            sp.setSharePrefencesSet("url1", urllist);   //保存sp集合

        }
    }



    /**
     * Applies a login JSON string passed in by the caller. It switches the field-work layouts,
     * saves the department name, safety-officer flag, user id and organization id to preferences,
     * and publishes the parsed object on BelteroApp. An empty string leaves everything unchanged,
     * and a null string throws at the equals call.
     */
    public void analysis(String data) {    //解析登入人员数据
        if (!data.equals("")) {
            Gson gson = new Gson();
            Logindata = gson.fromJson(data, Logindata.class);
            String strname = Logindata.getDepartmentname();

            if (Logindata.getInFieldWork() == 1) {
                iv_chuyewai.setImageResource(R.mipmap.chuyewai);
                tv_chuyewai.setText("出野外中");
                layout_yichu.setVisibility(View.VISIBLE);
                layout_weichu.setVisibility(View.GONE);
                layout_go_out.setVisibility(View.VISIBLE);
                layout_not_go_out.setVisibility(View.GONE);
            } else {
                iv_chuyewai.setImageResource(R.mipmap.weichu);
                tv_chuyewai.setText("未出野外");
                layout_yichu.setVisibility(View.GONE);
                layout_weichu.setVisibility(View.VISIBLE);
                layout_go_out.setVisibility(View.GONE);
                layout_not_go_out.setVisibility(View.VISIBLE);
            }
            sp.setSharePrefences("name", strname);
            sp.setSharePrefences("issafetyofficer", Logindata.getIsSafetyOfficer() ? "1" : "0");
            Log.e("FirstPageFgmt", "issafe=======" + (Logindata.getIsSafetyOfficer() ? "1" : "0"));
            sp.setSharePrefences("userid", activity.getF_UserId());
            sp.setSharePrefences("dwid", Logindata.getF_OrganizeId());
            BelteroApp.Logindata = Logindata;

        }
    }

    /**
     * Downloads and decodes one image synchronously, with a 6-second connect timeout. Connection
     * and read errors propagate to the caller, and data that cannot be decoded comes back as a
     * null bitmap.
     */
    public Bitmap getUrlImage(String url) throws Exception {
                URL picurl = new URL(url);
                //获得链接
                HttpURLConnection conn = (HttpURLConnection) picurl.openConnection();
                conn.setConnectTimeout(6000);//设置超时
                conn.setDoInput(true);
                conn.setUseCaches(true);
                conn.connect();
                InputStream is = conn.getInputStream();//获得图片的数据流
                Bitmap img = BitmapFactory.decodeStream(is);

                is.close();
                return img;
    }

    //定位
    private void initLocation() {
        // Applies the location options before onStart starts the client. These are high-accuracy
        // mode with GPS, bd09ll coordinates, a fix every 10,000 ms, and address, description and
        // nearby-place lookups, which give the getAddrStr and getCity values the handler shows.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000 * 10);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        loclient.setLocOption(option);
    }

}
