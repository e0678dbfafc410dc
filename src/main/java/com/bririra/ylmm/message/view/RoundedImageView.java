/*
 * Image view that clips its drawing to a rounded rectangle with its own radius at each corner, 5dp
 * each by default. setCorners stores the radii and asks for a redraw. onDraw rebuilds the clip
 * path from the current size on every draw and draws the image inside it.
 */
package com.bririra.ylmm.message.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 圆角图片：四个角的半径分别可设，默认都是 5dp。
 */
public class RoundedImageView extends AppCompatImageView {
    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect expects;
     * setCorners(10, 0, 0, 10) fills {10,10,0,0,0,0,10,10}.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int r = SizeUtils.dp2px(5);
        setCorners(r, r, r, r);
    }

    /**
     * Radii in pixels: top left, top right, bottom right, bottom left.
     */
    public void setCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        int[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = corners[i];
            radii[i * 2 + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Save and restore keep the clip from affecting anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
