/*
 * Lists work groups from two parallel string lists. data holds the entries, and each entry's text
 * before the first "-" is the group name; txdlist holds a declaration status for each row.
 * getCount follows data while getView reads txdlist at the same position, so txdlist must be at
 * least as long as data. Status "0" or the text "null" shows 否, and "1" or "2" shows 是.
 */
package com.beltero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltero.android.R;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private List<String> txdlist;
    private List<String> data;
    private LayoutInflater inflater;
    TextView tvTeamName;//工作组名称
    TextView tvPrincipal;//负责人
    TextView tvPhoneNum;//联系电话
    TextView tvIsReport;//是否申报
    String isRegister = null;//工作组申报

    public List<String> getTxdlist() {
        return txdlist;
    }

    public void setTxdlist(List<String> txdlist) {
        this.txdlist = txdlist;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public CollectAdapter(List<String> list, List<String> mData, Context mContext) {
        this.txdlist = list;
        this.data = mData;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_wg_collect, null);
        tvTeamName = (TextView) view.findViewById(R.id.tv_collect_team_name);
        tvPrincipal = (TextView) view.findViewById(R.id.tv_collect_principal);
        tvPhoneNum = (TextView) view.findViewById(R.id.tv_collect_phonenum);
        tvIsReport = (TextView) view.findViewById(R.id.tv_collect_isreport);

        //工作组名称
        if (data.size() > 0) {
            // split returns the whole string when there is no dash, so "GroupA-x" shows "GroupA"
            // and "GroupA" shows itself.
            String[] na = data.get(position).split("-");
            tvTeamName.setText(na[0]);
        }
        isRegister = txdlist.get(position);
        // Putting the literal first handles a null entry without throwing; null and codes such as
        // "3" match neither branch and leave the layout's default text.
        if ("0".equals(isRegister) || "null".equals(isRegister)) {
            tvIsReport.setText("否");
        } else if ("1".equals(isRegister) || "2".equals(isRegister)) {
            tvIsReport.setText("是");
        }
        return view;
    }
}
