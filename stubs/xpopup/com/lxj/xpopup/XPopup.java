// Stand-in for XPopup (com.lxj.xpopup.XPopup): XPopup.Builder gathers the popup settings and hands
// them to the popup it returns: the app's own (asCustom), a confirm dialog (asConfirm), a loading
// dialog (asLoading) or an image viewer (asImageViewer), the last three built in code.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * Builder records the shadow, dismissal, animation, focus, soft-input and offset settings and
 * copies them onto the popup view in asCustom, which the other three builders also go through.
 * asConfirm and asLoading build their content in code: a white rounded column with the title, the
 * content and 取消/确定 buttons, where 确定 closes the popup before running the listener, or a dark
 * column with a spinner and 加载中. Padding, corner radius and minimum width all derive from 16 dp:
 * that 16 dp padding gives a radius of 8 dp, a bottom padding of 8 dp and a minimum width of 256
 * dp.
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true, dismissOnBackPressed = true, dismissOnTouchOutside = true,
                isDestroyOnDismiss, autoFocusEditText, autoOpenSoftInput;
        private PopupAnimation popupAnimation;
        private int offsetX, offsetY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        public Builder autoFocusEditText(boolean autoFocusEditText) {
            this.autoFocusEditText = autoFocusEditText;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.hasShadowBg = hasShadowBg;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.isDestroyOnDismiss = isDestroyOnDismiss;
            popupView.popupAnimation = popupAnimation;
            popupView.autoFocusEditText = autoFocusEditText;
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            popupView.offsetX = offsetX;
            popupView.offsetY = offsetY;
            return popupView;
        }

        /** Title, content, "取消" and "确定"; 确定 runs the listener, both close the dialog. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asCustom(new CenterPopupView(context) {
                @Override
                protected View createContentView() {
                    LinearLayout box = column(getContext(), Color.WHITE);
                    box.addView(text(getContext(), title, 17));
                    box.addView(text(getContext(), content, 15));
                    LinearLayout buttons = new LinearLayout(getContext());
                    buttons.setGravity(Gravity.END);
                    Button cancel = new Button(getContext());
                    cancel.setText("取消");
                    cancel.setOnClickListener(v -> dismiss());
                    Button confirm = new Button(getContext());
                    confirm.setText("确定");
                    confirm.setOnClickListener(v -> {
                        dismiss();
                        if (confirmListener != null) confirmListener.onConfirm();
                    });
                    buttons.addView(cancel);
                    buttons.addView(confirm);
                    box.addView(buttons);
                    return box;
                }
            });
        }

        /** A spinner with "加载中". */
        public BasePopupView asLoading() {
            return asCustom(new CenterPopupView(context) {
                @Override
                protected View createContentView() {
                    LinearLayout box = column(getContext(), 0xCC333333);
                    box.setGravity(Gravity.CENTER_HORIZONTAL);
                    box.addView(new ProgressBar(getContext()));
                    TextView text = text(getContext(), "加载中", 14);
                    text.setTextColor(Color.WHITE);
                    box.addView(text);
                    return box;
                }
            });
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<Object> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
            return (ImageViewerPopupView) asCustom(new ImageViewerPopupView(context, srcView, currentPosition, urls, srcViewUpdateListener, imageLoader));
        }

        private static LinearLayout column(Context context, int color) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            box.setPadding(pad, pad, pad, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(color);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            box.setMinimumWidth(pad * 16);
            return box;
        }

        private static TextView text(Context context, CharSequence value, int sp) {
            TextView text = new TextView(context);
            text.setText(value);
            text.setTextSize(sp);
            text.setTextColor(0xFF333333);
            text.setPadding(0, 0, 0, sp);
            return text;
        }
    }
}
