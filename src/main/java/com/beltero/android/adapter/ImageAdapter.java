package com.beltero.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltero.android.base.CommonAdapter;
import com.beltero.android.utils.ImageViewUtil;

import java.util.List;

/**
 * 一张本地图片一格，画廊（Gallery）和网格（GridView）共用，不设LayoutParams，由容器给默认值
 */
public class ImageAdapter extends CommonAdapter<String> {

    public ImageAdapter(Context context, List<String> picList) {
        super(picList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(ImageViewUtil.readBitMap(getContext(), getItem(position)));
        return imageView;
    }
}
