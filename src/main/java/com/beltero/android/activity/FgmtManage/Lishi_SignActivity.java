/*
 * Loads and lists the user's sign-in records for the past year. onCreate calls analysis, which
 * builds the query, starts an async GET and then shows a loading dialog. The success callback
 * closes the dialog, turns the reply's "data" array into PersonalHistorySign items, stores them in
 * the static list_data and binds a two-line row per record. onDestroy dismisses the dialog if it
 * is still showing.
 */
package com.beltero.android.activity.FgmtManage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.base.AppBaseActivity;
import com.beltero.android.base.CommonAdapter;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.PersonalHistorySign;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 历史签到记录
 */
public class Lishi_SignActivity extends AppBaseActivity {
    @ViewInject(R.id.iv_seting_back)
    private ImageView iv_seting_back;
    @ViewInject(R.id.lv_lishi_sign)
    private ListView lv_lishi_sign;
    private Dialog dialog;
    /**
     * Shared across instances and replaced by each successful load. Its contents persist after
     * this screen closes.
     */
    public static List<PersonalHistorySign> list_data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lishi__sign);
        Utils.onChangeTitle(this, R.color.tit_bule);
        x.view().inject(this);
        initOnClick();
        analysis(HttpNetUrl.new_GetPersonalUserSignIndex);
    }

    @Override
    protected void onDestroy() {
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

    }

    @Override
    protected void loadData() {

    }

    private void initOnClick() {
        iv_seting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //请求历史签到数据
   public void analysis(String murl) {
        try {
            Map<String, String> map = new HashMap<>();
            // The query window runs from the same calendar day one year back to today, in
            // yyyy-MM-dd form. For a run on a day D, BeginDate is D minus one year and EndDate is
            // D, sent as a one-element JSON array. From a 29 February, Calendar.add moves back to
            // 28 February.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            String today = format.format(calendar.getTime());
            calendar.add(Calendar.YEAR, -1);
            map.put("queryJson", "[{\"BeginDate\":\"" + format.format(calendar.getTime()) + "\",\"EndDate\":\"" + today + "\"}]");
            map.put("userId", BelteroApp.F_UserId);
            XUtil.Get(murl, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is assigned further down in analysis, after the request is
                    // started, so this code relies on that having happened before the callback
                    // runs.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    // The reply is read as an object, and only its "data" member is mapped into an
                    // array. If that member is absent, Gson yields null, and the next line turns
                    // that into an empty list.
                    PersonalHistorySign[] signs = gson.fromJson(new JsonParser().parse(result).getAsJsonObject().get("data"), PersonalHistorySign[].class);
                    // Arrays.asList gives a fixed-size list backed by the array, so items cannot
                    // be added to or removed from list_data.
                    list_data = signs != null ? Arrays.asList(signs) : new ArrayList<PersonalHistorySign>();
                    Log.e("BNV", "onSuccess: " + result);
                    // When the list is empty no adapter is set, so whatever the ListView already
                    // showed stays in place.
                    if (list_data != null && list_data.size() > 0) {
                        lv_lishi_sign.setAdapter(new CommonAdapter<PersonalHistorySign>(list_data, Lishi_SignActivity.this) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                // Each call inflates a new platform row; text1 shows the sign-in
                                // date and text2 shows the place.
                                View view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
                                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getSgindate());
                                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getSginplace());
                                return view;
                            }
                        });
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The toast shows the exception's toString, which includes the class name and
                    // message.
                    Toast.makeText(Lishi_SignActivity.this, ex.toString(), Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(CancelledException cex) {
                }
                @Override
                public void onFinished() {

                }
            });
            // The first call creates the dialog and later calls show the same one again.
            if (dialog != null)
                dialog.show();
            else {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(this)
                        .create();
                dialog.show();
                // The custom layout is set after show because an AlertDialog builds its own
                // content when first shown, which would otherwise replace this layout.
                dialog.getWindow().setContentView(relativeLayout);
                TextView textView = relativeLayout.findViewById(R.id.tv_popdialog);
                textView.setText("正在加载,请稍后...");

            }

        } catch (Exception e) {
            // Any exception while building the query is logged, and the request and dialog may
            // then never start.
            e.printStackTrace();
        }
    }
}
