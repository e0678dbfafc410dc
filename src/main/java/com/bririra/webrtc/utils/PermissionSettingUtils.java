/*
 * Opens the system app details page for this app, where the user can grant permissions.
 */
package com.bririra.webrtc.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统里本应用的权限设置页
 */
public class PermissionSettingUtils {

    public static void GoToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI picks this app's page out of all the installed apps.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
