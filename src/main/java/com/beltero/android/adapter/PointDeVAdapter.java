/*
 * Lists voice files for a point, each row showing the file name plus a progress bar and a time
 * value read from a side table. The table muiceNume holds one {progress, time} pair per file and
 * one extra entry at index 0, so row position p reads entry p + 1. updataMuice writes one row's
 * pair and sets entry 0 to {1,1}; the caller must then refresh the list to see the change.
 */
package com.beltero.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.entity.PointFileTab;

import java.util.ArrayList;
import java.util.List;

public class PointDeVAdapter extends BaseAdapter {

    private Context context;
    List<PointFileTab> pointVoiceBeanList = new ArrayList<>();
    PointFileTab pointFileTab;
    /**
     * Pairs of {progress out of 100, time}, sized list size + 1, all starting at {0,0}.
     */
    List<Integer[]> muiceNume = new ArrayList<>();

    public PointDeVAdapter(List<PointFileTab> pointVoiceBeanList, Context c) {
        this.pointVoiceBeanList = pointVoiceBeanList;
        this.context = c;
        for(int i=0;i <pointVoiceBeanList.size()+1;i++){
            Integer[] num = {0,0};
            muiceNume.add(num);

        }
    }

    /**
     * num is a row position. For example, updataMuice(2, {40, 15}) stores the pair at index 3, so
     * row 2 shows progress 40 and time "15"; num must be below the list size set at construction,
     * or set will throw.
     */
    public void updataMuice(int num, Integer[] muiceNum){
        Integer [] start = {1,1};
        muiceNume.set(0,start);
        muiceNume.set(num+1,muiceNum);
    }


    @Override
    public int getCount() {
        return pointVoiceBeanList.size();
    }

    /**
     * Returns the position itself, not the PointFileTab, and every id is 0.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_det_voice, null);
            holder = new ViewHolder();
            holder.voiceName = (TextView) view.findViewById(R.id.id_voice_name);
            holder.voiceTime = (TextView) view.findViewById(R.id.id_voice_time);
            holder.voicePro = (ProgressBar) view.findViewById(R.id.id_voice_pro);
            holder.voicePro.setMax(100);
            // Progress and time are set in both branches, so recycled rows always show the current
            // pair for their position.
            holder.voicePro.setProgress(muiceNume.get(position + 1)[0]);
            holder.voiceTime.setText(""+muiceNume.get(position + 1)[1]);
            Log.e("get", "getView:list.seize = " + pointVoiceBeanList.size() + ":position=" + position);
            Log.e("TAG", "getView: START");
            view.setTag(holder);
        } else {
            Log.e("get", "getView:list.seize = " + pointVoiceBeanList.size() + ":position=" + position);
            holder = (ViewHolder) view.getTag();
            holder.voicePro.setProgress(muiceNume.get(position + 1)[0]);
            holder.voiceTime.setText(""+muiceNume.get(position + 1)[1]);
        }
        // A null entry leaves the name from whatever file the recycled row showed before.
        pointFileTab = pointVoiceBeanList.get(position);
        if (pointFileTab != null) {
            holder.voiceName.setText(pointFileTab.getFileName());
        }
        return view;
    }

    /**
     * Shared holder field; each getView call reassigns it before use.
     */
    ViewHolder holder;

    class ViewHolder {
        TextView voiceName, voiceTime;
        ProgressBar voicePro;
    }
}
