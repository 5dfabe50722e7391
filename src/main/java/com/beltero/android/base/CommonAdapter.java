package com.beltero.android.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表adapter基类，子类只写getView
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private List<T> data;
    private Context context;

    public CommonAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 换成新数据并刷新列表
     */
    public void upDataAll(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
