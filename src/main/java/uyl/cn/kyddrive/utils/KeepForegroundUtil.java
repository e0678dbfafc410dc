/*
 * Holds at most one 1x1 overlay window across the app: showKeepView adds it and hiddenKeepView
 * removes it.
 */
package uyl.cn.kyddrive.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 退到后台时显示一个 1 像素的悬浮窗保活(需悬浮窗权限)，回到前台时移除
 */
public class KeepForegroundUtil {

    /**
     * Non-null exactly while the overlay is attached.
     */
    private static View keepView;

    public static void showKeepView(Activity activity) {
        // A second show call, while one overlay exists, adds nothing.
        if (keepView != null || activity == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Uses TYPE_APPLICATION_OVERLAY from Android O and TYPE_PHONE before it. The window is
        // neither focusable nor touchable, so input passes through it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, 1,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.START | Gravity.TOP;
        // Built on the application context, so the window does not hold the activity.
        View view = new View(activity.getApplicationContext());
        try {
            windowManager.addView(view, params);
            // Set only after addView succeeds. When the overlay permission is missing it stays
            // null, and the next call tries again.
            keepView = view;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hiddenKeepView(Activity activity) {
        if (keepView == null) {
            return;
        }
        // Removed through the window manager of the view's own context.
        WindowManager windowManager = (WindowManager) keepView.getContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            windowManager.removeView(keepView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even if removal threw, so a later show can add a new overlay.
        keepView = null;
    }
}
