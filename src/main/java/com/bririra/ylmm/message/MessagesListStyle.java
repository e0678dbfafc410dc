package com.bririra.ylmm.message;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bririra.ylmm.R;

/**
 * Bubbles and date headers of the message list. Each getter of a bubble returns a new drawable,
 * so rows do not share one drawable's state.
 */
public class MessagesListStyle {
    private final Context context;

    public MessagesListStyle(Context context) {
        this.context = context;
    }

    public Drawable getIncomingBubbleDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.msg_bubble_incoming);
    }

    public Drawable getOutcomingBubbleDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.msg_bubble_outcoming);
    }

    public int getDateHeaderTextColor() {
        return ContextCompat.getColor(context, R.color.msg_date_header);
    }

    /**
     * In pixels.
     */
    public int getDateHeaderTextSize() {
        return SizeUtils.sp2px(12);
    }

    public int getDateHeaderTextStyle() {
        return Typeface.NORMAL;
    }
}
