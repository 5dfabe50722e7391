/*
 * Shows a point's images, received as the parcelable "pic" list, in a grid with an edit mode for
 * deleting several at once. Outside edit mode a tap opens GalleryActivity at that index. In edit
 * mode a tap toggles that image's flag in listFlag. Delete removes the flagged images' database
 * records through UserManager and their files through FileUtil. It then rebuilds the path and flag
 * lists and returns to normal mode. The grid uses 3 columns in portrait and 5 in landscape, and
 * the count is set again on configuration change.
 */
package com.beltero.android.activity.Point;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.adapter.GridViewAdapter;
import com.beltero.android.adapter.ImageAdapter;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridViewActivity extends Activity {
	/**
	 * imgList, list and listFlag run in parallel, so index i in each refers to the same image; the
	 * delete handler depends on this.
	 */
	List<PointFileTab> imgList = new ArrayList<PointFileTab>();
	List<PointFileTab> delList = new ArrayList<PointFileTab>();
	private int imageCol = 3;
	List<String> list = null;
	/**
	 * True while edit mode is on; it decides whether a tap toggles a flag or opens the gallery.
	 */
	private boolean flage = false;
	GridView gridView;
	GridViewAdapter adapter;
	TextView tv_list_act_edit;
	TextView tv_list_act_checkall;
	TextView tv_list_act_deletall;
	UserManager userManager = UserManager.getUserManager(this);
	ImageView fan_Back;
	boolean editFlag = false;
	List<Boolean> listFlag = new ArrayList<Boolean>();
	/**
	 * True means the next check-all click selects everything, and false means it clears
	 * everything.
	 */
	private boolean checkAllFlag = true;
	private int checkNum;
	private DisplayMetrics dm;
	private String pointId;
	private String fileWay;
	String id;
	String actFlag ;
	 AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (flage) {
				// Flips only the tapped image's flag, for example from false to true, and hands
				// the list back to the adapter so it redraws.
				listFlag.set(position, !listFlag.get(position));
				adapter.setListFlag(listFlag);
				adapter.notifyDataSetInvalidated();
			} else {
				Intent intent = new Intent();
				intent.setClass(GridViewActivity.this, GalleryActivity.class);
				// The position is in the reversed order built in onCreate.
				intent.putExtra("position", position);
				intent.putExtra("pointId", pointId);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_gridview);
		Utils.onChangeTitle(this, R.color.tit_bule);//状态栏
		
		gridView = (GridView) findViewById(R.id.id_more_imag);
		initView();
		Bundle bundle = getIntent().getExtras();
		  pointId = bundle.getString("pointId");
		  actFlag = bundle.getString("act");
		  imgList = bundle.getParcelableArrayList("pic");
		  // The list is reversed before the path and flag lists are built, so every later index
		  // refers to this reversed order.
		  Collections.reverse(imgList);
		  list = new ArrayList<String>();
	      for(PointFileTab img:imgList){
	    	  list.add(img.getFileWay());
	    	  // One false flag is added per image, which keeps listFlag the same length as list.
	    	  listFlag.add(false);
	      }
		adapter = new GridViewAdapter(this, list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(listener);
		// checkOrientation runs after gridView is found, because it sets the column count on that
		// view.
		checkOrientation();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Log.e("TAG", "onCreate: "+adapter.getPicList().toString() );
	}

	private void initView() {
		tv_list_act_edit=(TextView)findViewById(R.id.tv_list_act_edit);
		tv_list_act_deletall=(TextView)findViewById(R.id.tv_list_act_deletall);
		fan_Back=(ImageView) findViewById(R.id.fan_Back);
		// Edit hides itself and shows check-all and delete. tv_list_act_checkall is read only when
		// the button is clicked, and by then it has been assigned just below.
		tv_list_act_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv_list_act_edit.setVisibility(View.GONE);
				tv_list_act_checkall.setVisibility(View.VISIBLE);
				tv_list_act_deletall.setVisibility(View.VISIBLE);
					flage =true;
					adapter.setFlage(flage);
					adapter.notifyDataSetChanged();
			}
		});
		tv_list_act_checkall=(TextView)findViewById(R.id.tv_list_act_checkall);
		tv_list_act_checkall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		//checkAllFlag 第一次为true
				if (checkAllFlag) {
					Log.e("TAG", "onClick: = "+checkAllFlag );
					// When checkAllFlag is true, !checkAllFlag is false, so the expression gives
					// false; the next click then takes the clearing branch.
					checkAllFlag =!checkAllFlag?true:false;//第一次点击checkAllFlag 为false
					for (int i = 0; i < list.size(); i++) {
						adapter.getListFlag().set(i, true);
					}
					checkNum=imgList.size();
				} else {
					Log.e("TAG", "onClick: = "+checkAllFlag );
					// When checkAllFlag is false, the expression gives true, so clicks alternate
					// between selecting all and clearing all.
					checkAllFlag =checkAllFlag?false:true;//第一次取消checkAllFlag 为true
					for (int i = 0; i < list.size(); i++) {
						adapter.getListFlag().set(i, false);
					}
					checkNum=0;
				}
				adapter.notifyDataSetInvalidated();
			}
		});
		fan_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.setFlage(false);
				// The back icon returns RESULT_OK with no data.
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
		tv_list_act_deletall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flagged records are collected by index from imgList, which relies on the
				// flags and imgList sharing the same order.
				delList.clear();
				for (int i = 0; i < adapter.getListFlag().size(); i++) {
					if( adapter.getListFlag().get(i)){  //删除被选中的图片
						delList.add(imgList.get(i));
					}
				}
				if (delList!=null) {
					for (int i = 0; i < delList.size(); i++) {
						fileWay = delList.get(i).getFileWay();
						id = delList.get(i).getID();
						// Each selected record is removed from the database by file path and ID,
						// and then its file is deleted.
						userManager.deletePointTabByFileWay(fileWay,id);
						FileUtil.deleFol(fileWay);
					}
					Log.e("TAG", "onClick: "+delList.toString());
					// The deleted records are dropped from imgList, and the path list is rebuilt
					// from what remains.
					imgList.removeAll(delList);
					Log.e("imgList",imgList.toString());
					list = new ArrayList<String>();//用于刷新adapter的list
					for(PointFileTab img:imgList){
						list.add(img.getFileWay());
					}
					adapter.setPicList(list);
				}
				//重新刷新 listFlag,adapter中的
				listFlag.clear();;
				for (int i = 0; i < imgList.size(); i++) {
					listFlag.add(false);
				}
				adapter.setListFlag(listFlag);
				// Selection, edit mode and the buttons are reset, so the next check-all click
				// selects all again.
				checkAllFlag = true;
				flage = false;
				adapter.setFlage(flage);
				adapter.notifyDataSetInvalidated();
				tv_list_act_edit.setVisibility(View.VISIBLE);
				tv_list_act_checkall.setVisibility(View.GONE);
				tv_list_act_deletall.setVisibility(View.GONE);
			}
		});
	}



	/**
	 * 动态变换横竖屏：横屏5列，竖屏为3列
	 */
	private void checkOrientation() {
		// Any orientation other than landscape or portrait keeps the previous column count.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
			imageCol = 5;
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
			imageCol = 3;
		}
		gridView.setNumColumns(imageCol);
	}

	/**
	 * 重写onConfigurationChanged改变gridView的列数
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			checkOrientation();
			// The adapter is set again after the column count changes so the grid rebuilds its
			// item views; any exception is printed and ignored.
			gridView.setAdapter(adapter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
