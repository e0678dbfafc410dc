/*
 * A modal dialog with a title, a message, and confirm and cancel buttons, built from either a
 * caller's layout resource or one of the LayoutStyle layouts, all of which must expose the same
 * view ids. Chained setters store a text or listener and update the bound view; the static helpers
 * build, fill and show a dialog in one call. Each button click runs its listener and then
 * dismisses. show() does not open over a finishing Activity and then sizes the window, and the
 * lifecycle hooks keep the static instance pointing at the dialog that is currently started.
 */
package com.ralrarel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrarel.R;
import com.ralrarel.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class IAlertDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private String positiveMsg;
    private String negativeMsg;
    private String title;
    private String message;
    private DialogInterface.OnClickListener positiveOnClickListener;
    private DialogInterface.OnClickListener negativeOnClickListener;
    /**
     * Read only in show() to pick the window width; 2 means full screen width.
     */
    private int type = 0;//默认布局
    /**
     * Gravity applied to the dialog window in show(), e.g. Gravity.CENTER in the static helpers.
     */
    private int gravity;//弹窗gravity
    /**
     * This holds the most recently shown dialog. It is set when the dialog is shown and cleared
     * when that dialog is dismissed.
     */
    public static IAlertDialog instance;
    /**
     * Free slot for caller data; nothing in this class reads it.
     */
    public Object extraData;


    public IAlertDialog(Context context, int gravity) {
        this(context, LayoutStyle.DEFAULT, gravity);
    }

    /**
     * @param layoutResId 自定义布局
     */
    public IAlertDialog(Context context, int layoutResId, int gravity) {
        // The layout must contain tv_tips_dialog_title, tv_tips_dialog_tips,
        // tv_tips_dialog_confirm and tv_tips_dialog_cancel, because each one is written to below.
        super(context, R.style.loading_dialog);
        this.gravity = gravity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);

        messageView = (TextView) findViewById(R.id.tv_tips_dialog_tips);
        titleView = (TextView) findViewById(R.id.tv_tips_dialog_title);
        positiveButton = (TextView) findViewById(R.id.tv_tips_dialog_confirm);
        negativeButton = (TextView) findViewById(R.id.tv_tips_dialog_cancel);
        // The listener gets the clicked view's id as its which argument, not
        // DialogInterface.BUTTON_POSITIVE, and the dialog closes even when no listener is set.
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(positiveOnClickListener !=null){
                    //首先进行回调，然后移除
                    positiveOnClickListener.onClick(IAlertDialog.this,v.getId());
                }
                dismiss();
            }
        });
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if(negativeOnClickListener !=null){
                        //首先进行回调，然后移除
                        negativeOnClickListener.onClick(IAlertDialog.this, v.getId());
                    }
                    dismiss();
                }
            });
        }
        // Back presses and outside touches are ignored, so the buttons are the only way for the
        // user to close it unless a caller changes this later.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // At construction the text fields are all still null, so R.string.promot, R.string.cancel
        // and R.string.confirm show until the setters run.
        titleView.setText(title != null ? title : getContext().getString(R.string.promot));
        if (message != null) {
            messageView.setText(message != null ? message : "");
        }
        negativeButton.setText(negativeMsg != null ? negativeMsg : getContext().getString(R.string.cancel));

        positiveButton.setText(positiveMsg != null ? positiveMsg : getContext().getString(R.string.confirm));
    }

    /**
     * @param style   布局样式，具体参见@LayoutStyle
     */
    public IAlertDialog(Context context,
                        LayoutStyle style, int gravity) {
        super(context, R.style.loading_dialog);
        this.gravity = gravity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each of the ten LayoutStyle constants has its own case, so default is never reached for
        // a non-null style; a null style throws NullPointerException at the switch.
        switch (style) {
            case SEND_PAY:
                setContentView(R.layout.dialog_send_pay);
                break;
            case SEND_PAY_ZJ:
                setContentView(R.layout.dialog_send_pay_zj);
                break;
            case SEND_PAY_PT:
                setContentView(R.layout.dialog_seng_pay_pt);
                break;
            case DIALOG_FILL_IN:
                setContentView(R.layout.dialog_fill_in);
                break;
            case DIALOG_SEND_REDPACKET:
                setContentView(R.layout.dialog_send_redpacket);
                break;
            case DEFAULT://默认布局
                setContentView(R.layout.dialog_default);
                break;
            case DEFAULT_SINGLE://单按钮
                setContentView(R.layout.dialog_default_single);
                break;
            case THEME_WHITE_TITLE_SINGLEBUTTON:
                setContentView(R.layout.dialog_white_bg_title1);
                break;
            case SEND_ORDER_TO_USER:
                setContentView(R.layout.dialog_sendorder_touser_panel);
                break;
            case DEVELOPING:
                setContentView(R.layout.dialog_developing);
                break;
            default:
                setContentView(R.layout.dialog_default);
                break;
        }

        // Every layout above must carry the same four ids, since this wiring is shared across all
        // styles.
        messageView = (TextView) findViewById(R.id.tv_tips_dialog_tips);
        titleView = (TextView) findViewById(R.id.tv_tips_dialog_title);
        positiveButton = (TextView) findViewById(R.id.tv_tips_dialog_confirm);
        negativeButton = (TextView) findViewById(R.id.tv_tips_dialog_cancel);
        // Same contract as the other constructor: callback first with the view id as which, then
        // dismiss.
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(positiveOnClickListener !=null){
                    //首先进行回调，然后移除
                    positiveOnClickListener.onClick(IAlertDialog.this,v.getId());
                }
                dismiss();
            }
        });
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if(negativeOnClickListener !=null){
                        //首先进行回调，然后移除
                        negativeOnClickListener.onClick(IAlertDialog.this, v.getId());
                    }
                    dismiss();
                }
            });
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        titleView.setText(title != null ? title : getContext().getString(R.string.promot));
        messageView.setText(message != null ? message : "");
        negativeButton.setText(negativeMsg != null ? negativeMsg : getContext().getString(R.string.cancel));

        positiveButton.setText(positiveMsg != null ? positiveMsg : getContext().getString(R.string.confirm));
    }

    /**
     * Returns the dialog between its onStart and onStop, or null when none is started.
     */
    public static IAlertDialog getInstance() {
        return instance;
    }

    /**
     * Cancel gets an empty listener, so it only dismisses; the message is parsed as HTML through
     * setMessage, and a null title hides the title view.
     */
    public static void showDialog(Context context, String title, String msg, String pout, String nout, DialogInterface.OnClickListener clickListener) {
        IAlertDialog dialog = new IAlertDialog(context, LayoutStyle.DEFAULT, Gravity.CENTER);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveMsg(pout);
        dialog.setNegativeMsg(nout);
        dialog.setPositiveOnClickListener(clickListener);
        dialog.setNegativeOnClickListener((DialogInterface dialog1, int which) -> {

        });
        dialog.show();
    }

    /**
     * Same as the one-listener form, but with a cancel listener supplied by the caller.
     */
    public static void showDialog(Context context, String title, String msg, String pout, String nout, DialogInterface.OnClickListener clickListener1, DialogInterface.OnClickListener clickListener2) {
        IAlertDialog dialog = new IAlertDialog(context, LayoutStyle.DEFAULT, Gravity.CENTER);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveMsg(pout);
        dialog.setNegativeMsg(nout);
        dialog.setPositiveOnClickListener(clickListener1);
        dialog.setNegativeOnClickListener(clickListener2);
        dialog.show();
    }

    /**
     * Uses the single-button layout and plain-text setMsg; any Throwable from building or showing
     * is printed and swallowed, so the caller gets no dialog and no error.
     */
    public static void showDialogSingle(Context context, String title, String msg, String pout, DialogInterface.OnClickListener clickListener) {
        try {
            IAlertDialog dialog = new IAlertDialog(context, LayoutStyle.DEFAULT_SINGLE, Gravity.CENTER);
            dialog.setTitle(title);
            dialog.setMsg(msg);
            dialog.setPositiveMsg(pout);
            dialog.setPositiveOnClickListener(clickListener);
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as showDialogSingle but without the catch, so failures reach the caller.
     */
    public static void showSystemDialogSingle(Context context, String title, String msg, String pout, DialogInterface.OnClickListener clickListener) {
        IAlertDialog dialog = new IAlertDialog(context, LayoutStyle.DEFAULT_SINGLE, Gravity.CENTER);
        dialog.setTitle(title);
        dialog.setMsg(msg);
        dialog.setPositiveMsg(pout);
        dialog.setPositiveOnClickListener(clickListener);
        dialog.show();
    }

    /**
     * Shows a closing countdown: the timer posts to the Handler at 0, 1, 2 and 3 seconds, showing
     * 3, 2, 1 and 0, and at 0 it cancels the timer and dismisses. The no-argument Handler binds to
     * the calling thread's Looper, so this must run on a thread that has one, normally the main
     * thread.
     */
    public static void showDialogDeveloping(Context context, BaseActivity activity) {
        IAlertDialog dialog = new IAlertDialog(context, LayoutStyle.DEVELOPING, Gravity.CENTER);
        dialog.setMessage("正在开发中，敬请期待...");
        dialog.show();
        // Called after show(), this overrides the constructor's false, so an outside touch closes
        // the dialog early.
        dialog.setCanceledOnTouchOutside(true);

        final TextView tvTime = dialog.findViewById(R.id.tvDialogTime);

        final Timer timer = new Timer();
        final Handler handler = new Handler() {
            int num = 3;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {  // in mainthread
                    // Stops ticking when the dialog was closed early or the host activity is
                    // finishing, so the timer does not outlive the dialog.
                    if (!dialog.isShowing() || (activity != null && activity.isFinishing())) {
                        timer.cancel();
                        return;
                    }
                    tvTime.setText(num + "秒后关闭");
                    if (num == 0) {
                        timer.cancel();
                        dialog.dismiss();
                    }
                    num--;
                }
            }
        };
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    public enum LayoutStyle {
        DEFAULT, DEFAULT_SINGLE, THEME_WHITE_TITLE_SINGLEBUTTON, SEND_ORDER_TO_USER, SEND_PAY, SEND_PAY_ZJ, SEND_PAY_PT, DIALOG_FILL_IN, DIALOG_SEND_REDPACKET,DEVELOPING
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on each start because onCreate runs only the first time the dialog is shown.
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared only if it still points here, so an older dialog stopping does not drop a newer
        // dialog's reference.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * A null title hides the title view; a later non-null title sets the text but does not make
     * the view visible again.
     */
    public IAlertDialog setTitle(String title) {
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

    @Override
    public void show() {
        //判断当前activity是否销毁 销毁不弹
        try {
            // getContext() is the theme wrapper around the caller's context; unwrap it to the activity.
            Context ctx = getContext();
            // Walks down the wrapper chain until it reaches an Activity or a context that is not a
            // wrapper.
            while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            // Returns without showing when the host Activity is finishing; errors in the lookup
            // are only printed, and the dialog is shown anyway.
            if (ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.show();
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
            if (type == 1) {
                p.width = (metrics.widthPixels * 9 / 10);
            }
            // Type 2 takes the whole screen width; otherwise the width ends at four fifths of it,
            // e.g. a 1080 px wide screen gives 864 px.
            if (type == 2) {
                p.width = metrics.widthPixels;   //宽度设置为屏幕
            } else {//默认宽度
                p.width = (metrics.widthPixels * 4 / 5);
            }
            // Gravity and width are applied after super.show(), and any failure here is printed
            // while the dialog stays shown.
            getWindow().setGravity(gravity);
            getWindow().setAttributes(p);     //设置生效
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other text setters, a null argument is stored but leaves the view's current text as
     * it is.
     */
    public IAlertDialog setNegativeMsg(String msg) {
        this.negativeMsg = msg;
        if (negativeButton != null && msg != null) {
            negativeButton.setText(msg);
        }
        return this;
    }


    public IAlertDialog setPositiveMsg(String msg) {
        this.positiveMsg = msg;
        if (positiveButton != null && msg != null) {
            positiveButton.setText(msg);
        }
        return this;
    }

    public IAlertDialog setMessageGravity(int gravity) {
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
        return this;
    }

    /**
     * The Spanned variants render the string as HTML through Html.fromHtml, e.g. "<b>OK</b>" shows
     * in bold.
     */
    public IAlertDialog setPositiveSpanned(String msg) {
        this.positiveMsg = msg;
        if (positiveButton != null && msg != null) {
            positiveButton.setText(Html.fromHtml(msg));
        }
        return this;
    }

    public IAlertDialog setNagativeSpanned(String msg) {
        this.negativeMsg = msg;
        if (negativeButton != null && msg != null) {
            negativeButton.setText(Html.fromHtml(msg));
        }
        return this;
    }

    /**
     * setMessage and setMessage(String, int) parse HTML, while setMessageText, setMsg and
     * setMessageOutofHtml set plain text.
     */
    public IAlertDialog setMessage(String message) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(Html.fromHtml(message));
        }
        return this;
    }

    public IAlertDialog setMessageText(String message) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * 设置二级显示文字
     */
    public IAlertDialog setSubText(String message) {
        // When the layout has no sub_message view this does nothing; otherwise it makes the view
        // visible and sets its text.
        TextView tv = findViewById(R.id.sub_message);
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
        return this;
    }

    /**
     * The gravity is applied only when the message is non-null.
     */
    public IAlertDialog setMessage(String message, int gravity) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(Html.fromHtml(message));
            messageView.setGravity(gravity);
        }
        return this;
    }

    public IAlertDialog setMsg(String message) {
        this.message = message;
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
        return this;
    }

    public IAlertDialog setMessageOutofHtml(String msg) {
        this.message = msg;
        if (messageView != null && message != null) {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * Listeners are read at click time, so they can be set or replaced after show().
     */
    public IAlertDialog setPositiveOnClickListener(DialogInterface.OnClickListener positiveOnClickListener) {
        this.positiveOnClickListener = positiveOnClickListener;
        return this;
    }

    public IAlertDialog setNegativeOnClickListener(DialogInterface.OnClickListener negativeOnClickListener) {
        this.negativeOnClickListener = negativeOnClickListener;
        return this;
    }
}
