/*
 * Keeps a strong list of activities added through addActivity, plus a static weak reference to one
 * current activity. removeActivity drops one and finishes it. finishAllActivityAndClose finishes
 * every listed one and the current one, then kills the process.
 */
package com.ralrarel.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 旧版基类 Activity 用的页面栈：onCreate 时加入，返回键或 finishActivity 时移除并关闭。
 */
public class ScreenManagerUtils {

    private static ScreenManagerUtils instance;
    private static WeakReference<Activity> mCurrentActivity;
    private final List<Activity> activityList = new ArrayList<>();

    public static ScreenManagerUtils getInstance() {
        if (instance == null) {
            instance = new ScreenManagerUtils();
        }
        return instance;
    }

    public static void setmCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public void addActivity(Activity activity) {
        // The contains check keeps one activity from being listed twice.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 移出栈并关闭该页面
     */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
        // Skips finish for null or already finishing activities, so calling this again for one
        // that is closing does nothing more.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有页面并退出应用
     */
    public void finishAllActivityAndClose() {
        // Finishing from a copy keeps the loop unaffected by any change to activityList while
        // activities close; the list is cleared afterwards.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
        // The current activity is finished separately, since it may never have been added to the
        // list.
        if (mCurrentActivity != null && mCurrentActivity.get() != null) {
            mCurrentActivity.get().finish();
        }
        // Killing this process ends the app without waiting for the finished activities to be
        // destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
