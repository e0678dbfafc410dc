/*
 * Pull-to-refresh header for SmartRefreshLayout that draws a stretching drop while dragging and a
 * spinner while refreshing. onMoving passes the drag offset to DropView only while the finger is
 * down. onReleased swaps the drop for the spinner, and onFinish stops the spinner and resets the
 * drop for the next pull. DropView draws from the bottom of the header upward by the current
 * offset.
 */
package uyl.cn.kyddrive.view.waterdrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 水滴下拉刷新头：下拉时水滴随距离拉长，松手刷新时显示转圈
 */
public class WaterDropHeader extends SimpleComponent implements RefreshHeader {

    private final DropView dropView;
    private final ImageView progressView;
    private final ProgressDrawable progressDrawable = new ProgressDrawable();

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Translate style moves the header with the pull instead of keeping it fixed.
        mSpinnerStyle = SpinnerStyle.Translate;
        float density = getResources().getDisplayMetrics().density;
        dropView = new DropView(context, density);
        // The drop fills the whole header, and the 20dp spinner sits centered on top of it, hidden
        // until release.
        addView(dropView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ImageView(context);
        progressView.setImageDrawable(progressDrawable);
        progressDrawable.setColor(Color.GRAY);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (20 * density), (int) (20 * density));
        lp.addRule(CENTER_IN_PARENT);
        progressView.setVisibility(GONE);
        addView(progressView, lp);
        // The header is at least 60dp tall.
        setMinimumHeight((int) (60 * density));
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first primary color is used, for the drop. The spinner stays gray.
        if (colors.length > 0) {
            dropView.paint.setColor(colors[0]);
            dropView.invalidate();
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Offsets during rebound are ignored, so the drop keeps its last dragged shape until
        // onReleased hides it.
        if (isDragging) {
            dropView.setOffset(offset);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        dropView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        progressDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressDrawable.stop();
        progressView.setVisibility(GONE);
        dropView.setOffset(0);
        dropView.setVisibility(VISIBLE);
        return 0;
    }

    /**
     * 水滴：上面的大圆和随下拉距离下移、变小的小圆，两侧用曲线连起来
     */
    private static class DropView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float radius;
        /**
         * Drag offset in pixels. Zero or less draws nothing.
         */
        private int offset;

        DropView(Context context, float density) {
            super(context);
            radius = 12 * density;
            paint.setColor(Color.GRAY);
        }

        void setOffset(int offset) {
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (offset <= 0) {
                return;
            }
            float cx = getWidth() / 2f;
            // The big circle's top edge sits at the top of the revealed strip, offset pixels above
            // the view's bottom.
            float top = getHeight() - offset + radius;
            // Stretching starts once the offset passes the circle's diameter plus 10px. At density
            // 2 (radius 24), offset 100 gives stretch 42.
            float stretch = Math.max(0, offset - radius * 2 - 10);
            // The small circle shrinks linearly with stretch, down to a floor of 30% of the
            // radius. Stretch 42 with radius 24 gives 24 × 0.78125 = 18.75.
            float small = radius * Math.max(0.3f, 1 - stretch / (radius * 8));
            float bottom = top + stretch;
            path.reset();
            path.moveTo(cx - radius, top);
            // Each side runs from the big circle's widest point to the small circle's side,
            // curving in at mid-height to form a waist.
            path.quadTo(cx - small, (top + bottom) / 2, cx - small, bottom);
            path.lineTo(cx + small, bottom);
            path.quadTo(cx + small, (top + bottom) / 2, cx + radius, top);
            path.close();
            canvas.drawPath(path, paint);
            // The circles are drawn over the path, rounding off its flat top and bottom edges.
            canvas.drawCircle(cx, top, radius, paint);
            canvas.drawCircle(cx, bottom, small, paint);
        }
    }
}
