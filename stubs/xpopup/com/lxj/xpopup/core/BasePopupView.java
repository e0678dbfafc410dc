// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView): a popup that shows its layout
// (getImplLayoutId) in a full-window android.app.Dialog, placed by its kind (centre, bottom, top,
// full screen), with an optional shadow, dismissal by Back and by a tap outside the layout, and the
// onCreate/init hooks the app's popups override. Only the members the app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    /** Settings from XPopup.Builder. */
    public boolean hasShadowBg = true, dismissOnBackPressed = true, dismissOnTouchOutside = true,
            isDestroyOnDismiss, autoFocusEditText, autoOpenSoftInput;
    /**
     * Stored here but never read by show or dismiss, so popups appear and vanish at once, whereas
     * XPopup plays the chosen entry and exit animation.
     */
    public PopupAnimation popupAnimation;
    public int offsetX, offsetY;

    private Dialog dialog;
    private View contentView;
    private boolean created, isShow;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Width forced on the layout, 0 to keep the layout's own. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Where the layout sits in the window. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** The popup's layout; popups built in code return their own view. */
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Builds the layout once, then runs onCreate. */
    protected void init() {
        if (created) return;
        created = true;
        contentView = createContentView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(contentView.getLayoutParams() == null
                ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : contentView.getLayoutParams());
        lp.gravity = getContentGravity();
        if (getPopupWidth() > 0) lp.width = getPopupWidth();
        lp.leftMargin += offsetX;
        lp.topMargin += offsetY;
        addView(contentView, lp);
        onCreate();
    }

    protected void onCreate() {
    }

    public void onDestroy() {
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShow() {
        return isShow;
    }

    public BasePopupView show() {
        if (isShow) return this;
        init();
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) dismiss();
                return true;
            });
        }
        setBackgroundColor(hasShadowBg ? 0x7F000000 : 0);
        isShow = true;
        dialog.show();
        if (autoFocusEditText) {
            EditText editText = firstEditText(contentView);
            if (editText != null) {
                editText.requestFocus();
                if (autoOpenSoftInput) {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
                }
            }
        }
        return this;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void dismiss() {
        if (!isShow) return;
        isShow = false;
        dialog.dismiss();
        if (isDestroyOnDismiss) onDestroy();
    }

    public void delayDismiss(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, delay);
    }

    public void toggle() {
        if (isShow) dismiss();
        else show();
    }

    /** A tap outside the layout dismisses the popup when dismissOnTouchOutside is set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean outside = event.getX() < contentView.getLeft() || event.getX() > contentView.getRight()
                    || event.getY() < contentView.getTop() || event.getY() > contentView.getBottom();
            if (outside) {
                if (dismissOnTouchOutside) dismiss();
                return true;
            }
        }
        return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
