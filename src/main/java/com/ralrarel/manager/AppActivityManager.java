/*
 * Tracks activities through lifecycle callbacks once registered with the Application. Created ones
 * go into activityList as weak references, the latest created or resumed becomes current, and
 * destroyed ones are pruned. startedCount rises in onActivityStarted and falls in
 * onActivityStopped. Reaching 0 marks the app as backgrounded and calls onLeaveApp, and the next
 * start calls onBackToApp.
 */
package com.ralrarel.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理：由 Application 注册为生命周期回调，记录存活的 Activity(弱引用)和当前 Activity，
 * 并在应用切到后台、回到前台时通知监听者。
 */
public class AppActivityManager implements Application.ActivityLifecycleCallbacks {

    private static AppActivityManager instance;

    /**
     * Weak references let destroyed activities be collected; cleared entries are dropped in
     * onActivityDestroyed.
     */
    private final ArrayList<WeakReference<Activity>> activityList = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private final List<AppLifecycleCallbacks> listeners = new ArrayList<>();
    /**
     * 处于 started 状态的 Activity 个数，为 0 表示应用在后台
     */
    private int startedCount = 0;
    /**
     * 应用是否在后台
     */
    public boolean isRunInBackground = false;

    public static AppActivityManager getInstance() {
        if (instance == null) {
            synchronized (AppActivityManager.class) {
                if (instance == null) {
                    instance = new AppActivityManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(AppLifecycleCallbacks callbacks) {
        // The same listener added twice is called twice, and this class offers no way to remove
        // one.
        listeners.add(callbacks);
    }

    /**
     * 当前(最近一次创建或回到前台的)Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * 存活的 Activity，按创建顺序
     */
    public ArrayList<WeakReference<Activity>> getAllActivity() {
        // Returns the live list, not a copy, so changes made by callers alter the manager's state.
        return activityList;
    }

    public List<Activity> getActivitysByType(Class<?> cls) {
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activityList) {
            Activity activity = ref.get();
            // Matches the exact class only; subclasses of cls are not returned.
            if (activity != null && activity.getClass() == cls) {
                list.add(activity);
            }
        }
        return list;
    }

    public void CloseActivityByType(Class<?> cls) {
        // Finishing works on a separate list, because finish does not remove entries. They leave
        // activityList later, in onActivityDestroyed.
        for (Activity activity : getActivitysByType(cls)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activityList.add(new WeakReference<>(activity));
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        // isRunInBackground starts false, so the first launch does not call onBackToApp. After
        // Home drops the count to 0, reopening brings it to 1 and fires it.
        if (startedCount == 1 && isRunInBackground) {
            //回到前台
            isRunInBackground = false;
            // Iterating a copy lets a listener register another listener during the callback
            // without a ConcurrentModificationException.
            for (AppLifecycleCallbacks listener : new ArrayList<>(listeners)) {
                listener.onBackToApp();
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        // Switching between two activities does not reach 0, because the new one starts before the
        // old one stops.
        if (startedCount == 0) {
            //切到后台
            isRunInBackground = true;
            for (AppLifecycleCallbacks listener : new ArrayList<>(listeners)) {
                listener.onLeaveApp();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Walks backwards so removing index i does not shift entries still to be checked. Cleared
        // references are dropped in the same pass.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity a = activityList.get(i).get();
            if (a == null || a == activity) {
                activityList.remove(i);
            }
        }
        // 当前页关闭后，栈顶剩下的那个成为当前页
        if (getCurrentActivity() == activity || getCurrentActivity() == null) {
            // Falls back to the newest surviving entry, reusing its weak reference. With the list
            // empty, current becomes null.
            currentActivity = activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
        }
    }

    /**
     * 前后台切换回调
     */
    public interface AppLifecycleCallbacks {
        void onBackToApp();

        void onLeaveApp();
    }
}
