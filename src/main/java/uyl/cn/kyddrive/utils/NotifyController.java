/*
 * Posts status-bar notifications through one shared instance that holds the system
 * NotificationManager. The field initializer on packageName stores the application context before
 * the constructor runs, so the constructor can look up the notification service. Every builder
 * uses CHANNEL_ID, which createChannel registers on Android O and later. The public notify methods
 * each build from one of four private builders and post under NOTIFY_ID or a caller-given id. Any
 * exception while building or posting is printed and ignored. cancelNotification removes only the
 * NOTIFY_ID notification.
 */
package uyl.cn.kyddrive.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ralrarel.base.BaseApplication;
import com.bririra.network.Utils.Logger;

import uyl.cn.kyddrive.R;

/**
 * 通知管理
 */
public class NotifyController {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static NotifyController mInstance;

    protected Context appContext;

    /**
     * Field initializers run in declaration order before the constructor body, so this line also
     * assigns appContext as a side effect; the constructor depends on it being set here.
     */
    protected String packageName = (appContext = BaseApplication.getContext()).getApplicationInfo().packageName;
    protected NotificationManager notificationManager = null;
    /**
     * Importance given to the channel when it is first created; the user can lower it later, and
     * checkChannelImportance reads the current value.
     */
    protected static final int CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;

    /**
     * Android vibration patterns alternate off and on durations in milliseconds, starting with the
     * delay before the first buzz.
     */
    protected static final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};
    //不同模式下震动
    protected static final long[] VIBRATION_PATTERN2 = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
    /**
     * Default id for notifications without an explicit id, the id cancelNotification removes, and
     * the request code for every PendingIntent made here.
     */
    protected static int NOTIFY_ID = 0x155;

    /**
     * 通道组  相关的参数
     */
    public static final String CHANNEL_GROUP_ID = "zanxian_voicecall_notification_channel_group";
    public static final String CHANNEL_GROUP_NAME = "可蚁点语音通话通知通道组";
    /**
     * 单个通道  相关的参数（一个APP至少有一个通道，可能有多个通道）
     */
    public static final String CHANNEL_ID = "zanxian_voicecall_notification_channel";
    public static final String CHANNEL_NAME = "可蚁点语音通话通知通道";
    public static final String CHANNEL_DESCRIPTION = "更好的支持语音通话，我们将发送一个通知，您可蚁点击通知回到语音通话界面";

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static NotifyController getInstance() {
        if (mInstance == null) {
            synchronized (NotifyController.class) {
                if (mInstance == null) {
                    mInstance = new NotifyController();
                }
            }
        }
        return mInstance;
    }

    /**
     * appContext is already set by the packageName initializer when this body runs.
     */
    public NotifyController() {
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    //创建通道
    public void createChannel() {
        //适配android O，创建新通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.e("进入了创建通道", "---------------");
            // Creating a group or channel with an id that already exists does not add a second
            // one, so this method can be called more than once. Sound, lights and vibration are
            // switched off below, and an app cannot change those settings after the channel first
            // exists.
            android.app.NotificationChannelGroup channelGroup = new android.app.NotificationChannelGroup(CHANNEL_GROUP_ID,
                    CHANNEL_GROUP_NAME);
            //创建通道组
            notificationManager.createNotificationChannelGroup(channelGroup);
            //创建通道
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, CHANNEL_IMPORTANCE);
            //描述信息
            channel.setDescription(CHANNEL_DESCRIPTION);
            //设置通道声音
            channel.setSound(null, null);
            //设置是否显示通道指示灯
            channel.enableLights(false);
            //设置是否允许震动
            channel.enableVibration(false);
            //将通道添加进通道组
            channel.setGroup(CHANNEL_GROUP_ID);
            //添加进通知管理器
            notificationManager.createNotificationChannel(channel);
            Logger.e("创建通道完成", "---------------");
        } else {
            // Before Android O there are no channels, and the channel id given to the builders has
            // no effect.
            Logger.e("不需要创建通道", "---------------");
        }
    }

    /**
     * 检查通道通知重要性，Android O 以下返回 0
     */
    public int checkChannelImportance(String channelId) {
        // Returns the user's current setting for the channel, which may differ from
        // CHANNEL_IMPORTANCE. The 0 returned before O has the same value as IMPORTANCE_NONE, so
        // callers cannot tell an old system from a blocked channel by the number alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    notificationManager.getNotificationChannel(channelId);
            return notificationChannel.getImportance();
        }
        return 0;
    }

    /**
     * 引导用户去打开通道通知设置页面
     */
    public void goChannelSettingsPage(String channelId) {
        //对8.0通知适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Opens the system settings page for one channel of this app. FLAG_ACTIVITY_NEW_TASK
            // is needed because the start comes from the application context, not from an
            // activity. Below O nothing happens.
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }

    }

    /**
     * Show simple Message
     *
     * @param message
     */
    public synchronized void notify(String message, Intent intent) {
        try {
            // generateBaseBuilder also rewrites the flags of the caller's intent.
            Notification notification = generateBaseBuilder(message, intent).build();
            notificationManager.notify(NOTIFY_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same notification as notify(String, Intent) but does not post it. Returns null if
     * building fails.
     */
    public synchronized Notification getNotify(String message, Intent intent) {
        try {
            Notification notification = generateBaseBuilder(message, intent).build();
            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Show simple Message by id
     *
     * @param id
     * @param message
     */
    public synchronized void notifyById(int id, String message, Intent intent) {
        try {
            // Posting with an id that is already showing replaces that notification instead of
            // adding another.
            Notification notification = generateBaseBuilder(message, intent).build();
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show BigImageMessage
     *
     * @param message
     */
    public synchronized void notifyBigImage(String message, Bitmap bitmap) {
        try {
            // No content intent is attached, so tapping does not open any screen.
            Notification notification = generateBigImageBuilder(message, bitmap).build();
            notificationManager.notify(NOTIFY_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show BigImageMessage by id
     *
     * @param id
     * @param message
     */
    public synchronized void notifyBigImage(int id, String message, Bitmap bitmap) {
        try {
            Notification notification = generateBigImageBuilder(message, bitmap).build();
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show BigTextMessage
     *
     * @param message
     */
    public synchronized void notifyBigText(String message) {
        try {
            // Collapsed, the notification shows one line of the message; expanded, it shows the
            // whole text.
            Notification notification = generateBigTextBuilder(message).build();
            notificationManager.notify(NOTIFY_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show BigTextMessage
     *
     * @param id
     * @param message
     */
    public synchronized void notifyBigText(int id, String message) {
        try {
            Notification notification = generateBigTextBuilder(message).build();
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the full-screen call builder. The title replaces the app name only when it is
     * non-empty.
     */
    public synchronized void notify(Intent intent, String title, String message) {
        try {
            NotificationCompat.Builder builder = generateBaseFullIntentBuilder(intent, message);
            if (!TextUtils.isEmpty(title)) {
                builder.setContentTitle(title);
            }
            Notification notification = builder.build();
            notificationManager.notify(NOTIFY_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel the Notification Message by id
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            // Notifications posted with other ids through the by-id methods stay visible.
            notificationManager.cancel(NOTIFY_ID);
        }
    }


    private NotificationCompat.Builder generateBaseBuilder(String message, Intent intent) {
        String appName = appContext.getPackageManager()
                .getApplicationLabel(appContext.getApplicationInfo()).toString() + "";

        // Replaces any flags already on the intent, so the target activity opens in a fresh task
        // and the old task is cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // 设置Activity要启动的方式
        // Every PendingIntent here uses request code NOTIFY_ID with FLAG_UPDATE_CURRENT. If a new
        // intent matches an earlier one in action, data and component, the existing PendingIntent
        // gets the new extras. A tap on an older notification then delivers the newest extras.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext,
                NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(message)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
    }

    /**
     * The later setSmallIcon call overrides the first, so this notification shows the launcher
     * mipmap, not the application info icon.
     */
    private NotificationCompat.Builder generateBigImageBuilder(String message, Bitmap bitmap) {
        String appName = appContext.getPackageManager()
                .getApplicationLabel(appContext.getApplicationInfo()).toString() + "";
        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
    }

    private NotificationCompat.Builder generateBigTextBuilder(String message) {
        String appName = appContext.getPackageManager()
                .getApplicationLabel(appContext.getApplicationInfo()).toString() + "";
        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(message)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
    }

    /**
     * Unlike generateBaseBuilder, this leaves the intent's flags unchanged. High priority, the
     * call category and a full-screen intent allow the system to launch the activity directly
     * instead of only showing a heads-up banner.
     */
    private NotificationCompat.Builder generateBaseFullIntentBuilder(Intent intent, String message) {
        String appName = appContext.getPackageManager()
                .getApplicationLabel(appContext.getApplicationInfo()).toString() + "";

        PendingIntent contentIntent = PendingIntent.getActivity(appContext,
                NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(message)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setFullScreenIntent(contentIntent, true);
    }

}
