/*
 * Looks up process, app and version names through the platform's ActivityManager and
 * PackageManager.
 */
package com.ralrarel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/**
 * 应用、进程信息
 */
public class AppUtils {

    /**
     * 进程 id 对应的进程名，找不到时为 ""
     */
    public static String getAppName(int pid) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process list can be null, so it is checked before scanning.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // 列表取不到时，本进程的名字由系统直接给出
        if (pid == android.os.Process.myPid() && android.os.Build.VERSION.SDK_INT >= 28) {
            return android.app.Application.getProcessName();
        }
        return "";
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            // NameNotFoundException, thrown when the package cannot be found, becomes an empty
            // name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
