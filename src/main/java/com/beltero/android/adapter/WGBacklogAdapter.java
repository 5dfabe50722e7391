/*
 * Fills each row of a pending-task detail list from one WGBacklogListBean. A row shows the team
 * name, the principal's name, a mobile number and a yes/no reported flag. The team name is the
 * part of xmmc before the first "-", and the reported flag is derived from txdz. A ViewHolder
 * stored in the row's tag lets recycled rows skip findViewById. The same list goes to
 * CommonAdapter and is kept in mData, which getView reads.
 */
package com.beltero.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.CommonAdapter;
import com.beltero.android.entity.WGBacklogDataBean;

import java.util.List;

/**
 *
 * 待办任务  详情  item的 adapter
 */

public class WGBacklogAdapter extends CommonAdapter{

    private List<WGBacklogDataBean.VJkConfirmDtoListBean.WGBacklogListBean> mData;
    private Context mContext;

    public WGBacklogAdapter(List<WGBacklogDataBean.VJkConfirmDtoListBean.WGBacklogListBean> data, Context context) {
        super(data, context);
        mContext = context;
        mData = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 缓存优化  创建一个viewhodler 用于缓存
        ViewHolder holder;
        // A holder is created only when a new row is inflated. A recycled row brings its holder
        // back through getTag.
        if (convertView == null){
            holder = new ViewHolder();

        convertView = View.inflate(mContext,R.layout.item_wg_backlog,null);

         holder.tvTeamName = convertView.findViewById(R.id.tv_wg_backlog_team_name);
            holder.tvPrincipal = convertView.findViewById(R.id.tv_wg_backlog_principal);
            holder.tvPhoneNum = convertView.findViewById(R.id.tv_wg_backlog_phonenum);
            holder.tvIsReport = convertView.findViewById(R.id.tv_wg_backlog_isreport);

            convertView.setTag(holder);//绑定ViewHolder
        }else {
            //复用
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty list the row is returned without filling its text views.
        if (mData.size() > 0) {
            // 多级数据  把返回的  xmmc字段 获取
            String str = mData.get(position).getXmmc();
            // split("-") takes the first segment: "TeamA-Site3" gives "TeamA", and a value with no
            // "-" is used whole.
            String[] name = str.split("-");

            holder.tvTeamName.setText(name[0]);
            Log.e("WGBacklogAdapter", "name===============" + name[0].toString());

            holder.tvPrincipal.setText(mData.get(position).getName());
            Log.e("WGBacklogAdapter", "name===============" + mData.get(position).getName());
            holder.tvPhoneNum.setText(mData.get(position).getMobile());
            Log.e("WGBacklogAdapter", "name===============" + mData.get(position).getMobile());

            // txdz is a string flag, compared below against "0", "1", "2" and the literal "null".
            String isRegister = mData.get(position).getTxdz();

            Log.e("WGBacklogAdapter", "name===============" + mData.get(position).getTxdz());


            // The literal string "null" counts as not reported, like "0"; "1" and "2" count as
            // reported. Any other value shows no text, so a recycled row does not keep what the
            // previous item set.
            if ("0".equals(isRegister) || "null".equals(isRegister)) {
                holder.tvIsReport.setText("否");
            } else {
                if ("1".equals(isRegister) || "2".equals(isRegister)) {
                    holder.tvIsReport.setText("是");
                } else {
                    holder.tvIsReport.setText("");
                }
            }
        }
        return convertView;
    }

    /**
     * The holder caches the four text views of one row, so binding only sets their text.
     */
    class ViewHolder{
        TextView tvTeamName;
        TextView tvPrincipal;
        TextView tvPhoneNum;
        TextView tvIsReport;
    }
}
