package com.beltero.android.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片比较工具
 */
public class ImageUtil {

    /**
     * ImageView当前显示的图片是否与给定的图片相同（尺寸和像素都一样）
     */
    public static boolean isEquals(ImageView imageView, Bitmap bitmap) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || bitmap == null) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        return shown != null && shown.sameAs(bitmap);
    }
}
