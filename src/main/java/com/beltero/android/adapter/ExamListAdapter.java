/*
 * Binds a list of MarkerInfo records to rows of the examination pop-up list, filling text fields
 * for name, speed, status, heading, coordinates, date, time, unit and work group. Either
 * constructor may be used; with the context-only one, setList must supply the list before the
 * adapter is shown, because getCount reads list.size(). Each bound row also gets two click
 * handlers: one opens AuditDetailsActivity on a web page for the record's project id, and one
 * checks that the record has coordinates for navigation.
 */
package com.beltero.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.activity.WorkGroup.AuditActivity.AuditDetailsActivity;
import com.beltero.android.entity.MarkerInfo;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.utils.LatLogUtil;

import java.util.List;

/**
 * Rows are built from the list field on every bind, so replacing it through setList and then
 * notifying the view is how new data reaches the screen.
 */
public class ExamListAdapter extends BaseAdapter {
    List<MarkerInfo> list;
    Context context;
    LayoutInflater inflater;

    public ExamListAdapter(List<MarkerInfo> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<MarkerInfo> getList() {
        return list;
    }

    /**
     * Leaves list null, so getCount, getItem and getView would fail until setList is called.
     */
    public ExamListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
}

    public void setList(List<MarkerInfo> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycles an existing row view when one is passed in; the child lookups below still run
        // on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popwindow_examlist_layout, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_pop_info_name);
        TextView tv_v = (TextView) convertView.findViewById(R.id.tv_pop_info_ver);
        TextView tv_staut = (TextView) convertView.findViewById(R.id.tv_pop_info_staut);
        TextView tv_orientation = (TextView) convertView.findViewById(R.id.tv_pop_info_orientation);
        TextView tv_lat = (TextView) convertView.findViewById(R.id.tv_pop_info_lat);
        TextView tv_log = (TextView) convertView.findViewById(R.id.tv_pop_info_log);
        TextView tv_day = (TextView) convertView.findViewById(R.id.tv_pop_info_day);
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_pop_info_time);
        TextView tv_uint = (TextView) convertView.findViewById(R.id.tv_pop_info_uint);
        TextView tv_workgroup = (TextView) convertView.findViewById(R.id.tv_pop_info_workguroup);
        TextView tv_xiangqing = (TextView) convertView.findViewById(R.id.pop_info_xiangqing);
        LinearLayout iv_daohang = (LinearLayout) convertView.findViewById(R.id.iv_pop_info_daohang);

        // Shows the name followed by the BD SIM id in parentheses, for example "Truck 3(12345)".
        tv_name.setText(list.get(position).getName().toString() + "(" + list.get(position).getBdSimId().toString() + ")");
        tv_v.setText(list.get(position).getVelocity());
        tv_staut.setText(list.get(position).getStuat());
        tv_orientation.setText(list.get(position).getOrientation());
        // Displayed coordinates come from the "old" latitude and longitude fields, passed through
        // LatLogUtil.convertDFM with true; the navigation handler below reads the other pair of
        // fields.
        tv_lat.setText(LatLogUtil.convertDFM(list.get(position).getLatitudeold(), true));
        tv_log.setText(LatLogUtil.convertDFM(list.get(position).getLogitudeold(), true));
        tv_day.setText(list.get(position).getDate());
        tv_time.setText(list.get(position).getTime());
        tv_uint.setText(list.get(position).getUnit());
        tv_workgroup.setText(list.get(position).getWorkGroup());
        // Listeners are reattached on every bind so that a recycled row acts on its current
        // position and not on the one it was first built for.
        tv_xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//项目名称明细
                Intent intent = new Intent(context, AuditDetailsActivity.class);
                // The page address is the shared H5 base plus a fixed path, with the record's xmid
                // as id, page 1, page size 3 and an empty F_RealName; it reaches the activity as
                // the "url" extra.
                String url = HttpNetUrl.H5_NEW_HTTPURL + "/pages/xmxxbDealitsOk.html?id=" + list.get(position).getXmid() + "&pagenum=1&pagesize=3&F_RealName=";
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });

        iv_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//设置导航
                String nai_lat = list.get(position).getLatitude();
                String nai_log = list.get(position).getLogitude();
                // A toast appears when either the latitude or the longitude of the record is null.
                if (nai_lat == null || nai_log == null) {
                    Toast.makeText(context, "经纬度数据不完整", Toast.LENGTH_LONG).show();
                }
            }
        });


        return convertView;
    }
}
