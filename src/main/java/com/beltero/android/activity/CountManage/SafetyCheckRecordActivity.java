/*
 * Shows the current user's safety check records in a list and lets each row open its detail
 * screen. onCreate binds the views, wires the back button and calls analysis, which sends a GET
 * request for this user and shows a loading dialog while it waits. On success the JSON reply is
 * parsed with Gson into the static list_data, and a new MyAdapter reads that shared list for every
 * row. The destroyed flag, set in onDestroy, makes late network callbacks return without touching
 * the dialog or views.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.beltero.android.R;
import com.beltero.android.engine.BelteroApp;
import com.beltero.android.entity.bean.View_Safety_CheckRecordEntity;
import com.beltero.android.entity.bean.View_Safety_CheckRecordEntitybean;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.beltero.android.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SafetyCheckRecordActivity extends Activity {

	private ImageView iv_seting_back;
	/**
	 * Filled by x.view().inject in onCreate, so it is null until that call has run.
	 */
	@ViewInject(R.id.lv_name_kaoqin)
	private ListView lv_name_kaoqin;
	/**
	 * Static and public, so the list outlives this screen and can be reached from other classes;
	 * each successful load replaces it with the parsed data, which may be null.
	 */
	public static List<View_Safety_CheckRecordEntity> list_data = new ArrayList<View_Safety_CheckRecordEntity>();
	private MyAdapter adapter;
	private Dialog dialog;
	/**
	 * Set in onDestroy and checked first in both request callbacks, so a reply that arrives after
	 * the screen is gone is ignored.
	 */
	private boolean destroyed;

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safety_check_record);
		// Must run after setContentView, because injection looks the annotated ids up in the
		// inflated layout. It must also run before initView, initOnClick and analysis use the
		// fields.
		x.view().inject(this);
		Utils.onChangeTitle(this, R.color.tit_bule);
		initView();
		initOnClick();
		analysis();
	}

	@Override
	protected void onDestroy() {
		// Set before the dialog is dismissed, so any callback delivered after this point skips its
		// UI work.
		destroyed = true;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	private void initView() {
		iv_seting_back = (ImageView) findViewById(R.id.iv_seting_back);

	}

	private void initOnClick() {
		iv_seting_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SafetyCheckRecordActivity.this.finish();
			}
		});
	}



	private void showPop() {
		RelativeLayout sign_dialog = (RelativeLayout) LayoutInflater
				.from(SafetyCheckRecordActivity.this).inflate(
						R.layout.popwindow_direlog, null);
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(sign_dialog);
		((TextView) sign_dialog.findViewById(R.id.tv_popdialog)).setText("正在加载请稍后...");
	}

	public void analysis() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			// 添加请参数
			params.put("", "");
			// The record list is requested for the current user by appending BelteroApp.F_UserId
			// directly to the base path.
			String url = HttpNetUrl.new_CheckRecordGroup + BelteroApp.F_UserId;
			XUtil.Get(url, params, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {
					// Returning here keeps a reply for a finished screen from dismissing a dialog
					// or setting an adapter on a destroyed view.
					if (destroyed) {
						return;
					}
					// This dereferences the dialog field, which the code after XUtil.Get assigns
					// once the request has been issued.
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					Gson gson = new Gson();
					View_Safety_CheckRecordEntitybean bean = gson.fromJson(result, View_Safety_CheckRecordEntitybean.class);
					// bean.getData() may be null; in that case list_data becomes null and the
					// check below leaves the list without an adapter.
					list_data = bean.getData();
					Log.e("BNV", "onSuccess: " + result);

					// The size test holds for any non-null list, so an empty reply still gets an
					// adapter and shows an empty list.
					if (list_data != null && list_data.size() >= 0) {
						adapter = new MyAdapter();
						lv_name_kaoqin.setAdapter(adapter);
					}
				}

				@Override
				public void onError(Throwable throwable, boolean isOnCallback) {
					if (destroyed) {
						return;
					}
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					// The raw exception text is shown to the user, and the list keeps whatever
					// adapter it already had.
					Toast.makeText(SafetyCheckRecordActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {

				}

				@Override
				public void onFinished() {

				}
			});
			// Later calls reuse and reshow the existing dialog. The first call builds one, shows
			// it and then replaces its window content with the loading layout.
			if (dialog != null) {
				dialog.show();
			} else {
				RelativeLayout sign_dialog = (RelativeLayout) LayoutInflater.from(SafetyCheckRecordActivity.this).inflate(R.layout.popwindow_direlog, null);
				dialog = new AlertDialog.Builder(this).create();
				dialog.show();
				dialog.getWindow().setContentView(sign_dialog);
				((TextView) sign_dialog.findViewById(R.id.tv_popdialog)).setText("正在加载,请稍后...");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the static list_data on every call, so it reflects whatever list that field holds when
	 * the row is drawn.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list_data.size();
		}

		@Override
		public Object getItem(int position) {
			return list_data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated for every position and convertView is not reused;
			// inflation uses the context returned by BMapManager.
			View view = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.item_safety_check, null);
			TextView tv_CoName = (TextView) view.findViewById(R.id.tv_CoName);
			TextView tv_liaisons = (TextView) view.findViewById(R.id.tv_liaisons);
			TextView tv_liaisonsphone = (TextView) view.findViewById(R.id.tv_liaisonsphone);
			TextView tv_begindate = (TextView) view.findViewById(R.id.tv_begindate);
			TextView tv_enddate = (TextView) view.findViewById(R.id.tv_enddate);
			TextView tv_questionNumber = (TextView) view.findViewById(R.id.tv_questionNumber);
			TextView tv_hiddendangerNumber = (TextView) view.findViewById(R.id.tv_hiddendangerNumber);
			TextView tv_chargeman = (TextView) view.findViewById(R.id.tv_chargeman);
			TextView tv_member = (TextView) view.findViewById(R.id.tv_member);
			TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
			// Row numbers start at one: position 0 shows 1. and position 4 shows 5.
			tv_number.setText((position+1)+".");
			tv_CoName.setText(list_data.get(position).getTargetName());
			tv_liaisons.setText("联络人："+list_data.get(position).getLiaisons()+"");
			tv_liaisonsphone.setText("电话："+list_data.get(position).getLiaisonsmobile()+"");
			// Only the first ten characters of each date string are kept, for example just the
			// yyyy-MM-dd part of a longer timestamp. A string shorter than ten characters throws
			// StringIndexOutOfBoundsException, and a null one throws NullPointerException.
			tv_begindate.setText("开始日期："+list_data.get(position).getBeginDate().substring(0,10)+"");
			tv_enddate.setText("结束日期："+list_data.get(position).getEndDate().substring(0, 10));
			// Concatenation turns each value into text, so a null count or name shows as the word
			// null.
			tv_questionNumber.setText("问题建议数量："+list_data.get(position).getQuestionNumber()+"");
			tv_hiddendangerNumber.setText("安全隐患数量："+list_data.get(position).getHiddendangerNumber()+"");
			tv_chargeman.setText("检查组长："+list_data.get(position).getChargeman()+"");
			tv_member.setText("检查成员："+list_data.get(position).getMember()+"");
			LinearLayout bt_xiangqing = (LinearLayout) view.findViewById(R.id.bt_xiangqing);
			LinearLayout bt_bianji = (LinearLayout) view.findViewById(R.id.bt_bianji);

			bt_xiangqing.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The detail screen receives the record ID as a string, plus a flag that names
					// this screen as the caller.
					Intent intent = new Intent(SafetyCheckRecordActivity.this, SafetyCheckRecordDetailActivity.class);
					// position is final, so the listener captures the row it was built for; the ID
					// is read from list_data when the click happens.
					intent.putExtra("checkRecordId", list_data.get(position).getID().toString());
					intent.putExtra("flag", "SafetyCheckRecordActivity");
					startActivity(intent);
				}
			});

			bt_bianji.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{

				}
			});
			return view;
		}
	}
}
