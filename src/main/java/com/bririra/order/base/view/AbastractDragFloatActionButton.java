/*
 * A RelativeLayout that the user can drag around inside its parent. A down event records the raw
 * touch point and the parent's size, and stops the parent from intercepting the gesture. Each move
 * then shifts the view by the raw-coordinate delta since the previous event, clamped so the view
 * stays fully inside the parent. isDrag, lastX/lastY and the cached parent size are shared across
 * the events of one gesture and are reset on the next down.
 */
package com.bririra.order.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class  AbastractDragFloatActionButton extends RelativeLayout {
    private boolean isDrag;
    private int lastX;
    private int lastY;
    //限制宽高
    private int parentHeight;
    private int parentWidth;

    public AbastractDragFloatActionButton(Context context) {
        super(context);

    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first, then RelativeLayout measures itself with the same specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because local coordinates would shift as setX/setY move
        // the view, which would distort the delta.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    final ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                boolean dragged = isDrag;
                // Dragging needs the parent size captured on down; without it isDrag stays false
                // and the event goes to the superclass.
                if (parentHeight > 0 && parentWidth > 0) {
                    isDrag = true;
                } else {
                    isDrag = false;
                }
                if (isDrag) {
                    int dx = rawX - lastX;
                    int dy = rawY - lastY;
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    // Once any move in the gesture has had displacement, isDrag stays true.
                    // Example: dx=3 and dy=4 give distance 5, so isDrag becomes true.
                    isDrag = dragged || distance > 0;
                    float x = getX() + dx;
                    float y = getY() + dy;
                    //检测是否到达边缘 左上右下
                    x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                    y = y < 0 ? 0 : y > parentHeight - getHeight() ? parentHeight - getHeight() : y;
                    setX(x);
                    setY(y);
                    lastX = rawX;
                    lastY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The pressed state is restored only when no move in the gesture had any displacement.
                setPressed(!isDrag);
                break;
        }
        // While dragging, the event is consumed and RelativeLayout's own handling is skipped. On
        // down isDrag is false, so the superclass still sees the down.
        return isDrag || super.onTouchEvent(event);
    }

}
