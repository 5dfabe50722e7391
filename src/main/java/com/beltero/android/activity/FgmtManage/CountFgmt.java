/*
 * Builds the statistics tab: it binds the views, sets up two number pickers that hold a year and a
 * month, and wires click handlers that open other screens or swap two panels. onCreateView runs
 * initView, then init, then initOnClick, in that order, because the later two use the fields that
 * initView fills. Each onStart posts the current user's ids to a statistics endpoint. The success
 * callback unwraps the reply in two Gson passes and writes two counts into text views. The static
 * countFgmt points to the live instance from onCreateView until onDestroyView.
 */
package com.beltero.android.activity.FgmtManage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.activity.CountManage.AttenceActivity;
import com.beltero.android.activity.CountManage.CountQiandaoActivity;
import com.beltero.android.activity.CountManage.SafetyCheckRecordActivity;
import com.beltero.android.activity.CountManage.WorkgroupSummaryActivity;
import com.beltero.android.activity.MyInfoManage.ModifyWorkGroupDateActivity;
import com.beltero.android.activity.WorkGroup.BaoPingAnActivity;
import com.beltero.android.activity.WorkGroup.CurrentWorkGroupWebActivity;
import com.beltero.android.activity.WorkGroup.InFieldWorkGroupActivity;
import com.beltero.android.base.FBaseFgmt;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.ContentBean;
import com.beltero.android.entity.VersionBean;
import com.beltero.android.net.XUtil;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class CountFgmt extends FBaseFgmt {
	/**
	 * Set in onCreateView and cleared in onDestroyView only while it still points to this
	 * instance, so a newer fragment's reference is never wiped by an older one.
	 */
	public static CountFgmt countFgmt;
	ListView lv_count_workgroup;
	TextView tv_day_num,tv_zoom_num,tv_pingan_day_num,tv_pingan_day_num1,tv_start_time,tv_end_time,tv_beidou_bianhao,tv_latlog_num,
			 tv_title_and_time_name;
	TextView tv_title_name;
	ImageView iv_counte_age;
	TextView tv_quxiao,tv_queren,tv_goto_InFieldAttendance,tv_goto_ModifyWorkGroupDate,tv_goto_InFieldWorkGroup,tv_goto_WorkgroupSummary,tv_goto_SafetyCheckRecord;
	NumberPicker hourpicker, minuteicker;
	LinearLayout layout_yewai,layout_qiandao_candle,layout_seach_baoqingan;
	RelativeLayout layou_unyewai,layout_yewai_address,layout_workgroup;
	/**
	 * Mirrors the month picker and is 1-based (1..12), not zero-based like Calendar.MONTH.
	 */
	int  month;
	/**
	 * Mirrors the year picker; both fields are what the confirm button sends to
	 * CountQiandaoActivity.
	 */
	int  year;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_count, container, false);
		// Published before the views are bound, so outside code can reach the fragment as soon as
		// it exists.
		countFgmt=this;
		initView(view);
		init();
		initOnClick();
		return view;
	}

	private void initView(View view) {
		lv_count_workgroup = view.findViewById(R.id.lv_count_workgroup);//遍历所有的工作组
		tv_start_time=view.findViewById(R.id.tv_start_time);
		tv_end_time=view.findViewById(R.id.tv_end_time);
		tv_beidou_bianhao=view.findViewById(R.id.tv_beidou_bianhao);
		tv_latlog_num=view.findViewById(R.id.tv_latlog_num);
		tv_pingan_day_num=view.findViewById(R.id.tv_pingan_day_num);
		tv_pingan_day_num1=view.findViewById(R.id.tv_pingan_day_num1);
		tv_zoom_num=view.findViewById(R.id.tv_zoom_num);
		tv_day_num=view.findViewById(R.id.tv_day_num);

		layou_unyewai=view.findViewById(R.id.layout_unyewai);
		layout_yewai=view.findViewById(R.id.layout_yewai);
		iv_counte_age = view.findViewById(R.id.iv_counte_age);
		tv_title_name = view.findViewById(R.id.tv_title_name);
		tv_title_and_time_name = view.findViewById(R.id.tv_title_and_time_name);
		layout_yewai_address = view.findViewById(R.id.layout_yewai_address);
		layout_qiandao_candle = view.findViewById(R.id.layout_qiandao_candle);
		layout_workgroup = view.findViewById(R.id.layout_workgroup);
		layout_seach_baoqingan = view.findViewById(R.id.layout_seach_baoqingan);

		hourpicker = view.findViewById(R.id.hourpicker);//选年
		minuteicker = view.findViewById(R.id.minuteicker);//选月
		tv_quxiao = view.findViewById(R.id.tv_quxiao);
		tv_queren = view.findViewById(R.id.tv_queren);

		tv_goto_InFieldWorkGroup=  view.findViewById(R.id.tv_goto_InFieldWorkGroup);//现场工作组
		tv_goto_ModifyWorkGroupDate=  view.findViewById(R.id.tv_goto_ModifyWorkGroupDate);//修改工作组
		tv_goto_InFieldAttendance=  view.findViewById(R.id.tv_goto_InFieldAttendance);//现场考勤
		tv_goto_WorkgroupSummary=  view.findViewById(R.id.tv_goto_WorkgroupSummary);//工作组汇总
		tv_goto_SafetyCheckRecord=  view.findViewById(R.id.tv_goto_SafetyCheckRecord);//安全员记录
	}

	//选择当前日期的年和月份
	private void init() {
		// Pads single digits for display only, e.g. 5 shows as "05"; the stored int stays 5. Years
		// in 1990..2200 never get padded.
		hourpicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				String tmpStr = String.valueOf(value);
				if (value < 10) {
					tmpStr = "0" + tmpStr;
				}
				return tmpStr;
			}
		});
		hourpicker .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The listener only fires on user changes, not on setValue, so the field is also
				// seeded directly below.
				year=newVal;
			}
		});
		hourpicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				switch (scrollState) {
				}
			}
		});
		// The range is 1990..2200; a current year outside it would be clamped by the picker while
		// the year field keeps the real value.
		hourpicker.setMaxValue(2200);
		hourpicker.setMinValue(1990);
		// Seeding from today means confirming without scrolling sends the current year.
		year= Calendar.getInstance().get(Calendar.YEAR);
		hourpicker.setValue(year);
		minuteicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				String tmpStr = String.valueOf(value);
				if (value < 10) {
					tmpStr = "0" + tmpStr;
				}
				return tmpStr;
			}
		});
		minuteicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				month=newVal;
			}
		});
		minuteicker.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				switch (scrollState) {
				}
			}
		});
		minuteicker.setMaxValue(12);
		minuteicker.setMinValue(1);
		// Calendar.MONTH counts from 0, so for March the 2 becomes 3, which matches the picker
		// range 1..12.
		month= Calendar.getInstance().get(Calendar.MONTH)+1;
		minuteicker.setValue(month);
	}


	private void initOnClick() {
		layout_qiandao_candle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), BaoPingAnActivity.class);
				startActivity(intent);
			}
		});
		layout_workgroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), CurrentWorkGroupWebActivity.class);
				startActivity(intent);
			}
		});

		//考勤查询布局的点击处理
		layout_seach_baoqingan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swaps panels: layout_yewai is hidden and layou_unyewai, which holds the pickers
				// and the confirm and cancel buttons, is shown. tv_quxiao reverses the swap.
				layout_yewai.setVisibility(View.GONE);
				layou_unyewai.setVisibility(View.VISIBLE);

			}
		});

		tv_queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), CountQiandaoActivity.class);
				// Both values go as plain decimal strings, so month 3 is sent as "3", not "03".
				// The formatter does not affect these extras.
				intent.putExtra("year", year+"");
				intent.putExtra("month", month+"");

				startActivity(intent);
			}
		});

		//取消 的点击事件
		tv_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_yewai.setVisibility(View.VISIBLE);
				layou_unyewai.setVisibility(View.GONE);
			}
		});

		tv_goto_InFieldWorkGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only safety officers may open this screen. Everyone else gets a one-button
				// alert. The same gate guards the next three handlers, but
				// tv_goto_SafetyCheckRecord has no gate.
				if(BelteroApp.Logindata.getIsSafetyOfficer()){
					Intent intent=new Intent(getActivity(), InFieldWorkGroupActivity.class);
					startActivity(intent);
				}else{
					new android.app.AlertDialog.Builder(getActivity())
							.setTitle("系统提示")
							.setMessage("您不是安全员,不能进行此操作")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								// The body is empty because an AlertDialog button dismisses its
								// dialog by itself.
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.show();
				}
			}
		});

		tv_goto_ModifyWorkGroupDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(BelteroApp.Logindata.getIsSafetyOfficer()){
					Intent intent=new Intent(getActivity(), ModifyWorkGroupDateActivity.class);
					startActivity(intent);
				}else{
					new android.app.AlertDialog.Builder(getActivity())
							.setTitle("系统提示")
							.setMessage("您不是安全员,不能进行此操作")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.show();
				}
			}
		});
		tv_goto_InFieldAttendance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(BelteroApp.Logindata.getIsSafetyOfficer()){
					Intent intent=new Intent(getActivity(), AttenceActivity.class);
					startActivity(intent);
				}else{
					new android.app.AlertDialog.Builder(getActivity())
							.setTitle("系统提示")
							.setMessage("您不是安全员,不能进行此操作")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.show();
				}
			}
		});
		tv_goto_WorkgroupSummary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(BelteroApp.Logindata.getIsSafetyOfficer()){
					Intent intent=new Intent(getActivity(), WorkgroupSummaryActivity.class);
					startActivity(intent);
				}else{
					new android.app.AlertDialog.Builder(getActivity())
							.setTitle("系统提示")
							.setMessage("您不是安全员,不能进行此操作")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.show();
				}
			}
		});
		tv_goto_SafetyCheckRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getActivity(), SafetyCheckRecordActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onStart() {
		super.onStart();
		// Because this runs on every start, the counts refresh each time the user returns to the
		// tab. BelteroApp.dataBean2 and its user info must already be filled at this point.
		getData(BelteroApp.dataBean2.getUserInfo().getId(), BelteroApp.dataBean2.getUserInfo().getDwid(), BelteroApp.dataBean2.getUserInfo().getDepartmentid());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (countFgmt == this) {
			countFgmt = null;
		}
	}


	/**
	 * 更新数据
	 */
	private void upDataView(ContentBean bean) {

		// tv_zoom_num gets the year count and tv_day_num gets the signed year count. Both come
		// from the statistics object checked for null in the callback.
		tv_zoom_num.setText(bean.getStatistics().getXmxxbofYearNum());
		tv_day_num.setText(bean.getStatistics().getXmxxbofSignYearNum());

	}


	/**
	 * Sends the three ids asynchronously. The counts are updated only when the reply carries both
	 * a data payload and a statistics object.
	 */
	public void getData(String userid,String dwid,String deid) {
		try {
			JSONObject	json=new JSONObject();
			json.put("userId",userid);
			json.put("dwid",dwid);
			json.put("departmentid",deid);
			JSONObject jsonObject=new JSONObject();
			// The inner object is stored as JSON text, not as a nested object, so the server
			// receives "data" as an escaped string next to "datasign".
			jsonObject.put("data",json.toString());
			jsonObject.put("datasign","aa");
			Map<String, Object> map = new HashMap<>();
			// The whole envelope goes into the map under an empty key. How that becomes the
			// request body is decided by XUtil.Post.
			map.put("", jsonObject);
			String url = "http://203.0.113.10:8181/beltero/selectStatistics.do";
			XUtil.Post(url, map, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {
					Gson mGson = new Gson();
					VersionBean versionbean=mGson.fromJson(result,VersionBean.class);
					// A reply without data ends here quietly, and the counts on screen stay as
					// they were. Errors and cancellations below do the same.
					if (versionbean == null || versionbean.getData() == null) {
						return;
					}
					// The data field is itself JSON text, so it is parsed a second time into
					// ContentBean.
					ContentBean bean=mGson.fromJson(versionbean.getData(),ContentBean.class);
					if (bean == null || bean.getStatistics() == null) {
						return;
					}
					upDataView(bean);
				}
				@Override
				public void onError(Throwable throwable, boolean b) {
				}
				@Override
				public void onCancelled(CancelledException e) {
				}
				@Override
				public void onFinished() {
				}
			});
		} catch (Exception e) {
			// A failure while building the JSON is caught here, so no request is sent and the view
			// is left unchanged.
			e.printStackTrace();
		}

	}
}
