/*
 * Overlay added to the activity's decor view. onDraw fills an offscreen bitmap with bgColor,
 * clears a circle at the target's centre and draws the result, while placeGuideView positions the
 * optional guide view next to that circle. Builder must set the target before show() is called,
 * because show and the drawing code read the target's size and window position. Clicking anywhere
 * on the overlay calls the callback, and hide removes the overlay.
 */
package uyl.cn.kyddrive.jingang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 新手引导遮罩：盖住整个页面，在目标控件处挖出圆形高亮，旁边显示说明图，点击遮罩回调
 */
public class GuideView extends RelativeLayout {

    private View targetView;
    private View customGuideView;
    private Direction direction;
    private MyShape shape;
    private int offsetX, offsetY;
    private int radius;
    private int bgColor;
    private OnClickCallback onClickCallback;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; this turns drawing on so the mask is painted.
        setWillNotDraw(false);
        // CLEAR mode makes pixels drawn with this paint fully transparent, which punches the hole
        // in the mask bitmap.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            }
        });
    }

    public void show() {
        // Requires an Activity context, since the decor view comes from its window.
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        // Adding only while detached lets show run again without adding a duplicate child.
        if (getParent() == null) {
            decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A width of 0 means the target has not been laid out yet, so placement is posted to the
        // target's queue instead of using zero sizes now.
        if (targetView.getWidth() > 0) {
            placeGuideView();
        } else {
            targetView.post(this::placeGuideView);
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * 目标控件在本遮罩中的中心点
     */
    private int[] targetCenter() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Subtracting the two window positions gives the centre in this overlay's own space; e.g.
        // a 100x60 target at (200, 500) with the overlay at (0, 50) gives (250, 480).
        return new int[]{target[0] - self[0] + targetView.getWidth() / 2, target[1] - self[1] + targetView.getHeight() / 2};
    }

    private int holeRadius() {
        // The default radius is half the larger side plus 10 px; a 100x60 target gives 50 + 10 =
        // 60.
        return radius > 0 ? radius : Math.max(targetView.getWidth(), targetView.getHeight()) / 2 + 10;
    }

    private void placeGuideView() {
        // Without a guide view, only the mask is redrawn.
        if (customGuideView == null) {
            invalidate();
            return;
        }
        if (customGuideView.getParent() == null) {
            addView(customGuideView);
        }
        // Measuring with UNSPECIFIED lets the guide view report its natural size, which is then
        // fixed in its layout params.
        customGuideView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int w = customGuideView.getMeasuredWidth();
        int h = customGuideView.getMeasuredHeight();
        int[] c = targetCenter();
        int r = holeRadius();
        int left, top;
        // A null direction is placed centred on the target, the same as CENTER.
        switch (direction == null ? Direction.CENTER : direction) {
            case TOP:
                left = c[0] - w / 2;
                // TOP sits just above the circle, centred horizontally; with centre (250, 480), r
                // = 60 and a 200x80 view, left = 150 and top = 340.
                top = c[1] - r - h;
                break;
            case LEFT_TOP:
                left = c[0] - r - w;
                top = c[1] - r - h;
                break;
            case RIGHT_TOP:
                // The right-side cases start at the circle's right edge, c[0] + r, with no
                // horizontal centring.
                left = c[0] + r;
                top = c[1] - r - h;
                break;
            case RIGHT_BOTTOM:
                left = c[0] + r;
                top = c[1] + r;
                break;
            default:
                left = c[0] - w / 2;
                top = c[1] - h / 2;
                break;
        }
        LayoutParams lp = new LayoutParams(w, h);
        // Offsets are added after the direction math, so they shift the guide view without moving
        // the hole.
        lp.leftMargin = left + offsetX;
        lp.topMargin = top + offsetY;
        customGuideView.setLayoutParams(lp);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A full-size bitmap is built and recycled on each draw, so the hole follows the target's
        // current position every time.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        maskCanvas.drawColor(bgColor);
        // Only CIRCULAR cuts a hole; with no shape set, the whole overlay is covered.
        if (shape == MyShape.CIRCULAR && targetView != null) {
            int[] c = targetCenter();
            maskCanvas.drawCircle(c[0], c[1], holeRadius(), clearPaint);
        }
        // The hole is cut in the offscreen bitmap, so CLEAR affects only the mask's pixels before
        // the mask is drawn onto this view.
        canvas.drawBitmap(mask, 0, 0, null);
        mask.recycle();
    }

    public enum Direction {
        TOP, LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, CENTER
    }

    public enum MyShape {
        CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    /**
     * The Builder writes straight into one GuideView created with it, so build returns that same
     * instance and any setter called after build still changes it.
     */
    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        /**
         * GuideView's constructor is private, so this factory is the way to obtain one.
         */
        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        /**
         * 高亮圆的半径，0 时按目标控件大小
         */
        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        /**
         * bgColor defaults to 0, which is fully transparent, so an unset color leaves the page
         * visible everywhere.
         */
        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        /**
         * Replaces any earlier callback; only one is kept.
         */
        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
