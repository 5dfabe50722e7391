/*
 * Saves, reads and removes string values in the private preferences file "bs_preference". The
 * SharedPreferences object is cached in a static field by whichever method runs first. After that,
 * the context passed to later calls is not used.
 */
package com.beltero.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

    public static SharedPreferences mSharedPreferences;

    private static final String BEST_SECRETARY = "bs_preference";

    /**
     * 保存
     *
     * @param context 上下文
     * @param key     关键字
     * @param value   值
     */
    public static void save(Context context, String key, String value) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(BEST_SECRETARY, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        // commit() applies the change and writes it before returning, so a following getValueByKey
        // sees the value.
        editor.commit();
    }

    /**
     * 通过名字获得值
     *
     * @param context 上下文对象
     * @param key     关键字
     * @return 值
     */
    public static String getValueByKey(Context context, String key) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(BEST_SECRETARY, Context.MODE_PRIVATE);
        }
        // Returns null when the key was never saved or has been removed.
        String value = mSharedPreferences.getString(key, null);
        return value;
    }

    /**
     * 删除某个键值对
     */
    public static void remove(Context context, String key) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(BEST_SECRETARY, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
