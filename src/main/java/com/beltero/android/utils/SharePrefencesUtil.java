/*
 * Wraps the private preferences file "user" for strings, string sets, login credentials and two
 * flags. The constructor opens the file and creates one editor that every setter reuses. Each
 * setter commits at once, so its change is saved on return, and the getters read the same
 * SharedPreferences object.
 */
package com.beltero.android.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SharePrefencesUtil {
    Context context;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    public SharePrefencesUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void setSharePrefences(String key, String val) {
        editor.putString(key, val);
        editor.commit();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setSharePrefencesSet(String key, List<String> val) {
        // The LinkedHashSet drops duplicate list entries before they are stored.
        Set<String> set = new LinkedHashSet<>();
        set.addAll(val);
        editor.putStringSet(key, set);
        editor.commit();
    }

    /**
     * 读取sp储存的set集合，以列表返回
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public List<String> getSharePrefencesSet(String key) {
        Set<String> val;
        // A missing key yields an empty list. The list is a new copy, so changing it leaves the
        // stored set untouched.
        val = sp.getStringSet(key, new LinkedHashSet<String>());
        List<String> list = new ArrayList<>();
        list.addAll(val);
        return list;
    }

    /**
     * 向sp储存的set集合中添加一个值
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setSharePrefencesSet(String key, String val) {
        // 复制一份再修改，直接修改返回的集合不会被写入存储
        Set<String> set = new LinkedHashSet<>(sp.getStringSet(key, new LinkedHashSet<String>()));
        set.add(val);
        editor.putStringSet(key, set);
        editor.commit();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void clearSharePrefenceSet(String key) {
        // Stores an empty set instead of removing the key, so getSharePrefencesSet then returns an
        // empty list.
        Set<String> set = new LinkedHashSet<>(sp.getStringSet(key, new LinkedHashSet<String>()));
        set.clear();
        editor.putStringSet(key, set);
        editor.commit();
    }

    /**
     * Uses the fixed keys "username", "password" and "isLogin". "isLogin" is separate from the
     * "login" key read by getLogin.
     */
    public void setSharePrefences(String username, String password, boolean isLogin) {
        editor.putString("username", username);
        editor.putString("password", password);
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    public String getSharePrefences(String key) {
        // A missing key reads as an empty string, not null.
        String val = sp.getString(key, "");
        return val;
    }

    public void clearSharePrefences() {
        // Clears every key in "user", including sets, credentials and both flags.
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }

    public void setLogin(boolean login) {
        editor.putBoolean("login", login);
        editor.commit();
    }

    public boolean getLogin() {
        return sp.getBoolean("login", false);
    }

    public void setFirst(boolean first) {
        editor.putBoolean("first", first);
        editor.commit();
    }

    public boolean getFirst() {
        // Reads true until setFirst has stored a value.
        return sp.getBoolean("first", true);
    }
}
