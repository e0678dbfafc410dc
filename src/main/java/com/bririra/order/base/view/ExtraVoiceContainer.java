/*
 * A LinearLayout that also passes touches landing below y=300 in its own coordinates to a
 * flChatBottom view group, looked up by id, before handling them normally.
 */
package com.bririra.order.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririra.order.R;

public class ExtraVoiceContainer extends LinearLayout {

    public ExtraVoiceContainer(Context context) {
        super(context);
    }

    public ExtraVoiceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtraVoiceContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtraVoiceContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The 300 threshold is in pixels, not dp, so it covers a different share of the view on
        // screens of different density.
        if (event.getY() > 300) {
            // findViewById searches this view and its descendants on every such event. When no
            // view has the id it returns null and the event is not forwarded.
            ViewGroup flChatBottom = findViewById(R.id.flChatBottom);
            if (flChatBottom != null) {
                flChatBottom.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }
}
