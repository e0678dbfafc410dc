/*
 * Draws count dots in a row, each with a diameter equal to the view height and a gap of one
 * diameter between them, centred horizontally. onPageChanged stores the count and the current
 * position and requests a redraw.
 */
package uyl.cn.kyddrive.jingang.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的圆点指示器，当前页为白色实心点
 */
public class CustomIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int position;

    public CustomIndicator(Context context) {
        this(context, null);
    }

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageChanged(int count, int position) {
        this.count = count;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onPageChanged supplies a positive count.
        if (count <= 0) {
            return;
        }
        float radius = getHeight() / 2f;
        float gap = radius * 2;
        // 圆点居中排列
        float start = (getWidth() - (count * radius * 2 + (count - 1) * gap)) / 2f + radius;
        for (int i = 0; i < count; i++) {
            // A position outside 0..count-1 leaves every dot dim.
            paint.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(start + i * (radius * 2 + gap), radius, radius, paint);
        }
    }
}
