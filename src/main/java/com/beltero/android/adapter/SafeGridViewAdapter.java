/*
 * Shows a grid of server-hosted attachment images for one record and lets the user open or delete
 * them. getView binds each FilesEntity's URL-encoded path under a fixed resource base URL with
 * xUtils. A tap opens the image full-screen in ChekImageShowerActivity, and a long press asks for
 * confirmation before calling analysis_RemoveFile. After a successful delete, that method calls
 * analysis1(moduleID), which reloads the attachment list from the server. analysis1 writes the new
 * list into the static list of the screen named by pic, points imgList at it and redraws. Both
 * requests share one lazily built loading dialog, which the success and error callbacks dismiss.
 */
package com.beltero.android.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.beltero.android.R;
import com.beltero.android.activity.CountManage.CheckActivity;
import com.beltero.android.activity.CountManage.ChekImageShowerActivity;
import com.beltero.android.activity.CountManage.SafetyCheckRecordDetailActivity;
import com.beltero.android.activity.CountManage.SafetyGridViewActivity;
import com.beltero.android.activity.CountManage.manage_hiddendangerEditActivity;
import com.beltero.android.activity.CountManage.manage_questionsuggestDetailActivity;
import com.beltero.android.activity.CountManage.manage_questionsuggestEditActivity;
import com.beltero.android.entity.bean.FilesEntity;
import com.beltero.android.entity.bean.Filesbean;
import com.beltero.android.net.HttpNetUrl;
import com.beltero.android.net.XUtil;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SafeGridViewAdapter extends BaseAdapter  {
    private Context context = null;
    private Dialog dialog;
    public boolean flage = false;

    String url="";
    List<Boolean> listFlag;
    CheckBox checkBox;

    List<String> picList;

    List<FilesEntity> imgList = new ArrayList<>();
    /**
     * Every row shares these options: a 120dp square, center-cropped image with 5dp rounded
     * corners, using the same pic placeholder while loading and on failure.
     */
    ImageOptions imageOptions = new ImageOptions.Builder()
            // 如果ImageView的大小不是定义为wrap_content, 不要crop.
            .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
            .setRadius(DensityUtil.dip2px(5))
            .setCrop(true)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setLoadingDrawableId(R.mipmap.pic)
            .setFailureDrawableId(R.mipmap.pic)
            .setIgnoreGif(false)
            .setCircular(false)
            .setSquare(true)
            .build();

    /**
     * moduleID is the key value id that analysis1 uses to reload the list. pic must equal one of
     * the screen names tested in analysis1, or a reload leaves imgList unchanged.
     */
    private String moduleID, pic;

    public SafeGridViewAdapter( List<FilesEntity> imgList) {

    }
    public SafeGridViewAdapter(List<FilesEntity> imgList_cherkrecord, String flag_pic) {
    }
   /**
    * This constructor stores a context, which both AlertDialogs need. The list is kept by
    * reference, so the grid shows the caller's list until analysis1 replaces it.
    */
   public SafeGridViewAdapter(SafetyGridViewActivity safetyGridViewActivity, List<FilesEntity> imgList_cherkrecord, String flag_pic, String fileid) {

       context=safetyGridViewActivity;
        this.imgList = imgList_cherkrecord;
        this.pic=flag_pic;
        this.moduleID=fileid;
    }
    @Override
    public int getCount() {
        // The count follows whatever list imgList holds now, which analysis1 may swap after a
        // delete.
        return imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 动态加载项目布局文件,完成布局
        View v = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.item_gridview, null);

        // 找到布局文件中的图片框
        ImageView img = (ImageView) v.findViewById(R.id.iv);


        //解析图片路径
        try {
            // The whole path is encoded, so separators are escaped too: "a/b c.jpg" becomes
            // "a%2Fb+c.jpg". If encoding failed, url would keep the previous row's value.
            url =URLEncoder.encode(imgList.get(position).getF_FilePath(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The image loads asynchronously and is set on img when it arrives.
        org.xutils.x.image().bind(img,
                "http://assets.example/Resource/" + url,
                imageOptions);

        //设置图片的点击事件
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String URL = "";
                // imgList and position are read when the tap happens, so the path comes from the
                // list as it is then, not as it was when the row was bound.
                if (imgList.size() > 0) {
                    try {
                        URL = URLEncoder.encode(imgList.get(position).getF_FilePath(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String ivPath1 = "http://assets.example/Resource/" + URL;
                    if (ivPath1 != null) {
                        Intent intent = new Intent(BMapManager.getContext(), ChekImageShowerActivity.class);
                        // This flag lets startActivity succeed when the context used is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Image", ivPath1);
                        BMapManager.getContext().startActivity(intent);
                    }
                } else {
                    Toast.makeText(BMapManager.getContext(),"没有图片资源",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //添加当前图片用于删除
        //1.添加提示弹窗
        img.setOnLongClickListener(new View.OnLongClickListener() {

                 @Override
                 public boolean onLongClick(View view) {
                 // The adapter's own context is used here because an AlertDialog needs a window
                 // token, which an Activity context provides.
                 AlertDialog builder = new AlertDialog.Builder(context)
                .setTitle("系统提示")
                .setMessage("是否要删除此图片")
                        // 确定
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                            public void onClick(DialogInterface dialog, int which) {
                            //根据id删除图片
                            analysis_RemoveFile(imgList.get(position).getF_Id());
                        }
                    })
                        // 取消
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();

                // The long press is consumed, so the tap handler above does not also run when the
                // finger lifts.
                return true;
             }
    });
        return v;
        }

    //    传递图片id删除图片的方法
    public void analysis_RemoveFile(String id){
        try {

            Map<String, String> map = new HashMap<>();
            map.put("", "");
            final String url = HttpNetUrl.new_RemoveFile+id;

            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The grid reloads from the server instead of removing the item locally, so
                    // what it shows matches the server after the delete.
                    analysis1(moduleID);
                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                @Override
                public void onCancelled(CancelledException e) {
                }
                @Override
                public void onFinished() {
                }
            });

            // The dialog is built on the first request and reused afterwards. Its content view is
            // set after show(), because showing an AlertDialog installs its own layout in the
            // window.
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(context).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the attachments for id with type=1 and state=1, replaces the matching screen's
     * static list and redraws. Like analysis_RemoveFile, it shows the shared loading dialog while
     * the request runs.
     */
    public void analysis1(String id){
        try {
            Map<String, String> map = new HashMap<>();
            map.put("", "");

            //根据主键获取附件
            String url = HttpNetUrl.new_GetFilesByKeyValueID + id + "&type=1&state=1";
            XUtil.Get(url, map, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    Filesbean filesbean = gson.fromJson(result, Filesbean.class);

                    // The list is written to the matching screen's static field and imgList is
                    // pointed at that same list, so the screen and the grid share one list. If no
                    // name matches, imgList is left as it was but the grid still redraws.
                    if (pic.equals("SafetyCheckRecordDetailActivity")) {
                        SafetyCheckRecordDetailActivity.imgList_cherkrecord = filesbean.getData();
                        imgList=SafetyCheckRecordDetailActivity.imgList_cherkrecord;
                    } else if(pic.equals("manage_questionsuggestEditActivity")){
                        manage_questionsuggestEditActivity.imgList_questionsuggestEdit = filesbean.getData();
                        imgList=manage_questionsuggestEditActivity.imgList_questionsuggestEdit;
                    }else if(pic.equals("manage_questionsuggestDetailActivity")){
                        manage_questionsuggestDetailActivity.imgList_questionsuggestDetail = filesbean.getData();
                        imgList=manage_questionsuggestDetailActivity.imgList_questionsuggestDetail;
                    }else if(pic.equals("manage_hiddendangerEditActivity")){
                        manage_hiddendangerEditActivity.imgList_hiddendangerEdit = filesbean.getData();
                        imgList=manage_hiddendangerEditActivity.imgList_hiddendangerEdit;
                    }else if(pic.equals("CheckActivity")){
                        CheckActivity.imgList_Check = filesbean.getData();
                        imgList= CheckActivity.imgList_Check;
                    }
                    // Redraws the grid from the new list, which also updates getCount.
                    notifyDataSetChanged();

                }
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
            if (dialog != null) {
                dialog.show();
            } else {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popwindow_direlog, null);
                dialog = new AlertDialog.Builder(context).create();
                dialog.show();
                dialog.getWindow().setContentView(layout);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popdialog);
                tv.setText("正在加载,请稍后...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
