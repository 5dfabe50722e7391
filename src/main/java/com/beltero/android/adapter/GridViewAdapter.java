package com.beltero.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.beltero.android.R;
import com.beltero.android.base.CommonAdapter;
import com.beltero.android.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 测点图片网格：每格一张本地图片，编辑状态（flage）下显示勾选框，勾选状态取自 listFlag
 */
public class GridViewAdapter extends CommonAdapter<String> {
    private boolean flage = false;//是否显示checkBox
    private List<Boolean> listFlag = new ArrayList<>();

    public GridViewAdapter(Context context, List<String> picList) {
        super(picList, context);
        for (int i = 0; i < picList.size(); i++) {//默认都不选中
            listFlag.add(false);
        }
    }

    public List<String> getPicList() {
        return getData();
    }

    public void setPicList(List<String> picList) {
        setData(picList);
    }

    public void setFlage(boolean flage) {
        this.flage = flage;
    }

    public List<Boolean> getListFlag() {
        return listFlag;
    }

    public void setListFlag(List<Boolean> listFlag) {
        this.listFlag = listFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_point_grid, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_point_grid);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb_point_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv.setImageBitmap(ImageViewUtil.readBitMap(getContext(), getItem(position)));
        holder.cb.setVisibility(flage ? View.VISIBLE : View.GONE);
        holder.cb.setChecked(listFlag.get(position));
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        CheckBox cb;
    }
}
