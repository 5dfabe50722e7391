package com.beltero.android.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.beltero.android.R;

/**
 * 底部弹出的图片来源选择框：拍照（photograph）和相册（photo）交给调用者的监听处理，取消关闭
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_pic, null);
        view.findViewById(R.id.photograph).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_select_pic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
