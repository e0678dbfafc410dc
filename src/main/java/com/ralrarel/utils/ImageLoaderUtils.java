/*
 * Tells whether a context can still host an image request by checking whether its Activity, direct
 * or wrapped one level deep, is finishing or destroyed.
 */
package com.ralrarel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Glide工具类
 */
public class ImageLoaderUtils {

    /**
     * Returns false only when an Activity is found and it is finishing or destroyed; application
     * and other non-Activity contexts return true.
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isDestroy(activity);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity baseContext = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(baseContext);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }

        return activity.isFinishing() || activity.isDestroyed();
    }
}
