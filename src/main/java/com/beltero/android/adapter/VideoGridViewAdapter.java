package com.beltero.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.base.CommonAdapter;
import com.beltero.android.entity.VoiceBenDi;
import com.beltero.android.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机里的视频：缩略图加标题
 */
public class VideoGridViewAdapter extends CommonAdapter<VoiceBenDi> {

    public VideoGridViewAdapter(Context context) {
        super(new ArrayList<VoiceBenDi>(), context);
    }

    public void setListData(List<VoiceBenDi> listData) {
        setData(listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_more_video, null);
            convertView.findViewById(R.id.more_video_check_btn).setVisibility(View.GONE);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_more_video_item);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_more_video_name);
        iv.setImageBitmap(FileUtil.getVideoThumbnail(getItem(position).getFilename()));
        tv.setText(getItem(position).getFiletitle());
        return convertView;
    }
}
