/*
 * Shows an incoming BaseTransferBean as one top-sliding XPopup built from MessageDialog, and
 * remembers which activity hosts it. The singleton registers Application lifecycle callbacks when
 * it is constructed: resuming the host activity dismisses the popup, and destroying it drops both
 * references. A new message always replaces the popup already showing.
 */
package com.bririra.order.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.bririra.order.bean.BaseTransferBean;
import com.bririra.order.dialog.MessageDialog;

public class MessageUtil {
    private static MessageUtil mInstance;

    /**
     * Building the only instance also registers the lifecycle callbacks once; Utils.getApp() must
     * already be set up.
     */
    public static MessageUtil getInstance() {
        if (mInstance == null) {
            synchronized (MessageUtil.class) {
                if (mInstance == null) {
                    mInstance = new MessageUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Host of the current popup, compared by identity in the callbacks.
     */
    private Activity activity;
    private BasePopupView dialog;

    public MessageUtil() {
        Application.ActivityLifecycleCallbacks lifecycleCallBack = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Returning to the host activity, e.g. after leaving the app, dismisses the popup.
                if (MessageUtil.this.activity == activity) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Clearing both fields keeps the destroyed activity from being held.
                if (MessageUtil.this.activity == activity) {
                    MessageUtil.this.activity = null;
                    dialog = null;
                }
            }
        };
        Utils.getApp().registerActivityLifecycleCallbacks(lifecycleCallBack);

    }

    public void ShowMessage(Activity activity, BaseTransferBean message) {
        // Posting to the UI thread lets callers pass messages from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Dismisses the previous popup first, so no more than one is shown.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    MessageUtil.this.activity = activity;
                    dialog = new XPopup.Builder(activity).isDestroyOnDismiss(true)
                            .popupAnimation(PopupAnimation.TranslateFromTop)
                            .hasShadowBg(false)
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .asCustom(MessageDialog.newInstance(message, activity))
                            .show();
                } catch (Throwable e) {
                    // Any failure while building or showing is logged, and a partly shown popup is
                    // dismissed.
                    e.printStackTrace();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }
        });
    }

    /**
     * Unlike ShowMessage, does not switch threads and leaves the field set.
     */
    public void hideMessage() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
