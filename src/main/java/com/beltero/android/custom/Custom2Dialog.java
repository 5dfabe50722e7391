/*
 * A dialog that lists JieChudata items by their item name in a ListView and reports taps through a
 * caller-supplied item click listener. setList stores the list and attaches an adapter that reads
 * it on each query. The list must be set before the dialog shows its rows.
 */
package com.beltero.android.custom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.entity.bean.JieChudata;

import java.util.List;

public class Custom2Dialog extends Dialog {
	private List<JieChudata> list;
	private ListView editText;
	private Context context;
	private AlarmTypeAdapter alarmTypeAdapter;
	public Custom2Dialog(Context context) {
		super(context);
		this.context = context;
		setContentView(R.layout.alarm_alertdialog1);

		setCustomDialog();
	}

	private void setCustomDialog() {
		editText = (ListView) findViewById(R.id.number);
	}

	public List<JieChudata> getList() {
		return list;
	}

	public void setList(List<JieChudata> list) {
		this.list = list;
		// The first call creates and attaches the adapter. Later calls only notify it, because it
		// reads the list field, which now holds the new list. A null list then fails in getCount.
		if(alarmTypeAdapter == null){
			alarmTypeAdapter = new AlarmTypeAdapter();
			editText.setAdapter(alarmTypeAdapter);
		}else{
			alarmTypeAdapter.notifyDataSetChanged();
		}
	}

	@Nullable
	@Override
	public Window getWindow() {
		return super.getWindow();
	}


	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}
	
	public void setListViewOnItemClickLinser(AdapterView.OnItemClickListener linser){
		editText.setOnItemClickListener(linser);
	}
	
	class AlarmTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id equals the position, so a click listener's position indexes straight into the
			// list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is built on every call and convertView is never reused. Width and
			// height are in pixels, and the text size is 18 sp.
			TextView textView = new TextView(context);
			textView.setWidth(260);
			textView.setHeight(100);
			textView.setTextSize(18);
			textView.setText(list.get(position).getF_itemname());
			textView.setPadding(15, 10, 0, 10);
			return textView;
		}
	}

}
