/*
 * Lists the alarm records held in the static list TestGpsActivity.BaoJ_list_data, one inflated row
 * per record. onCreateView copies the list reference into a field and attaches the inner adapter,
 * which reads that field for the count, the items and the rows. Updata re-reads the static field
 * and redraws the list, so it must run only after onCreateView has created the adapter.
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

public class BaojingFragment extends FBaseFgmt{

    private  List<GPS_Safedata> Bj_list_data;
    private ListView listView;
    private BaoJingAdapter baoJingAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_gpstest_beidou,null);
        TestGpsActivity activity= (TestGpsActivity) getActivity();
        // Only the reference is kept, so a list the activity later replaces is seen only after
        // Updata runs. The list must be non-null, since getCount calls size() on it.
        Bj_list_data = TestGpsActivity.BaoJ_list_data;
        listView= (ListView) view.findViewById(R.id.lv_fgmt_gpstest_beidou);
        if(baoJingAdapter==null){
            baoJingAdapter = new BaoJingAdapter();
        }
        listView.setAdapter(baoJingAdapter);
        return view;
    }
    public void Updata(){
        TestGpsActivity activity= (TestGpsActivity) getActivity();
        Bj_list_data = TestGpsActivity.BaoJ_list_data;
        // notifyDataSetChanged makes the ListView call getCount and getView again, so the rows
        // match the list as it is now.
        baoJingAdapter.notifyDataSetChanged();
    }
    class BaoJingAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return Bj_list_data.size();
        }

        @Override
        public Object getItem(int i) {
            return Bj_list_data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, so a row's id changes when records ahead of it
            // are added or removed.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view=LayoutInflater.from(getContext()).inflate(R.layout.item_baojing,null);
            TextView tv_locd=(TextView)view.findViewById(R.id.ladtuet);
            TextView dwname=(TextView)view.findViewById(R.id.dwname);
            TextView tv_lat=(TextView)view.findViewById(R.id.logduet);
            TextView information=(TextView)view.findViewById(R.id.information);
            TextView machinecode=(TextView)view.findViewById(R.id.machinecode);
            TextView savetime=(TextView)view.findViewById(R.id.savetime);
            TextView targetname=(TextView)view.findViewById(R.id.targetname);

            dwname.setText("单位名称:"+Bj_list_data.get(i).getCoName());
            information.setText("报警信息:"+Bj_list_data.get(i).getMsgContent());
            machinecode.setText("北斗卡号:"+Bj_list_data.get(i).getCardNumber());
            savetime.setText("保存时间:"+Bj_list_data.get(i).getServerTime());
            // The B value goes to the view with id ladtuet and the L value to the one with id
            // logduet. Each text is a fixed label joined to the getter's result, and a null result
            // shows as "null".
            tv_locd.setText("纬度:"+Bj_list_data.get(i).getB());
            tv_lat.setText("经度:"+Bj_list_data.get(i).getL());
            targetname.setText("targetname:"+Bj_list_data.get(i).getTargetName());
            return view;

        }
    }
}
