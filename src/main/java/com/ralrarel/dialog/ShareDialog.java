/*
 * A bottom popup with a cancel entry and three share entries. Tapping a share entry calls the
 * matching OnShareClickCallback method: tvDialogShare0 calls onWechat, tvDialogShare1 calls
 * onWechatMoments and tvDialogShare2 calls onXinquan. Every tap, cancel included, then dismisses
 * the popup.
 */
package com.ralrarel.dialog;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ClickUtils;
import com.ralrarel.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareDialog extends BottomPopupView {

    /**
     * May be null; each click checks it before calling.
     */
    OnShareClickCallback onShareClickCallback;

    public ShareDialog(Context context, OnShareClickCallback onShareClickCallback) {
        super(context);
        this.onShareClickCallback = onShareClickCallback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvDialogCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The four views share one debounced listener from ClickUtils, so rapid repeat taps are
        // filtered; dismiss() runs after any callback returns.
        ClickUtils.applyGlobalDebouncing(new View[]{findViewById(R.id.tvDialogCancel),
                        findViewById(R.id.tvDialogShare0), findViewById(R.id.tvDialogShare1), findViewById(R.id.tvDialogShare2)},
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (id == R.id.tvDialogShare0) {
                            if (onShareClickCallback != null) {
                                onShareClickCallback.onWechat();
                            }
                        } else if (id == R.id.tvDialogShare1) {
                            if (onShareClickCallback != null) {
                                onShareClickCallback.onWechatMoments();
                            }
                        } else if (id == R.id.tvDialogShare2) {
                            if (onShareClickCallback != null) {
                                onShareClickCallback.onXinquan();
                            }
                        }
                        dismiss();
                    }
                });

    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated by BottomPopupView; it must contain tvDialogCancel and the three
        // tvDialogShare ids used in onCreate.
        return R.layout.base_share_dialog;
    }

    /**
     * Every method has an empty body, so callers override only the targets they handle.
     */
    public static abstract class OnShareClickCallback {

        public void onWechat() {

        }

        public void onWechatMoments() {


        }

        public void onXinquan() {

        }
    }
}
