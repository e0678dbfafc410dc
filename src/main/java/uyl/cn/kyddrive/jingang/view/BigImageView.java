/*
 * Starts in FIT_CENTER and switches to MATRIX on the first pinch, copying the fitted matrix so the
 * image does not jump. scale tracks the total zoom, clamped to 1..4, and single-finger drags pan
 * only while zoomed. Setting a new drawable returns the view to fitted mode.
 */
package uyl.cn.kyddrive.jingang.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 大图：双指缩放(1 到 4 倍)，单指拖动放大后的图
 */
public class BigImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    /**
     * Only the one-argument constructor exists, so the view must be created in code rather than
     * inflated from XML.
     */
    public BigImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step is clamped through the target total. At scale 3, a gesture factor of 2
                // targets 6, which clamps to 4, so factor becomes 4/3 and scale ends at exactly 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                startMatrix();
                // Scaling about the gesture focus keeps the point between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * 第一次缩放时从 FIT_CENTER 的位置接过来
     */
    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1f;
        // Returning to FIT_CENTER makes the next pinch copy the fitted matrix of the new image.
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; the branches below then handle panning and taps.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
            // When one of two fingers lifts, the anchor moves to the finger that stays, so the
            // next move does not jump by the distance between the fingers.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && scale <= 1f) {
            // A lift counts as a click only at base zoom, so releasing after a pan on a zoomed
            // image does not trigger it.
            performClick();
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
