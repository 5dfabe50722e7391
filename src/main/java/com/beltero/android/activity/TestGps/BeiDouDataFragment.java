/*
 * Shows the records in the static list TestGpsActivity.list_data as a ListView, with each row
 * giving card number, server time and the B and L values. onCreateView takes the list reference
 * and attaches the adapter. Updata takes the reference again and redraws, so it needs onCreateView
 * to have run first.
 */
package com.beltero.android.activity.TestGps;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.FBaseFgmt;
import com.beltero.android.entity.bean.GPS_SOSContactdata;

import java.util.List;

public class BeiDouDataFragment extends FBaseFgmt {

    ListView listView;
    List<GPS_SOSContactdata> list_data;
    GpsTestAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

         View view =  inflater.inflate(R.layout.fragment_gpstest_beidou,null);
        // The static list must already be non-null here, because getCount calls size() on it as
        // soon as the ListView lays out.
        list_data = TestGpsActivity.list_data;
        listView= (ListView) view.findViewById(R.id.lv_fgmt_gpstest_beidou);
        if(adapter==null){
            adapter = new GpsTestAdapter();
        }
        listView.setAdapter(adapter);
        return view;
    }

    public void Updata(){

        list_data = TestGpsActivity.list_data;
        adapter.notifyDataSetChanged();
    }

    class GpsTestAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list_data.size();
        }

        @Override
        public Object getItem(int i) {
            return list_data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates item_gpstest and fills its four TextViews from record i. A null
            // value is shown as the text "null" by string concatenation.
            view=LayoutInflater.from(getContext()).inflate(R.layout.item_gpstest,null);
            TextView tv_mach=(TextView)view.findViewById(R.id.tv_mach);
            TextView tv_locd=(TextView)view.findViewById(R.id.tv_locd);
            TextView tv_lat=(TextView)view.findViewById(R.id.tv_lat);
            TextView tv_log=(TextView)view.findViewById(R.id.tv_log);

            tv_mach.setText("北斗卡号:"+list_data.get(i).getCardNumber());
            tv_locd.setText("存入时间:"+list_data.get(i).getServerTime());
            tv_lat.setText("纬度:"+list_data.get(i).getB());
            tv_log.setText("经度:"+list_data.get(i).getL());
            return view;

        }
    }
}
