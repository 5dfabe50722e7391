/*
 * Lists the safety records in the static list TestGpsActivity.PingAn_list_data, with one row each
 * giving unit name, message, B and L values, card number, save time and target name. The fragment
 * holds the list reference in a field that the inner adapter reads for its count, items and rows.
 * Updata must follow onCreateView, since it takes the reference again and notifies an adapter that
 * only onCreateView creates.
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
import com.beltero.android.entity.bean.GPS_Safedata;

import java.util.List;

public class PingAnFragment extends FBaseFgmt{

    private List<GPS_Safedata> PingAn_list_data;
    private ListView listView;
    private PingAnAdapter anAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_gpstest_beidou,null);
        TestGpsActivity activity= (TestGpsActivity) getActivity();
        // Only the reference is copied. If the activity assigns a new list, the adapter keeps
        // showing the old one until Updata is called. A null list makes getCount throw.
        PingAn_list_data = TestGpsActivity.PingAn_list_data;
        listView= (ListView) view.findViewById(R.id.lv_fgmt_gpstest_beidou);
        // The adapter is made once for this fragment instance and attached to each view it creates.
        if(anAdapter==null){
            anAdapter = new PingAnAdapter();
        }
        listView.setAdapter(anAdapter);
        return view;
    }
    public void Updata(){
        TestGpsActivity activity= (TestGpsActivity) getActivity();
        PingAn_list_data = TestGpsActivity.PingAn_list_data;
        // notifyDataSetChanged makes the ListView query getCount and getView again, so added or
        // removed records show up.
        anAdapter.notifyDataSetChanged();
    }
    class PingAnAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return PingAn_list_data.size();
        }

        @Override
        public Object getItem(int i) {
            return PingAn_list_data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions serve as ids, so they are stable only while the list keeps the same order.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view=LayoutInflater.from(getContext()).inflate(R.layout.item_pingan,null);
            TextView dw_name=(TextView)view.findViewById(R.id.dwname);
            TextView pinganinformation=(TextView)view.findViewById(R.id.information);
            TextView latitude=(TextView)view.findViewById(R.id.latitude);
            TextView longitude=(TextView)view.findViewById(R.id.longitude);
            TextView machinecode=(TextView)view.findViewById(R.id.machinecode);
            TextView savetime=(TextView)view.findViewById(R.id.savetime);
            TextView targetname=(TextView)view.findViewById(R.id.targetname);

            // The unit name, message, card number and save time labels follow the same pattern as
            // the B and L lines. Each fixed prefix is joined to the record's getter result, which
            // shows as "null" when that result is null.
            dw_name.setText("单位名称:"+PingAn_list_data.get(i).getCoName());
            pinganinformation.setText("平安信息:"+PingAn_list_data.get(i).getMsgContent());
            latitude.setText("纬度:"+PingAn_list_data.get(i).getB());
            longitude.setText("经度:"+PingAn_list_data.get(i).getL());
            machinecode.setText("北斗卡号:"+PingAn_list_data.get(i).getCardNumber());
            savetime.setText("保存时间:"+PingAn_list_data.get(i).getServerTime());
            targetname.setText("targetname:"+PingAn_list_data.get(i).getTargetName());
            return view;

        }
    }
}
