/*
 * Plain dialog that closes itself on an upward swipe and records that in isSwipeCancel.
 * onTouchEvent stores the position on press. On release it dismisses if the movement was mostly
 * vertical and went up by more than the R.dimen.dp25 size in pixels.
 */
package uyl.cn.kyddrive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uyl.cn.kyddrive.R;

public class NewOrderDialog extends Dialog {


    float startX;
    float startY;
    float offsetX;
    float offsetY;
    /**
     * Set true only by a swipe dismissal and never reset here, so callers can tell a swipe from
     * other ways of closing.
     */
    public boolean isSwipeCancel = false;

    public NewOrderDialog(@NonNull Context context) {
        super(context);
    }

    protected NewOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NewOrderDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            // 获得按下时的 X，Y 坐标
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;

            case MotionEvent.ACTION_UP:

                offsetX = event.getX() - startX;
                offsetY = event.getY() - startY;
                // Example: a release 10px right and 80px up gives |10| < |-80|. The swipe then
                // counts if 80 exceeds the dimension's pixel size.
                if (Math.abs(offsetX) < Math.abs(offsetY)) {
                    if (offsetY < -getContext().getResources().getDimension(R.dimen.dp25)) {
                        isSwipeCancel = true;
                        dismiss();
                    }
                }
                break;
        }
        // Always false, so the event is never reported as consumed.
        return false;
    }
}
