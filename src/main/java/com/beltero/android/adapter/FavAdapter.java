/*
 * Lists saved survey points, showing each one's name, converted longitude and latitude, surveyor,
 * add date, a 1-based index, and how many image, voice and video files are attached. Attachment
 * types are fetched from UserManager by point id on every bind. A parallel list of booleans, built
 * at construction with one false per point, holds each row's checked state, and the edit flag
 * decides whether the check icon is shown at all. The locate button returns the point's id and
 * coordinates to the calling Activity as a result and finishes it.
 */
package com.beltero.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltero.android.R;
import com.beltero.android.activity.MainActivity;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.FavBean;
import com.beltero.android.utils.LatLogUtil;

import java.util.ArrayList;
import java.util.List;

public class FavAdapter extends BaseAdapter {
    List<FavBean> list;
    /**
     * When true, each row shows its check icon; callers must refresh the list after changing it.
     */
    boolean editFlag;
    /**
     * These view fields are overwritten on every getView call, so after a bind they point at the
     * most recently bound row only.
     */
    ImageView img;
    ImageView btn;
    TextView site;
    TextView pointJD, pointWD;
    TextView userName;
    TextView tv;//序号
    private TextView addPoinTime;
    private String jingduLatLog;
    private String weiduLatLog;
    private UserManager userManager;
    /**
     * File type strings compared against the values returned by getPointFileTypeById.
     */
    private static final String IMAGE = "image";
    private static final String VOICE = "voice";
    private static final String VIDEO = "video";
    List<String> mFileList;
    private TextView imageNum;
    private TextView videoNum;
    private TextView voiceNum;


    public List<FavBean> getList() {
        return list;
    }

    public void setList(List<FavBean> list) {
        this.list = list;
    }

    public boolean isEditFlag() {
        return editFlag;

    }

    public void setEditFlag(boolean editFlag) {
        this.editFlag = editFlag;
    }

    public List<Boolean> getListFlag() {
        return listFlag;
    }

    /**
     * Replaces the contents of the existing flag list instead of the reference, so a list passed
     * in here can change afterwards without affecting the adapter.
     */
    public void setListFlag(List<Boolean> listFlag) {
        this.listFlag.clear();
        this.listFlag.addAll(0, listFlag);
    }

    /**
     * One checked state per point, indexed by row position; getView reads it for each position, so
     * it must stay at least as long as list, including after setList.
     */
    List<Boolean> listFlag;
    Context context;

    /**
     * Both list and context are required here: list sizes the flag list, and context is later cast
     * to Activity by the locate button.
     */
    public FavAdapter(List<FavBean> list, Context context) {
        this.list = list;
        listFlag = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            listFlag.add(false);
        this.context = context;
        userManager = UserManager.getUserManager(context);

    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * No item object or stable id is offered; the row's data is reached only through getList.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no state carries
        // over between rows.
        View v = View.inflate(context, R.layout.item_layout, null);
        int Image = 0;
        int Voice = 0;
        int Video = 0;
        // Counts attachments by type: "image" and "voice" are matched exactly and any other string
        // counts as video, so ["image","video","voice","image"] gives 2, 1 and 1.
        mFileList = userManager.getPointFileTypeById(list.get(position).getId());



        if(mFileList.size()>0) {
            for (String ss : mFileList) {
                if (ss.equals(IMAGE)) {
                    Log.e("FavAdapter","image============"+Image);
                    Image++;
                } else if (ss.equals(VOICE)) {
                    Voice++;
                } else {
                    Video++;
                }
            }
        }

        //点名称
        site = (TextView) v.findViewById(R.id.site);
        site.setText(list.get(position).getPointName());

        //座标JD
        pointJD = (TextView) v.findViewById(R.id.pointJD);
        pointWD = (TextView) v.findViewById(R.id.pointWD);
        jingduLatLog = list.get(position).getPointJD();
        pointJD.setText(LatLogUtil.convertDFM(jingduLatLog,true));
        weiduLatLog = list.get(position).getPointWD();
        pointWD.setText(LatLogUtil.convertDFM(weiduLatLog,true));

        //测量员
        userName = (TextView) v.findViewById(R.id.userName);
        userName.setText(list.get(position).getMeasureName());

        //编辑按钮
        img = (ImageView) v.findViewById(R.id.iv_act_item_check);
        tv = (TextView) v.findViewById(R.id.tv);
        // Row numbers start at 1, so position 0 shows "1.".
        tv.setText((position + 1) + ".");
        //定位按钮
        btn = (ImageView) v.findViewById(R.id.dangqian1);
        if (editFlag) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        // A true flag shows check_bg_no and a false flag shows check_bg_off.
        if (listFlag.get(position))
            img.setImageResource(R.mipmap.check_bg_no);
        else
            img.setImageResource(R.mipmap.check_bg_off);

        addPoinTime = (TextView) v.findViewById(R.id.tv_new_add_point_time_show);
        imageNum = (TextView) v.findViewById(R.id.tv_point_list_image_num);
        voiceNum = (TextView) v.findViewById(R.id.tv_point_list_voice_num);
        videoNum = (TextView) v.findViewById(R.id.tv_point_list_video_num);

        addPoinTime.setText(list.get(position).getPointAddDate());
        // The counts are turned into text by string concatenation, because setText with a bare int
        // would be read as a resource id.
        imageNum.setText(""+Image);
        voiceNum.setText(""+Voice);
        videoNum.setText(""+Video);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "定位被点击");
                // The result bundle carries the point's ID, JD and WD under the "bundle" extra;
                // the calling Activity receives it with RESULT_OK once this one finishes.
                Intent intent = new Intent(v.getContext(), MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ID", list.get(position).getId());
                bundle.putString("JD", list.get(position).getPointJD());
                bundle.putString("WD", list.get(position).getPointWD());
                intent.putExtra("bundle", bundle);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();

            }
        });
        return v;
    }

}
