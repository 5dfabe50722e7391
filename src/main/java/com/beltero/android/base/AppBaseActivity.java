package com.beltero.android.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Activity基类。子类在onCreate里设置布局后自己调用 initViews / initVariables / loadData。
 */
public abstract class AppBaseActivity extends FragmentActivity {

    /**
     * 初始化变量
     */
    protected abstract void initVariables();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 弹出Toast消息
     */
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
