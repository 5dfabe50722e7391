package com.beltero.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.CommonAdapter;

import java.util.List;

/**
 * 模糊搜索结果，每行一条文字
 */
public class ListMapSeacherAdapter extends CommonAdapter<String> {

    public ListMapSeacherAdapter(Context context, List<String> list) {
        super(list, context);
    }

    public void setList(List<String> list) {
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_list_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_list_text)).setText(getItem(position));
        return convertView;
    }
}
