/*
 * Shows a modal dialog with a title, an HTML message in which chosen substrings become tappable
 * colored spans, and positive and negative buttons. Callers set it up through chained setters that
 * each return the same instance, then call show, which sets the window to four fifths of the
 * screen width. Each button runs its optional listener and then dismisses the dialog, while a span
 * tap passes the matched substring to the listener from setMessageClickListener. Touches outside
 * the dialog do not cancel it, and key-down events are consumed here.
 */
package uyl.cn.kyddrive.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bririra.network.Utils.Logger;

import java.util.List;

import uyl.cn.kyddrive.R;

public class SpannableDialog extends Dialog {
    private Context mContext;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private DialogInterface.OnClickListener positiveOnClickListener;
    private DialogInterface.OnClickListener negativeOnClickListener;
    private OnSpanClickListener spanOnClickListener;

    public interface OnSpanClickListener {
        void onClick(String text);
    }

    /**
     * The layout is inflated and the views are looked up here, so every setter works before show.
     * Listeners are read only when a click happens, so they may be set in any order.
     */
    public SpannableDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_span_default);
        mContext = context;
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.tv_tips_dialog_title);
        messageView = findViewById(R.id.tv_tips_dialog_tips);
        positiveButton = findViewById(R.id.tv_tips_dialog_confirm);
        negativeButton = findViewById(R.id.tv_tips_dialog_cancel);

        positiveButton.setOnClickListener(v -> {
            if (positiveOnClickListener != null) {
                // The clicked view's id is passed as the second argument of the listener.
                positiveOnClickListener.onClick(this, v.getId());
            }
            // Dismissal comes after the listener, so the listener still sees the dialog showing.
            dismiss();
        });

        negativeButton.setOnClickListener(v -> {
            if (negativeOnClickListener != null) {
                negativeOnClickListener.onClick(this, v.getId());
            }
            dismiss();
        });
    }

    public SpannableDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }


    //点击的objectId  集合
    public SpannableDialog setMessage(String message, List<String> objectIds) {
        // The message is parsed as HTML first, and spans are placed on the plain text that
        // results. For example, with "<b>Terms</b> apply" and id "Terms", the search runs on
        // "Terms apply", finds 0, and covers 0 to 5.
        SpannableString ss = new SpannableString(Html.fromHtml(message));
        List<String> requestIds = objectIds;
        // objectIds must not be null, because its size is read directly.
        for (int i = 0; i < requestIds.size(); i++) {
            String temp = requestIds.get(i);
            // 在转换后的文本中查找位置，与设置 span 的文本保持一致
            int mStartIndex = ss.toString().indexOf(temp);
            if (mStartIndex >= 0) {
                ss.setSpan(new MyClickSpan(ContextCompat.getColor(mContext, R.color.color_89b92a), false) {
                    @Override
                    public void onSpanClick(View view) {
                        super.onSpanClick(view);
                        // temp is captured per iteration, so each span reports its own substring.
                        Logger.i("span点击", temp);
                        if (spanOnClickListener != null) {
                            spanOnClickListener.onClick(temp);
                        }
                    }
                }, mStartIndex, mStartIndex + temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //设置显示
        messageView.setText(ss);
        //重点 使TextView能够处理跳转到网址的点击事件
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        //重点 使TextView点击背景色变透明，一定要设置为透明色，不然点击后不好看
        messageView.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));

        return this;
    }

    /**
     * The listener is looked up at tap time, so it can be set before or after setMessage.
     */
    public SpannableDialog setMessageClickListener(OnSpanClickListener listener) {
        this.spanOnClickListener = listener;
        return this;
    }

    public SpannableDialog setPositiveofHtml(String html) {
        positiveButton.setText(Html.fromHtml(html));
        return this;
    }

    public SpannableDialog setPositive(String text) {
        positiveButton.setText(text);
        return this;
    }

    public SpannableDialog setPositiveOnClickListener(DialogInterface.OnClickListener listener) {
        this.positiveOnClickListener = listener;
        return this;
    }

    public SpannableDialog setNegativeofHtml(String html) {
        negativeButton.setText(Html.fromHtml(html));
        return this;
    }

    public SpannableDialog setNegative(String text) {
        negativeButton.setText(text);
        return this;
    }

    public SpannableDialog setNegativeOnClickListener(DialogInterface.OnClickListener listener) {
        this.negativeOnClickListener = listener;
        return this;
    }

    /**
     * The width is changed after super.show so the attributes are applied to the window that is
     * now shown. For example, a 1080 px wide display gives 1080 * 4 / 5 = 864 px.
     */
    @Override
    public void show() {
        super.show();
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (screenWidth * 4 / 5);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
    }

    /**
     * Returning true for every key means Dialog's own key-down handling never runs, including the
     * back key tracking it starts there.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }




    //自定义
    public class MyClickSpan extends ClickableSpan {
        public int mColor;
        private boolean mUnderLine;

        /**
         * The color is a resolved color int, not a resource id.
         */
        public MyClickSpan(int color, boolean underLine) {
            mColor = color;
            mUnderLine = underLine;
        }


        /**
         * A tap reaches onSpanClick only while the widget is attached to a window. Taps that
         * arrive after it detaches are dropped.
         */
        @Override
        public void onClick(View widget) {
            //点击事件
            if (ViewCompat.isAttachedToWindow(widget)) {//是否已经添加到Window
                onSpanClick(widget);
            }
        }

        /**
         * This hook is empty and is meant to be overridden, as the anonymous span in setMessage
         * does.
         */
        public void onSpanClick(View widget) {

        }

        /**
         * super applies the default link styling, and then the stored color and underline flag
         * replace it.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mColor);//设置颜色
            ds.setUnderlineText(mUnderLine);//是否设置下划线
        }
    }
}
