package com.beltero.android.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.beltero.android.R;
import com.beltero.android.activity.FgmtManage.CountFgmt;
import com.beltero.android.activity.FgmtManage.FirstPageFgmt;
import com.beltero.android.activity.FgmtManage.MapFgmt;
import com.beltero.android.activity.FgmtManage.MyInfoFgmt;

/**
 * 主界面四个标签页的切换：首页、地图、统计、我的，放在 R.id.layout_frame 中，显示一个、隐藏其余
 */
public class FragmentSwitcher {

    private static final String[] TAGS = {"frist", "map", "count", "info"};
    private final FragmentManager fragmentManager;
    private final Fragment[] fragments;
    private Fragment current;

    public FragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        fragments = new Fragment[]{new FirstPageFgmt(), new MapFgmt(), new CountFgmt(), new MyInfoFgmt()};
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.layout_frame, fragments[i], TAGS[i]);
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        current = fragments[0];
    }

    /**
     * 首页
     */
    public Fragment getFirstPageFgmt(int index) {
        return fragments[0];
    }

    public void showFragmentByTag(String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (TAGS[i].equals(tag)) {
                transaction.show(fragments[i]);
                current = fragments[i];
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    public void onStart() {
        if (current.isAdded()) {
            current.onStart();
        }
    }

    public void onResume() {
        if (current.isAdded()) {
            current.onResume();
        }
    }
}
