/*
 * Lists the message records in the static list TestGpsActivity.Dx_list_data, showing content,
 * receiving and sending card numbers, server time and sender name for each row. onCreateView
 * stores the list reference and attaches one adapter, which reads that field. Updata refreshes the
 * reference and calls notifyDataSetChanged, so it depends on onCreateView having created the
 * adapter first.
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
import com.beltero.android.entity.bean.GPS_Messagedata;

import java.util.List;

public class DuanxinFragment extends FBaseFgmt {

    private ListView listView;
    private DanxinAdapter danxinAdapter;
    private List<GPS_Messagedata> Dx_list_data;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  =  inflater.inflate(R.layout.fragment_gpstest_beidou,null);
        listView = (ListView) view.findViewById(R.id.lv_fgmt_gpstest_beidou);
        TestGpsActivity activity= (TestGpsActivity) getActivity();
        // The field and the static field point to the same list until the activity assigns a new
        // one. The list must be non-null because getCount calls size() on it.
        Dx_list_data = TestGpsActivity.Dx_list_data;
        if(danxinAdapter==null){
            danxinAdapter = new DanxinAdapter();
        }
        listView.setAdapter(danxinAdapter);

        return  view;
    }

    public void Updata(){
        TestGpsActivity activity= (TestGpsActivity) getActivity();
        Dx_list_data = TestGpsActivity.Dx_list_data;
        danxinAdapter.notifyDataSetChanged();
    }

    class DanxinAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return Dx_list_data.size();
        }

        @Override
        public Object getItem(int i) {
            return Dx_list_data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the row position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view=LayoutInflater.from(getContext()).inflate(R.layout.item_duanxin,null);
            TextView content=(TextView)view.findViewById(R.id.content);
            TextView distmachinecode=(TextView)view.findViewById(R.id.distmachinecode);
            TextView serverdate=(TextView)view.findViewById(R.id.serverdate);
            TextView srcmachinecode=(TextView)view.findViewById(R.id.srcmachinecode);
            TextView srcname=(TextView)view.findViewById(R.id.srcname);

            // Every row gets a newly inflated item_duanxin view. Each label is a fixed prefix
            // followed by the record's value, and a null value shows as "null".
            content.setText("短信内容:"+Dx_list_data.get(i).getContent());
            distmachinecode.setText("接收设备卡号:"+Dx_list_data.get(i).getReceiveCardNumber());
            serverdate.setText("服务器时间:"+Dx_list_data.get(i).getServerTime());
            srcmachinecode.setText("发送设备卡号:"+Dx_list_data.get(i).getSendCardNumber());
            srcname.setText("发送设备名称:"+Dx_list_data.get(i).getSendTargetName());
            return view;

        }
    }
}
