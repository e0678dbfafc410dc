package com.bririra.ylmm.message.view.record;

import android.content.Context;

/**
 * 按名称取资源 id
 */
public class IdHelper {

    /**
     * 0 when the app has no style of that name.
     */
    public static int getStyle(Context context, String styleName) {
        return context.getResources().getIdentifier(styleName, "style", context.getPackageName());
    }
}
