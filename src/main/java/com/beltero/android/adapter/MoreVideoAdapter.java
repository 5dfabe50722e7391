/*
 * Shows a grid or list of point video files, each with a thumbnail built from its file path, its
 * file name and an optional check box. In selection mode, set through setFlage, tapping a row or
 * its box flips that position's entry in listFlag. Outside selection mode, a tap sends a Handler
 * message with what 1 and the row position under "poi", so the owner of the handler opens the
 * video. The list passed to the constructor is reversed in place, which reorders the caller's own
 * list as well.
 */
package com.beltero.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.utils.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreVideoAdapter extends BaseAdapter {
    private List<PointFileTab> mList1;//更多视频资源

    private Context context;
    /**
     * Selection mode: controls the check box visibility and what a row tap does.
     */
    private boolean flage = false;//是否拥有checkBox
    /**
     * Checked state per row position; it starts with one false per item and is not resized by
     * setmList, so a new list needs a matching setListFlag.
     */
    List<Boolean> listFlag = new ArrayList<>();
    /**
     * Receives the open-video message; it must be set before a tap happens outside selection mode.
     */
    Handler handler;//设置handler 传递视频资源的点击消息

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 构造方法
     *
     * @param mList
     */
    public MoreVideoAdapter(List<PointFileTab> mList, Context context,Handler handler) {
        this.handler = handler;
        this.mList1 = mList;
        this.context = context;
        // Flags are all false, so building them before the list is reversed does not matter.
        for (PointFileTab pointFileTab : mList) {//默认都不被选中
            listFlag.add(false);
        }
        // The list is reversed in place, so for [a, b, c] row 0 shows c, and the caller's list
        // reads [c, b, a] as well.
        Collections.reverse(mList1);
    }

    //设置新数据
    public void setmList(List<PointFileTab> list) {
        // The new list is used in the order given; unlike the constructor, it is not reversed.
        this.mList1 = list;
        Log.e("TAG","mList1.size: "+ mList1.size());
    }
    //清空数据
    public void clearData(){
        // Clears the stored list object itself, which after construction is the caller's list.
        mList1.clear();
    }


    public boolean isFlage() {
        return flage;
    }

    public void setFlage(boolean flage) {
        this.flage = flage;
    }

    public List<Boolean> getListFlag() {
        return listFlag;
    }

    /**
     * Copies the given values into the existing flag list, so the reference handed out by
     * getListFlag stays valid.
     */
    public void setListFlag(List<Boolean> listFlag) {
        this.listFlag.clear();
        this.listFlag.addAll(0, listFlag);

    }

    @Override
    public int getCount() {
        return mList1.size();
    }

    @Override
    public Object getItem(int position) {
        return mList1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Standard holder pattern: child views are looked up once per inflated row and reused when
        // the row is recycled.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_more_video, null);
            viewHolder.videoImageView = (ImageView) convertView.findViewById(R.id.iv_more_video_item);
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.more_video_check_btn);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_more_video_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mList1.size() > 0) {
            /**获取视频缩略图*/
            String path = mList1.get(position).getFileWay();
            FileUtil f = new FileUtil();
            // The thumbnail is built from the file on every bind, including when a row is
            // recycled.
            Bitmap bitmap = f.getVideoThumbnail(path);
            /**视频缩略图加载进imageview*/
            viewHolder.videoImageView.setImageBitmap(bitmap);
            if (flage) {
                viewHolder.cb.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cb.setVisibility(View.GONE);
            }
            // The box toggles its own checked state on click, so only the flag needs updating
            // here.
            viewHolder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listFlag.set(position, !listFlag.get(position));
                    Log.e("TAG", "cb.setOnClickListener: " + listFlag.toString());
                }
            });
            // A final copy of the holder is needed for the anonymous listener below to reach the
            // check box.
            final ViewHolder holder = viewHolder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flage) {
                        listFlag.set(position, !listFlag.get(position));
                        // A row tap changes the flag without touching the box, so the box is
                        // updated here to match.
                        holder.cb.setChecked(listFlag.get(position));
                        Log.e("TAG", "convertView.setOnClickListener: " + listFlag.toString());
                    } else {
                        //打开视频
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bd = new Bundle();
                        // The position is an index into the list as it is currently ordered, which
                        // after construction is the reversed order.
                        bd.putInt("poi", position);
                        msg.setData(bd);
                        handler.sendMessage(msg);

                    }
                }
            });
            // Restores the checked state for this position, because a recycled row may still show
            // the state of the item it held before.
            viewHolder.cb.setChecked(listFlag.get(position));
        } else {
            Toast.makeText(context, "没有更多视频资源！", Toast.LENGTH_LONG).show();
        }
        viewHolder.tv_name.setText(mList1.get(position).getFileName());
        return convertView;
    }

    class ViewHolder {
        ImageView videoImageView;
        CheckBox cb;
        TextView tv_name;
    }
}
