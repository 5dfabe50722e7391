/*
 * Shows one row per province entry, with the province name and its count. Rows are inflated anew
 * for each bind, and the list must be set, either by the two-argument constructor or by setList,
 * before getCount is called.
 */
package com.beltero.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.entity.DanWeiSheng;

import java.util.List;

public class ListViewAdapter5 extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;//布局装载器对象
    private List<DanWeiSheng.ArrayBean> list;

    /**
     * Stores only the inflater and the list; rows need nothing else.
     */
    public ListViewAdapter5(Context context, List<DanWeiSheng.ArrayBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Leaves list null until setList is called.
     */
    public ListViewAdapter5(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<DanWeiSheng.ArrayBean> getList() {
        return list;
    }

    public void setList(List<DanWeiSheng.ArrayBean> list) {
        this.list = list;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view recycling is done; every call inflates a new lv_itemsse_sheng row.
        View view=inflater.inflate(R.layout.lv_itemsse_sheng,null);
        TextView list_sheng_name=(TextView)view.findViewById(R.id.list_sheng_name);
        TextView list_sheng_shu=(TextView)view.findViewById(R.id.list_sheng_shu);
        Log.e("qiao",""+list.size());
        Log.e("qiao",list.get(position).getProvince());
        list_sheng_name.setText(list.get(position).getProvince());
        // The count is concatenated to an empty string so that setText receives text and not an
        // int resource id.
        list_sheng_shu.setText(""+list.get(position).getNum());
        return view;
    }
}
