package com.beltero.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.CommonAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 手机里的音频：每行一个文件名
 */
public class VoiceListViewAdapter extends CommonAdapter<String> {

    public VoiceListViewAdapter(Context context) {
        super(new ArrayList<String>(), context);
    }

    public void setListData(List<String> listData) {
        setData(listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_list_text, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_list_text)).setText(new File(getItem(position)).getName());
        return convertView;
    }
}
