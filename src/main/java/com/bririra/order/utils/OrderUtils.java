/*
 * Opens an order's chat screen through ARouter. Type 1 opens CTCActivity, type 2 opens DZActivity,
 * and any other type chooses by text inside orderSn. Before CTCActivity opens, each tracked
 * activity whose class name contains "CTCActivity" is finished.
 */
package com.bririra.order.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrarel.manager.AppActivityManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OrderUtils {
    /**
     * Folds raw types into routes: 2 or 4 becomes 2, 1, 3 or 5 becomes 1, anything else 0; e.g.
     * type 3 opens the taxi chat.
     */
    public static void jumpTochat(Context context, String orderSn, int type) {
        int type2 = 0;
        if (type == 2 || type == 4) {//95128
            type2 = 2;
        } else if (type == 1 || type == 3 || type == 5) {
            type2 = 1;
        }
        jumpTochat(context, orderSn, type2, null);
    }

    public static void jumpTochat(Context context, String orderSn, int type, String fride_id) {
        if (type == 1) {
            jumpTaxiChat(context, orderSn, fride_id);
        } else if (type == 2) {
            jump95128(context, orderSn, fride_id);
        } else {
            // Here orderSn must be non-null; "DZ" is checked before "CTC", so a serial with both
            // opens DZ, and one with neither opens nothing.
            if (orderSn.contains("DZ")) {
                jump95128(context, orderSn, fride_id);
            } else if (orderSn.contains("CTC")) {
                jumpTaxiChat(context, orderSn, fride_id);
            }

        }
    }

    private static void jumpTaxiChat(Context context, String orderSn, String fride_id) {
        //先销毁之前的Activity
        ArrayList<WeakReference<Activity>> activities = AppActivityManager.getInstance().getAllActivity();
        if (activities != null) {
            for (int i = 0; i < activities.size(); i++) {
                String name = activities.get(i).get().getClass().getSimpleName();
                // Matches by substring of the simple name, so any class whose name contains
                // "CTCActivity" is finished too.
                if (name.contains("CTCActivity")) {
                    activities.get(i).get().finish();
                }
            }
        }
        Postcard postcard = ARouter.getInstance()
                .build("/order/CTCActivity")
                .withString("orderSn", orderSn).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The friend id extra is added only when given.
        if (fride_id != null) {
            postcard.withString("fride_id", fride_id);
        }
        postcard.navigation(context);
    }

    /**
     * Opens DZActivity carrying only orderSn.
     */
    private static void jump95128(Context context, String orderSn, String fride_id) {
        ARouter.getInstance()
                .build("/order/DZActivity")
                .withString("orderSn", orderSn).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    private static void jumpLegWorkChat(Context context, String orderSn, String fride_id) {

    }
}
