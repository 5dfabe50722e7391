package com.beltero.android.BitmapUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.beltero.android.interfaces.ImageCache;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片双缓存：内存（LruCache）+ 磁盘（SD卡 baodingcache/bitmap/，文件名为键的MD5）
 */
public class DoubleCache implements ImageCache {

    private LruCache<String, Bitmap> memoryCache;
    private String cacheDir;

    public DoubleCache() {
        // 内存缓存占最大可用内存的1/8，按字节计
        memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
        cacheDir = ImageViewUtil.getSDPath() + "/baodingcache/bitmap/";
    }

    /**
     * 先从内存取，没有再从磁盘取；都没有时为null
     */
    @Override
    public Bitmap get(String key) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(cacheDir + Utils.getMD5(key));
            if (bitmap != null) {
                memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * 同时存入内存和磁盘
     */
    @Override
    public void put(String key, Bitmap bitmap) throws IOException {
        memoryCache.put(key, bitmap);
        File dir = new File(cacheDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建缓存目录 " + cacheDir);
        }
        FileOutputStream out = new FileOutputStream(new File(dir, Utils.getMD5(key)));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
