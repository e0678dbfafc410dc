/*
 * Touch overlay that records where a finger goes down, draws a green square around that point and
 * forwards the point to the IAutoFocus listener. A posted Runnable later clears the square and
 * redraws.
 */
package uyl.cn.kyddrive.jingang.takephoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击对焦：盖在预览上，点哪里就在哪里画对焦框并通知对焦，一秒后框消失
 */
public class CameraFocusView extends View {

    public interface IAutoFocus {
        void autoFocus(float x, float y);
    }

    /**
     * Side length in pixels; the square extends SIZE/2 = 60 px each way from the touch point.
     */
    private static final int SIZE = 120;

    private IAutoFocus mIAutoFocus;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float focusX, focusY;
    private boolean showFocus;
    /**
     * It is removed before each new post, so rapid taps keep the square visible for a full second
     * after the last tap.
     */
    private final Runnable hideFocus = () -> {
        showFocus = false;
        invalidate();
    };

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void setmIAutoFocus(IAutoFocus mIAutoFocus) {
        this.mIAutoFocus = mIAutoFocus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is consumed; returning true there claims the gesture for this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            focusX = event.getX();
            focusY = event.getY();
            showFocus = true;
            invalidate();
            removeCallbacks(hideFocus);
            postDelayed(hideFocus, 1000);
            if (mIAutoFocus != null) {
                // The listener receives view coordinates; CameraSurfaceView.setAutoFocus maps them
                // to camera space.
                mIAutoFocus.autoFocus(focusX, focusY);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showFocus) {
            canvas.drawRect(focusX - SIZE / 2f, focusY - SIZE / 2f, focusX + SIZE / 2f, focusY + SIZE / 2f, paint);
        }
    }
}
