package com.beltero.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

/**
 * 图片与存储路径工具
 */
public class ImageViewUtil {

    /**
     * 外部存储（SD卡）根目录
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 读取本地图片，按屏幕宽度缩小后返回，省内存；读不了时为null
     */
    public static Bitmap readBitMap(Context context, String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int maxSide = context.getResources().getDisplayMetrics().widthPixels;
        int sampleSize = 1;
        while (maxSide > 0 && Math.max(opt.outWidth, opt.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = sampleSize;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, opt);
    }
}
