/*
 * Defines how a notification is changed to carry an app icon badge count.
 */
package uyl.cn.kyddrive.utils.badge;

import android.app.Application;
import android.app.Notification;

public interface IconBadgeNumModel {

    Notification setIconBadgeNum(Application application, Notification notification, int num) throws Exception;
}
