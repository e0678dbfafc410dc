/*
 * Sets the launcher badge count by manufacturer: Xiaomi through reflection on the notification,
 * Huawei and Honor through a launcher content provider call, Samsung through a broadcast. Every
 * path sets notification.number and returns the same notification. Any failure is thrown to the
 * caller.
 */
package uyl.cn.kyddrive.utils.badge;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 桌面图标角标：按手机厂商设置，其它厂商只靠通知的 number
 */
public class IconBadgeNumManager implements IconBadgeNumModel {

    @Override
    public Notification setIconBadgeNum(Application application, Notification notification, int num) throws Exception {
        // Matching is on the lower-cased manufacturer. A null manufacturer becomes empty, so only
        // number is set.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (brand.contains("xiaomi")) {
            // 小米：通知的 extraNotification 上设置消息数
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, num);
        } else if (brand.contains("huawei") || brand.contains("honor")) {
            // 华为：桌面的 content provider
            Bundle extra = new Bundle();
            extra.putString("package", application.getPackageName());
            // The launcher activity's class name, or empty when the package has no launch intent.
            extra.putString("class", getLauncherClass(application));
            extra.putInt("badgenumber", num);
            application.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } else if (brand.contains("samsung")) {
            // Samsung launchers read the count and the package/class names from these extras.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", num);
            intent.putExtra("badge_count_package_name", application.getPackageName());
            intent.putExtra("badge_count_class_name", getLauncherClass(application));
            application.sendBroadcast(intent);
        }
        // Set for every brand. It is the only badge hint for other manufacturers.
        notification.number = num;
        return notification;
    }

    private String getLauncherClass(Application application) {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        return intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName();
    }
}
