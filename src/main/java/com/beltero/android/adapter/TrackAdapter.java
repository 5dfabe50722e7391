/*
 * Lists track records as rows showing a 1-based index and a time, each with an optional check
 * image. num_flag holds one selection boolean per item, kept parallel to data by index. checkflag
 * shows or hides the check image on every row at once. setNum_flagbypos flips a single row's
 * selection, and setData replaces the records and clears every selection.
 */
package com.beltero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.activity.Point.Tarck.TrackItem;

import java.util.ArrayList;
import java.util.List;

public class TrackAdapter extends BaseAdapter {
    private List<TrackItem> data;
    private Context mContext;
    private boolean checkflag;
    /**
     * Entry i is item i's selection, so the list needs at least data.size() entries or getView
     * throws for the missing positions.
     */
    private List<Boolean> num_flag;
    private boolean lastflag;

    public TrackAdapter(Context mContext, List<TrackItem> data) {
        this.mContext = mContext;
        this.data = data;
        num_flag = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
        {
            num_flag.add(false);
        }
    }

    public List<TrackItem> getData() {
        return data;
    }

    /**
     * A new data set resets every selection to false, so selections never carry over to different
     * records.
     */
    public void setData(List<TrackItem> data) {
        this.data = data;
        num_flag.clear();
        for (int i = 0; i < data.size(); i++)
        {
            num_flag.add(false);
        }
    }

    public  boolean isLastflag() {
        return lastflag;
    }

    public void setLastflag(boolean lastflag) {
        this.lastflag = lastflag;
    }

    public boolean isCheckflag() {
        return checkflag;
    }

    public void setCheckflag(boolean checkflag) {
        this.checkflag = checkflag;
    }

    public boolean getCheckflag() {
        return checkflag;
    }
    public List<Boolean> getNum_flag() {
        return num_flag;
    }

    /**
     * This flips one entry but does not redraw. The row shows the new state only after the next
     * getView, for example after notifyDataSetChanged.
     */
    public void setNum_flagbypos(int id) {
        this.num_flag.set(id, !(this.num_flag.get(id)));
    }
    /**
     * Replacing the list directly skips the length matching that the constructor and setData
     * ensure.
     */
    public void setNum_flag(List<Boolean> num_flag) {
        this.num_flag = num_flag;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null, so callers must read items through getData().
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lv_items, null);
        TextView track_tv_id = (TextView) view.findViewById(R.id.tv_keepenvir_id);
        TextView track_time = (TextView) view.findViewById(R.id.list_text);
        ImageView iv_check= (ImageView) view.findViewById(R.id.iv_select_check);
        ImageView iv_dingwei= (ImageView) view.findViewById(R.id.iv_dangqian1);

        // The index is 1-based, so position 0 shows "1".
        track_tv_id.setText((position + 1) + "");
        track_time.setText(data.get(position).getTrack_time());
        iv_dingwei.setVisibility(View.GONE);
        if (checkflag) {
            iv_check.setVisibility(View.VISIBLE);
        }else {
            iv_check.setVisibility(View.GONE);
        }
        // Selected rows get check_bg_no and unselected rows get check_bg_off, whether or not the
        // image is currently visible.
        if (num_flag.get(position)) {
            iv_check.setImageResource(R.mipmap.check_bg_no);
        }else {
            iv_check.setImageResource(R.mipmap.check_bg_off);
        }

        return view;
    }

}
