package com.beltero.android.base;

import android.app.Activity;
import android.os.Build;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (isGone(activityStack.get(i))) {
                activityStack.remove(i);
            }
        }
        activityStack.add(activity);
    }

    private static boolean isGone(Activity activity) {
        return activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * 取栈里最近加入的该类Activity，没有时为null
     */
    public static Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (isGone(activity)) {
                activityStack.remove(i);
                continue;
            }
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }
}
