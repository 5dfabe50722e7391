package com.beltero.android.adapter;

import android.content.Context;

import java.util.List;

/**
 * 搜索历史列表，每行一条历史记录的名称
 */
public class SeacherHistoryAdapter extends ListViewAdapter3 {

    public SeacherHistoryAdapter(List<String> list, Context context) {
        super(context, list);
    }
}
