/*
 * Shows one month of per-person attendance as a scrollable grid with a locked header row and
 * locked number column. onCreate fills the year and month spinners, selects the current month and
 * runs a first query; the query button reruns it with the chosen year, month and filter.
 * analysis() sends a GET request, parses the JSON rows into the static list_data and posts message
 * 2 to the handler, which builds a header plus the first 50 rows into a LockTableView and adds a
 * load-more listener that appends later blocks of up to 50 rows. list_data, the page counter and
 * the loading dialog are shared by the request callbacks, the handler and the load-more runnables.
 * The dialog is shown right after the request is started and dismissed by the handler, the error
 * callback or the empty-result branch.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.KaoqinDataByDatebean;
import com.beltero.android.entity.bean.KaoqinDataByDatedata;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AttenceByDateActivity extends Activity {

    /**
     * Static, and replaced by each successful response. The handler reads whatever list is here
     * when it runs. A load-more callback from an earlier query adds no rows once the list has
     * been replaced.
     */
    public static List<KaoqinDataByDatedata> list_data= new ArrayList<>();

    /**
     * Row whose visibility depends on the launching intent's "flag" extra: hidden for "current",
     * shown for "bydate". The first query in onCreate runs in both cases.
     */
    @ViewInject(R.id.ly_time)
    private LinearLayout ly_time;

    /**
     * Filled by initData with the current year and the two before it, newest first, so index 0 is
     * the current year.
     */
    @ViewInject(R.id.sp_year)
    private Spinner sp_year;
    /**
     * Filled with "01" to "12", so a position equals Calendar.MONTH (zero-based) and the selected
     * text parses to the one-based month number.
     */
    @ViewInject(R.id.sp_month)
    private Spinner sp_month;
    @ViewInject(R.id.btn_query)
    private Button btn_query;
    /**
     * Read only by the query button. Its selected text is compared with one fixed label to choose
     * isAllShow 2, and any other entry gives 1.
     */
    @ViewInject(R.id.sp_isAllshow)
    private Spinner sp_isAllshow;

    @ViewInject(R.id.iv_seting_back)
    private ImageView iv_seting_back;

    private ArrayAdapter<String> adapterSpYear, adapterSpMonth;
    /**
     * Year strings added by initData in descending order, e.g. Y, Y-1, Y-2 for current year Y,
     * backing adapterSpYear.
     */
    private ArrayList<String> dataYear = new ArrayList<String>();
    /**
     * Two-digit month strings "01" to "12" backing adapterSpMonth; the zero padding is only for
     * display, since callers parse the text to an int.
     */
    private ArrayList<String> dataMonth = new ArrayList<String>();
    private ArrayList<String> dataDay = new ArrayList<String>();

    /**
     * Loading dialog, created on the first analysis() call and reused by later calls. It stays
     * null until then, so the null check in onDestroy covers an activity closed before any query
     * started.
     */
    private Dialog dialog;
    /**
     * Container that LockTableView fills. onSuccess shows it when rows arrive and hides it when
     * the response has no rows.
     */
    @ViewInject(R.id.contentView)
    private LinearLayout mcontentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attence_by_date);
        // Must run after setContentView and before initData and initOnClick, because it assigns
        // every @ViewInject field those methods use. Earlier, the spinners and buttons would still
        // be null.
        x.view().inject(this);
        Utils.onChangeTitle(this, R.color.tit_bule);
        initView();
        initData();
        initOnClick();
        // The "flag" extra selects the layout: "current" hides ly_time, "bydate" shows it, and any
        // other value leaves the layout's own visibility.
        String flag = getIntent().getStringExtra("flag");
        if (flag.equals("current")){
            ly_time.setVisibility(View.GONE);
        }else if (flag.equals("bydate")){
            ly_time.setVisibility(View.VISIBLE);
        }

        // 获得当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH is zero-based, so it can be used directly as the spinner position. For
        // example, March gives 2, which selects "03", and that parses back to 3 below.
        int mmonth = calendar.get(Calendar.MONTH);
        sp_month.setSelection(mmonth);

        // Both spinners now hold the current year (position 0 from initData) and the current
        // month, so the first query is for the present month.
        String year = sp_year.getSelectedItem().toString();
        String month = sp_month.getSelectedItem().toString();
        // The first load always uses isAllShow 1, whatever sp_isAllshow shows, because the filter
        // is only read in the query button handler.
        analysis("",Integer.parseInt(year),Integer.parseInt(month),1);

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the spinners at click time, so each query uses whatever year and month are
                // selected when the button is pressed.
                String year = sp_year.getSelectedItem().toString();
                String month = sp_month.getSelectedItem().toString();
                String isAllShowName=sp_isAllshow.getSelectedItem().toString();
                // Default filter value. The Log call below prints this default, before the label
                // check changes it.
                int isAllshow = 1;
                Log.e("shan","isAllshow:"+isAllshow);
                // Only this exact label gives isAllShow 2; every other spinner entry sends 1.
                if (isAllShowName.equals("只野外人员")) {
                    isAllshow = 2;
                } else {
                    isAllshow = 1;
                }
                analysis("",Integer.parseInt(year),Integer.parseInt(month),isAllshow);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing when the activity is destroyed would leak its window, so
        // it is dismissed before super.onDestroy(). The null check is needed because the dialog
        // only exists after the first query.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {

    }

    private void initData() {
        // 获得当前日期
        Calendar cal = Calendar.getInstance();
        // i runs 0, -1, -2, giving three entries: the current year, then one and two years back.
        // String concatenation happens after the int addition, so the entry is "Y-1" evaluated as
        // a number, not text joined with "-1".
        for (int i = 0; i > -3; i--) {//循环 拿到最近三年的年份数据
            dataYear.add(cal.get(Calendar.YEAR) + i + "");
        }
        adapterSpYear = new ArrayAdapter<>(this, R.layout.spinner_item, dataYear);
        adapterSpYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_year.setAdapter(adapterSpYear);
        // Position 0 is the current year, which is the year the first query in onCreate uses.
        sp_year.setSelection(0);
        for (int i = 1; i <= 12; i++) {//拿到月份数据
            // Pads single digits so that i = 3 gives "03" and i = 11 gives "11". Integer.parseInt
            // later removes the padding.
            dataMonth.add("" + (i < 10 ? "0" + i : i));
        }
        adapterSpMonth = new ArrayAdapter<>(this, R.layout.spinner_item, dataMonth);
        adapterSpMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_month.setAdapter(adapterSpMonth);
        // Position 0 ("01") is temporary; onCreate moves the selection to the current month right
        // after initData returns.
        sp_month.setSelection(0);
    }

    private void initOnClick() {
        // Closes this screen and returns to the previous one; no request is cancelled here.
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  finish();
                                              }
                                          }
        );
    }

    /**
     * Requests one month of attendance rows for the CompanyId taken from BelteroApp.Logindata
     * and shows them in mcontentView as a table with a locked first row and column. isAllShow is 1
     * or 2, as chosen by the filter spinner.
     */
    public void analysis(String keyword,int year,int month,int isAllShow) {
        // Exceptions raised while building the URL, starting the request or creating and showing
        // the dialog are printed and swallowed, so a failed query leaves the screen as it was.
        try {
                Map<String, String> map = new HashMap<>();
                map.put("", "");
                // Only CompanyId, iYear, iMonth and isAllShow carry values. DeptId, WorkGroupId,
                // UserId and keyword are sent empty. BelteroApp.Logindata must be set before
                // this runs.
                String url = HttpNetUrl.new_SearchAttenceBydate
                        +"CompanyId="+ BelteroApp.Logindata.getF_OrganizeId()
                        +"&DeptId="+""
                        +"&WorkGroupId="+""
                        +"&UserId="+""+
                        "&iYear="+year+
                        "&iMonth="+month+
                        "&keyword="+""+"&isAllShow="+isAllShow;
                // The request is started before the dialog code below, so the dialog is shown
                // after the call is issued. The callbacks below are the only place results reach
                // the UI.
                XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                    @Override
                    public void onCancelled(Callback.CancelledException cancelledException) {
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        // On failure the dialog is dismissed, and the table and list_data keep
                        // what the previous successful query left.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // Parses the whole response body into KaoqinDataByDatebean and takes its
                        // row list.
                        Gson gson = new Gson();
                        KaoqinDataByDatebean kaoqinDatabean = gson.fromJson(result, KaoqinDataByDatebean.class);
                        // Replaces the shared static list. The handler reads list_data when it
                        // runs, and pending load-more runnables compare against it to find out
                        // whether their table is stale.
                        list_data = kaoqinDatabean.getRows();
                        Log.e("BNV", "onSuccess: "+result );
                        // With rows, message 2 is sent, and the handler builds the table and
                        // dismisses the dialog. The container is made visible here, in the
                        // callback, not in the handler.
                        if (list_data!=null&&list_data.size()>0){
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                            mcontentView.setVisibility(View.VISIBLE);
                        }else { if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                            mcontentView.setVisibility(View.GONE);
                        }



                    }
                });
                // A dialog that already exists is shown again; it keeps the layout and text set
                // when it was first created.
                if (dialog!=null ){
                    dialog.show();
                }else {
                    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(AttenceByDateActivity.this).inflate(R.layout.popwindow_direlog, null);
                    // First call only: builds a bare AlertDialog and keeps it in the field for
                    // reuse by later queries and for onDestroy.
                    dialog = new AlertDialog.Builder(AttenceByDateActivity.this).create();
                    // show() comes before setContentView on the window, so the inflated layout
                    // replaces the content the AlertDialog sets up when it is first shown.
                    dialog.show();
                    dialog.getWindow().setContentView(layout);
                    TextView tv_dialog = (TextView) layout.findViewById(R.id.tv_popdialog);
                    // The message text is set once, when the dialog is created, and reused for
                    // every later query.
                    tv_dialog.setText("正在加载,请稍后...");
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Number of 50-row blocks already added to the current table. The handler resets it to 0 and
     * then sets it to 1 after the first block, and each load-more adds one. Because it is a single
     * field, a new table resets it for the whole activity.
     */
    int page=0;
    /**
     * Created while the activity is constructed, so it handles messages on the Looper of that
     * thread. The callbacks use it for table building, and only what == 2 builds a table.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // A new table starts from the first block, whatever an earlier table had
                    // loaded.
                    page=0;
                    // Number of full 50-row blocks. For example, 120 rows gives pageNum 2 and
                    // remainder 20, and 30 rows gives pageNum 0.
                    int pageNum=list_data.size()/50;
                    int remainder=list_data.size()%50;
                    // Keeps the list reference this table was built from. The load-more runnables
                    // compare it by identity (!=) with list_data, not by content.
                    final List<KaoqinDataByDatedata> queryData = list_data;
                    //  第一行和第一列为锁定行和锁定列，最上面一行为表头
                    ArrayList<ArrayList<String>> mTableDatas = new ArrayList<>();
                    // Header row with 34 cells: a blank corner, the name title, day numbers 1 to
                    // 31, and the total title. Every data row below has the same 34 cells, so
                    // columns line up for months of any length.
                    ArrayList<String> mfristData = new ArrayList<>();
                    mfristData.add(" ");
                    mfristData.add("姓名");
                    for (int i = 1; i <=31 ; i++) {
                        mfristData.add(""+i);
                    }
                    mfristData.add("天数");
                    mTableDatas.add(mfristData);
                        // The first block takes at most 50 rows: with 30 rows it adds indexes 0 to
                        // 29, and with 120 rows it adds 0 to 49.
                        for (int j = 0; j <50 && j < list_data.size(); j++) {
                            ArrayList<String> mRowDatas = new ArrayList<>();
                            // First column is the 1-based row number, so index j = 0 shows "1".
                            // This is the column locked by setLockFristColumn.
                            mRowDatas.add(""+(j+1));
                            mRowDatas.add(list_data.get(j).getUserName());
                            // Each day's status code becomes one symbol: "0" gives an empty cell,
                            // "1" gives ◐, "2" gives ◑, and any other value gives ●. The same
                            // chain is repeated for day 1 through day 31.
                            mRowDatas.add((list_data.get(j).getDay1().equals("0") ? "" :
                                    (list_data.get(j).getDay1().equals("1") ? "◐" :
                                    (list_data.get(j).getDay1().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay2().equals("0") ? "" :
                                    (list_data.get(j).getDay2().equals("1") ? "◐" :
                                            (list_data.get(j).getDay2().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay3().equals("0") ? "" :
                                    (list_data.get(j).getDay3().equals("1") ? "◐" :
                                            (list_data.get(j).getDay3().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay4().equals("0") ? "" :
                                    (list_data.get(j).getDay4().equals("1") ? "◐" :
                                            (list_data.get(j).getDay4().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay5().equals("0") ? "" :
                                    (list_data.get(j).getDay5().equals("1") ? "◐" :
                                            (list_data.get(j).getDay5().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay6().equals("0") ? "" :
                                    (list_data.get(j).getDay6().equals("1") ? "◐" :
                                            (list_data.get(j).getDay6().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay7().equals("0") ? "" :
                                    (list_data.get(j).getDay7().equals("1") ? "◐" :
                                            (list_data.get(j).getDay7().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay8().equals("0") ? "" :
                                    (list_data.get(j).getDay8().equals("1") ? "◐" :
                                            (list_data.get(j).getDay8().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay9().equals("0") ? "" :
                                    (list_data.get(j).getDay9().equals("1") ? "◐" :
                                            (list_data.get(j).getDay9().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay10().equals("0") ? "" :
                                    (list_data.get(j).getDay10().equals("1") ? "◐" :
                                            (list_data.get(j).getDay10().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay11().equals("0") ? "" :
                                    (list_data.get(j).getDay11().equals("1") ? "◐" :
                                            (list_data.get(j).getDay11().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay12().equals("0") ? "" :
                                    (list_data.get(j).getDay12().equals("1") ? "◐" :
                                            (list_data.get(j).getDay12().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay13().equals("0") ? "" :
                                    (list_data.get(j).getDay13().equals("1") ? "◐" :
                                            (list_data.get(j).getDay13().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay14().equals("0") ? "" :
                                    (list_data.get(j).getDay14().equals("1") ? "◐" :
                                            (list_data.get(j).getDay14().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay15().equals("0") ? "" :
                                    (list_data.get(j).getDay15().equals("1") ? "◐" :
                                            (list_data.get(j).getDay15().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay16().equals("0") ? "" :
                                    (list_data.get(j).getDay16().equals("1") ? "◐" :
                                            (list_data.get(j).getDay16().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay17().equals("0") ? "" :
                                    (list_data.get(j).getDay17().equals("1") ? "◐" :
                                            (list_data.get(j).getDay17().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay18().equals("0") ? "" :
                                    (list_data.get(j).getDay18().equals("1") ? "◐" :
                                            (list_data.get(j).getDay18().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay19().equals("0") ? "" :
                                    (list_data.get(j).getDay19().equals("1") ? "◐" :
                                            (list_data.get(j).getDay19().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay20().equals("0") ? "" :
                                    (list_data.get(j).getDay20().equals("1") ? "◐" :
                                            (list_data.get(j).getDay20().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay21().equals("0") ? "" :
                                    (list_data.get(j).getDay21().equals("1") ? "◐" :
                                            (list_data.get(j).getDay21().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay22().equals("0") ? "" :
                                    (list_data.get(j).getDay22().equals("1") ? "◐" :
                                            (list_data.get(j).getDay22().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay23().equals("0") ? "" :
                                    (list_data.get(j).getDay23().equals("1") ? "◐" :
                                            (list_data.get(j).getDay23().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay24().equals("0") ? "" :
                                    (list_data.get(j).getDay24().equals("1") ? "◐" :
                                            (list_data.get(j).getDay24().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay25().equals("0") ? "" :
                                    (list_data.get(j).getDay25().equals("1") ? "◐" :
                                            (list_data.get(j).getDay25().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay26().equals("0") ? "" :
                                    (list_data.get(j).getDay26().equals("1") ? "◐" :
                                            (list_data.get(j).getDay26().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay27().equals("0") ? "" :
                                    (list_data.get(j).getDay27().equals("1") ? "◐" :
                                            (list_data.get(j).getDay27().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay28().equals("0") ? "" :
                                    (list_data.get(j).getDay28().equals("1") ? "◐" :
                                            (list_data.get(j).getDay28().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay29().equals("0") ? "" :
                                    (list_data.get(j).getDay29().equals("1") ? "◐" :
                                            (list_data.get(j).getDay29().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay30().equals("0") ? "" :
                                    (list_data.get(j).getDay30().equals("1") ? "◐" :
                                            (list_data.get(j).getDay30().equals("2") ? "◑" : "●"))));
                            mRowDatas.add((list_data.get(j).getDay31().equals("0") ? "" :
                                    (list_data.get(j).getDay31().equals("1") ? "◐" :
                                            (list_data.get(j).getDay31().equals("2") ? "◑" : "●"))));
                            // Last column is getCount() turned into text.
                            mRowDatas.add(String.valueOf(list_data.get(j).getCount()));
                            mTableDatas.add(mRowDatas);
                        }
                    // After the first block page is 1, so the first load-more starts at row index
                    // 50.
                    page++;
                    // A new LockTableView is built on mcontentView from the header and first block
                    // for every successful query. Its own mTableDatas list is what the load-more
                    // callback later receives and extends.
                    final LockTableView mLockTableView = new LockTableView(AttenceByDateActivity.this, AttenceByDateActivity.this.mcontentView, mTableDatas);
                    Log.e("表格加载开始", "当前线程：" + Thread.currentThread());
                    //以下链式操作按需求选用
                    mLockTableView.setLockFristColumn(true) //是否锁定第一列
                            .setLockFristRow(true) //是否锁定第一行
                            .setMaxColumnWidth(100) //列最大宽度
                            .setColumnWidth(0, 20)//设置第几列宽度
                            .setColumnWidth(1, 40)//设置第几列宽度
                            .setMinRowHeight(20)//行最小高度
                            .setMaxRowHeight(60)//行最大高度
                            .setTextViewSize(14) //单元格字体大小
                            .setFristRowBackGroudColor(R.color.table_head)//表头背景色
                            .setTableHeadTextColor(R.color.beijin) //表头字体颜色
                            .setTableContentTextColor(R.color.border_color)//单元格字体颜色
                            .setCellPadding(3)//单元格内边距
                            .setNullableString(" ") //空值替换值
                            .setTableViewListener(new LockTableView.OnTableViewListener() {
                                @Override
                                public void onTableViewScrollChange(int x, int y) {
                                    //表格的滑动实时监听
                                }
                            }).setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                        @Override
                        public void onLeft(HorizontalScrollView view) {
                            Log.e("滚动边界", "滚动到最左边");
                        }

                        @Override
                        public void onRight(HorizontalScrollView view) {
                            Log.e("滚动边界", "滚动到最右边");
                        }
                    }) //滚动监听
                            .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                                @Override
                                public void onRefresh(XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                                    //下拉刷新
                                    Log.e("onRefresh", Thread.currentThread().toString());
                                    // Refresh only posts an empty runnable after one second, and
                                    // pull-to-refresh is turned off after show(), so refresh
                                    // changes no data.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onLoadMore(XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                                    //上拉加载更多，每次追加50行
                                    Log.e("onLoadMore", Thread.currentThread().toString());
                                    // Appending happens in a runnable posted one second later on a
                                    // new Handler, so the loading indicator stays visible for at
                                    // least that long before rows are added.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If another query replaced list_data since this table
                                            // was built, the loading indicator is stopped and no
                                            // rows from the new list are added to this older
                                            // table.
                                            if (list_data != queryData) {
                                                mXRecyclerView.loadMoreComplete();
                                                return;
                                            }
                                            // Full block while blocks remain. With 120 rows
                                            // (pageNum 2), the first load-more at page 1 adds rows
                                            // 50 to 99 and page becomes 2.
                                            if (page < pageNum) {
                                                // Covers exactly 50 indexes, page*50 up to
                                                // page*50+49. This stays in range because page <
                                                // pageNum means at least (page+1)*50 rows exist.
                                                for (int j = page*50; j <page*50+50 ; j++) {
                                                    ArrayList<String> mRowDatas = new ArrayList<>();
                                                    mRowDatas.add(""+(j+1));
                                                    mRowDatas.add(list_data.get(j).getUserName());
                                                    // Same cell building as the first block: number,
                                                    // name, 31 mapped day symbols, then the count.
                                                    mRowDatas.add((list_data.get(j).getDay1().equals("0") ? "" :
                                                            (list_data.get(j).getDay1().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay1().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay2().equals("0") ? "" :
                                                            (list_data.get(j).getDay2().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay2().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay3().equals("0") ? "" :
                                                            (list_data.get(j).getDay3().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay3().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay4().equals("0") ? "" :
                                                            (list_data.get(j).getDay4().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay4().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay5().equals("0") ? "" :
                                                            (list_data.get(j).getDay5().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay5().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay6().equals("0") ? "" :
                                                            (list_data.get(j).getDay6().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay6().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay7().equals("0") ? "" :
                                                            (list_data.get(j).getDay7().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay7().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay8().equals("0") ? "" :
                                                            (list_data.get(j).getDay8().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay8().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay9().equals("0") ? "" :
                                                            (list_data.get(j).getDay9().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay9().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay10().equals("0") ? "" :
                                                            (list_data.get(j).getDay10().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay10().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay11().equals("0") ? "" :
                                                            (list_data.get(j).getDay11().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay11().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay12().equals("0") ? "" :
                                                            (list_data.get(j).getDay12().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay12().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay13().equals("0") ? "" :
                                                            (list_data.get(j).getDay13().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay13().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay14().equals("0") ? "" :
                                                            (list_data.get(j).getDay14().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay14().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay15().equals("0") ? "" :
                                                            (list_data.get(j).getDay15().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay15().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay16().equals("0") ? "" :
                                                            (list_data.get(j).getDay16().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay16().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay17().equals("0") ? "" :
                                                            (list_data.get(j).getDay17().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay17().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay18().equals("0") ? "" :
                                                            (list_data.get(j).getDay18().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay18().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay19().equals("0") ? "" :
                                                            (list_data.get(j).getDay19().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay19().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay20().equals("0") ? "" :
                                                            (list_data.get(j).getDay20().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay20().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay21().equals("0") ? "" :
                                                            (list_data.get(j).getDay21().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay21().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay22().equals("0") ? "" :
                                                            (list_data.get(j).getDay22().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay22().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay23().equals("0") ? "" :
                                                            (list_data.get(j).getDay23().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay23().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay24().equals("0") ? "" :
                                                            (list_data.get(j).getDay24().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay24().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay25().equals("0") ? "" :
                                                            (list_data.get(j).getDay25().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay25().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay26().equals("0") ? "" :
                                                            (list_data.get(j).getDay26().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay26().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay27().equals("0") ? "" :
                                                            (list_data.get(j).getDay27().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay27().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay28().equals("0") ? "" :
                                                            (list_data.get(j).getDay28().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay28().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay29().equals("0") ? "" :
                                                            (list_data.get(j).getDay29().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay29().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay30().equals("0") ? "" :
                                                            (list_data.get(j).getDay30().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay30().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay31().equals("0") ? "" :
                                                            (list_data.get(j).getDay31().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay31().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add(String.valueOf(list_data.get(j).getCount()));
                                                    mTableDatas.add(mRowDatas);
                                                }
                                                // Passes the whole extended list, header and all
                                                // earlier rows included, back to the table after
                                                // appending.
                                                mLockTableView.setTableDatas(mTableDatas);
                                                page++;
                                            }else if (page==pageNum){
                                                // Upper bound is the list size, so this block holds
                                                // the remainder of 0 to 49 rows.
                                                for (int j = page*50; j <list_data.size() ; j++) {
                                                    ArrayList<String> mRowDatas = new ArrayList<>();
                                                    mRowDatas.add(""+(j+1));
                                                    mRowDatas.add(list_data.get(j).getUserName());
                                                    mRowDatas.add((list_data.get(j).getDay1().equals("0") ? "" :
                                                            (list_data.get(j).getDay1().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay1().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay2().equals("0") ? "" :
                                                            (list_data.get(j).getDay2().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay2().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay3().equals("0") ? "" :
                                                            (list_data.get(j).getDay3().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay3().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay4().equals("0") ? "" :
                                                            (list_data.get(j).getDay4().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay4().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay5().equals("0") ? "" :
                                                            (list_data.get(j).getDay5().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay5().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay6().equals("0") ? "" :
                                                            (list_data.get(j).getDay6().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay6().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay7().equals("0") ? "" :
                                                            (list_data.get(j).getDay7().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay7().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay8().equals("0") ? "" :
                                                            (list_data.get(j).getDay8().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay8().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay9().equals("0") ? "" :
                                                            (list_data.get(j).getDay9().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay9().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay10().equals("0") ? "" :
                                                            (list_data.get(j).getDay10().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay10().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay11().equals("0") ? "" :
                                                            (list_data.get(j).getDay11().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay11().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay12().equals("0") ? "" :
                                                            (list_data.get(j).getDay12().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay12().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay13().equals("0") ? "" :
                                                            (list_data.get(j).getDay13().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay13().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay14().equals("0") ? "" :
                                                            (list_data.get(j).getDay14().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay14().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay15().equals("0") ? "" :
                                                            (list_data.get(j).getDay15().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay15().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay16().equals("0") ? "" :
                                                            (list_data.get(j).getDay16().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay16().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay17().equals("0") ? "" :
                                                            (list_data.get(j).getDay17().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay17().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay18().equals("0") ? "" :
                                                            (list_data.get(j).getDay18().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay18().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay19().equals("0") ? "" :
                                                            (list_data.get(j).getDay19().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay19().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay20().equals("0") ? "" :
                                                            (list_data.get(j).getDay20().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay20().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay21().equals("0") ? "" :
                                                            (list_data.get(j).getDay21().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay21().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay22().equals("0") ? "" :
                                                            (list_data.get(j).getDay22().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay22().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay23().equals("0") ? "" :
                                                            (list_data.get(j).getDay23().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay23().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay24().equals("0") ? "" :
                                                            (list_data.get(j).getDay24().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay24().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay25().equals("0") ? "" :
                                                            (list_data.get(j).getDay25().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay25().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay26().equals("0") ? "" :
                                                            (list_data.get(j).getDay26().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay26().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay27().equals("0") ? "" :
                                                            (list_data.get(j).getDay27().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay27().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay28().equals("0") ? "" :
                                                            (list_data.get(j).getDay28().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay28().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay29().equals("0") ? "" :
                                                            (list_data.get(j).getDay29().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay29().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay30().equals("0") ? "" :
                                                            (list_data.get(j).getDay30().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay30().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add((list_data.get(j).getDay31().equals("0") ? "" :
                                                            (list_data.get(j).getDay31().equals("1") ? "◐" :
                                                                    (list_data.get(j).getDay31().equals("2") ? "◑" : "●"))));
                                                    mRowDatas.add(String.valueOf(list_data.get(j).getCount()));
                                                    mTableDatas.add(mRowDatas);
                                                }
                                                mLockTableView.setTableDatas(mTableDatas);
                                                // Moves page past pageNum, so the next load-more
                                                // reaches the final branch.
                                                page++;
                                            }else {
                                                // Reached once page > pageNum, i.e. after the
                                                // partial block has been added. It tells the list
                                                // that nothing more is coming. With 120 rows this
                                                // happens on the third load-more.
                                                mXRecyclerView.setNoMore(true);
                                            }
                                            // Ends the current load-more in every branch that did
                                            // not return early; the early return calls it itself.
                                            mXRecyclerView.loadMoreComplete();
                                        }
                                    }, 1000);

                                }
                            })
                            .setOnItemSeletor(R.color.dashline_color) //设置行或单元格点击后的item颜色
                            .show();
                    // Called after show(), which builds the scroll view. Pull-down is disabled,
                    // while load-more stays enabled, so onLoadMore is the only path that adds rows
                    // after the first 50.
                    mLockTableView.getTableScrollView().setPullRefreshEnabled(false);  //禁止下拉刷新
                    mLockTableView.getTableScrollView().setLoadingMoreEnabled(true);
                    // Debug logging of the computed column widths, row heights and internal views
                    // of the table.
                    Log.e("每列最大宽度(dp)", mLockTableView.getColumnMaxWidths().toString());
                    Log.e("每行最大高度(dp)", mLockTableView.getRowMaxHeights().toString());
                    Log.e("表格所有的滚动视图", mLockTableView.getScrollViews().toString());
                    Log.e("表格头部固定视图(锁列)", mLockTableView.getLockHeadView().toString());
                    Log.e("表格头部固定视图(不锁列)", mLockTableView.getUnLockHeadView().toString());
                    break;
            }
            // Runs for every message, after the table is built, so the dialog shown by analysis()
            // closes only once the first block is on screen.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        }
    };
}
