/*
 * Binds a date header row by formatting the Date with TimeUtil and styling its single text view
 * from the list style. The payload constructor ignores its payload and delegates, so both
 * constructors build the same holder. Each step checks for a null text view, so a layout without
 * R.id.messageText binds and styles without failing.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.ViewHolder;
import com.bririra.ylmm.message.utils.TimeUtil;
import com.bririra.ylmm.message.viewholder.DefaultMessageViewHolder;

import java.util.Date;

/**
 * Date header view holder
 */
public class DefaultDateHeaderViewHolder extends ViewHolder<Date> implements DefaultMessageViewHolder {
    protected TextView text;

    public DefaultDateHeaderViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.messageText);
    }

    /**
     * The payload is dropped; the constructor exists to match the two-argument form used by other
     * holders.
     */
    public DefaultDateHeaderViewHolder(View itemView, Object payload) {
        this(itemView);
    }

    @Override
    public void onBind(Date date) {
        if (text != null) {
            text.setText(TimeUtil.DateformatTime(date));
        }
    }

    @Override
    public void applyStyle(MessagesListStyle messagesListStyle) {
        if (text != null) {
            text.setTextColor(messagesListStyle.getDateHeaderTextColor());
            // The style's size is applied as raw pixels, so it must already be converted from dp
            // or sp.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, messagesListStyle.getDateHeaderTextSize());
            // The current typeface family is kept, and only the style flag (bold or italic) from
            // the list style is applied.
            text.setTypeface(text.getTypeface(), messagesListStyle.getDateHeaderTextStyle());
        }
    }
}
