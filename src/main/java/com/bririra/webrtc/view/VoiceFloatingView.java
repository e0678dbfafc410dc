/*
 * A view added straight to the WindowManager as an overlay, with its position held in its own
 * LayoutParams. The constructor places it where VoiceFloatingService last recorded it, or near the
 * top right. show adds it and dissmiss removes it. Touch handling moves the window and writes each
 * new position back to the service.
 */
package com.bririra.webrtc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bririra.webrtc.R;
import com.bririra.webrtc.service.VoiceFloatingService;

/**
 * 通话悬浮窗：浮在其他应用上面，可拖动，位置记在 VoiceFloatingService 里，下次打开时还在原处。
 */
public class VoiceFloatingView extends FrameLayout {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    /**
     * Raw screen coordinates of the finger and the window position at ACTION_DOWN; each move is
     * measured from these, not from the previous move.
     */
    private float downX, downY;
    private int startX, startY;
    private boolean dragging;

    public VoiceFloatingView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.view_voice_floating, this);
        // Overlays need TYPE_APPLICATION_OVERLAY from Android 8.0 on, while earlier systems take
        // TYPE_PHONE; both require the draw-over-other-apps permission.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input to the window underneath; NO_LIMITS lets the window
        // extend past the screen edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (VoiceFloatingService.hasRecordLocation) {
            params.x = VoiceFloatingService.LayoutParams_lastX;
            params.y = VoiceFloatingService.LayoutParams_lastY;
        } else {
            // By default the left edge sits 80 dp in from the right side of the screen and 120 dp
            // down from the top, given TOP|START gravity.
            params.x = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(80);
            params.y = SizeUtils.dp2px(120);
        }
    }

    public void show() {
        // Calling show again without dissmiss makes addView throw, since the view is already
        // attached.
        windowManager.addView(this, params);
    }

    public void dissmiss() {
        if (isAttachedToWindow()) {
            windowManager.removeView(this);
        }
    }

    /**
     * A move past the touch slop drags the window; anything shorter is a click.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming every touch sends the whole gesture to onTouchEvent, so child views never
        // receive it.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once a move passes the slop, dragging stays true for the rest of the gesture.
                // For example, with a slop of 8 px and a 20 px move right, x goes from 500 to 520.
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    windowManager.updateViewLayout(this, params);
                    // Saved on every move so that the next view opens where this one was left.
                    VoiceFloatingService.updateLayoutParamsLastXY(params.x, params.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only an up with no drag counts as a click, which runs the OnClickListener.
                if (!dragging) performClick();
                break;
            default:
                break;
        }
        return true;
    }
}
