/*
 * A lazily created single instance holds an in-memory LruCache of bitmaps keyed by string. The
 * cache limit is counted in bytes, using each bitmap's row bytes times its height.
 */
package com.beltero.android.base;

import android.graphics.Bitmap;
import android.util.LruCache;

public class Huancun {
    private LruCache<String, Bitmap> mMemoryCache;
   public static Huancun instance;
    private Huancun(){
        initMemoryCache();
    }
    public static Huancun getInstance(){
        if (instance==null){
            instance = new Huancun();
        }
        return instance;
    }


    public LruCache<String,Bitmap> getmMemoryCache(){
        Huancun.getInstance();
        return mMemoryCache;
    }

     public void initMemoryCache(){
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The limit is a third of the heap ceiling. For example, a 192 MB maxMemory gives about 64
        // MB of bitmaps before least recently used entries are evicted.
        final int mCacheSize = maxMemory / 3;
         mMemoryCache = new LruCache<String, Bitmap>(mCacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in bytes rather than number
                // of items.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }
}
