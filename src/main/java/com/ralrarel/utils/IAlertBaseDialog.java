/*
 * Shows a modal prompt with a title, a message and confirm/cancel buttons, built from one of two
 * layouts picked in the constructor. The constructor inflates the layout, looks up the text views,
 * wires both buttons to call their stored listener and then dismiss, and fills in default texts.
 * The chained setters store a value and, because the views already exist after construction, also
 * push it straight to the view, so they can be called in any order before or after show(). show()
 * sizes the window against the screen width and applies the gravity given at construction.
 */
package com.ralrarel.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarel.R;

public class IAlertBaseDialog extends Dialog {
    private TextView titleView, messageView, positiveButton, negativeButton;
    private ImageView closeButton;
    private DialogInterface.OnClickListener positiveOnClickListener, negativeOnClickListener;
    private String title;
    private String message;
    private String positiveMsg;
    private String negativeMsg;
    private int type = 0;
    /**
     * Gravity value handed to Window.setGravity on every show().
     */
    private int gravity;

    /**
     * Same as the three-argument constructor with the DEFAULT layout.
     */
    public IAlertBaseDialog(Context context, int gravity) {
        this(context, LayoutStyle.DEFAULT, gravity);
    }

    public enum LayoutStyle {
        DEFAULT,
        THEME_WHITE_TITLE_SINGLEBUTTON
    }

    public IAlertBaseDialog(Context context, LayoutStyle style, int gravity) {
        super(context, R.style.loading_dialog);
        this.gravity = gravity;

        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (style) {
            case DEFAULT:
                setContentView(R.layout.dialog_default);
                break;
            case THEME_WHITE_TITLE_SINGLEBUTTON:
                setContentView(R.layout.dialog_white_bg_title1);
                break;
            default:
                setContentView(R.layout.dialog_default);
                break;
        }

        // Each layout must contain all four ids; the results are used right away, so a missing one
        // throws during construction.
        messageView = (TextView) findViewById(R.id.tv_tips_dialog_tips);
        titleView = (TextView) findViewById(R.id.tv_tips_dialog_title);
        positiveButton = (TextView) findViewById(R.id.tv_tips_dialog_confirm);
        negativeButton = (TextView) findViewById(R.id.tv_tips_dialog_cancel);

        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener gets this dialog and the clicked view's id as its second argument,
                // not a DialogInterface button constant; the dialog closes afterwards whether or
                // not a listener was set.
                if (positiveOnClickListener != null)
                    positiveOnClickListener.onClick(IAlertBaseDialog.this, v.getId());
                dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (negativeOnClickListener != null)
                    negativeOnClickListener.onClick(IAlertBaseDialog.this, v.getId());
                dismiss();
            }
        });

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);// 点击外部或返回键都不会关闭

        // No setter can have run yet, so every field is null here and each view gets its fallback:
        // the prompt string for the title, an empty message and the cancel/confirm strings.
        titleView.setText(title != null ? title : getContext().getString(R.string.promot));
        messageView.setText(message != null ? message : "");
        negativeButton.setText(negativeMsg != null ? negativeMsg : getContext().getString(R.string.cancel));
        positiveButton.setText(positiveMsg != null ? positiveMsg : getContext().getString(R.string.confirm));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * A non-null title replaces the text; null hides the title view with GONE, and a later
     * non-null title sets the text but does not make the view visible again.
     */
    public IAlertBaseDialog setTitle(String title) {
        this.title = title;
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        if (title == null) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    @Override
    public void show() {
        // super.show() runs first so the window exists before its attributes are read and changed.
        super.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        if (type == 1) {
            // With type 2 the width is the full screen width; any other value ends at four fifths,
            // e.g. a 1080 px wide screen gives 864 px.
            wl.width = dm.widthPixels * 9 / 10;
        }
        if (type == 2) {
            wl.width = dm.widthPixels;
        } else {
            wl.width = dm.widthPixels * 4 / 5;
        }
        getWindow().setGravity(gravity);
        getWindow().setAttributes(wl);

    }


    /**
     * A null label is stored but leaves the current button text as it is; setPositiveMsg works the
     * same way.
     */
    public IAlertBaseDialog setNegativeMsg(String negativeMsg) {
        this.negativeMsg = negativeMsg;
        if (negativeButton != null && negativeMsg != null) {
            negativeButton.setText(negativeMsg);
        }
        return this;
    }

    public IAlertBaseDialog setPositiveMsg(String positiveMsg) {
        this.positiveMsg = positiveMsg;
        if (positiveButton != null && positiveMsg != null) {
            positiveButton.setText(positiveMsg);
        }
        return this;
    }

    /**
     * Parses the text as HTML, so tags such as <b> or <br> format it and a literal '<' or '&' must
     * be escaped; setMessageOutofHtml shows the text as-is.
     */
    public IAlertBaseDialog setMessage(String message) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(Html.fromHtml(message));// 使用HTML格式
        }
        return this;
    }

    public IAlertBaseDialog setMessageOutofHtml(String message) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * The listener runs before the dialog dismisses itself; with null the button just closes the
     * dialog.
     */
    public IAlertBaseDialog setPositiveOnClickListener(DialogInterface.OnClickListener positiveOnClickListener) {
        this.positiveOnClickListener = positiveOnClickListener;
        return this;
    }

    public IAlertBaseDialog setNegativeOnClickListener(DialogInterface.OnClickListener negativeOnClickListener) {
        this.negativeOnClickListener = negativeOnClickListener;
        return this;
    }
}
