/*
 * Binds a red-packet message. The packet status selects the icon, the card background, the status
 * label and the tip line, and the background and tip wording also depend on whether this user sent
 * the packet. Status 2 means claimed, 3 means expired and refunded, and any other value means
 * unclaimed. The views are looked up once in init from the constructor.
 */
package com.bririra.ylmm.message.viewholder.defaultholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.viewholder.BaseIncomingMessageViewHolder;

/**
 * 红包类型消息
 */
public class DefauItRedpackMessageViewHolder extends
        BaseIncomingMessageViewHolder<MessageContentType.RedPack> {

    private TextView redTitle;
    private ImageView ivStatus;
    private TextView tvStatus;
    private TextView tvTips;
    private View clRedPacket;

    public DefauItRedpackMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override
    public void onBind(MessageContentType.RedPack message) {
        super.onBind(message);
        // Every branch sets the tip visibility because rows are recycled; without the GONE in the
        // last branch, an unclaimed packet could keep an earlier tip.
        if (message.getRedStatus() == 2) {
            //已领取
            ivStatus.setImageResource(R.drawable.img_openredpacket);
            clRedPacket.setBackgroundResource(message.isSend() ? R.drawable.img_bg_redpacket2 : R.drawable.left_img_bg_redpacket2);
            tvStatus.setText("已领取");
            tvTips.setVisibility(View.VISIBLE);
            if (message.isSend()) {
                // For a sent packet, the recipient's name goes before the claimed message; for a
                // received one, the sender value is put into the format's %s slot.
                tvTips.setText(message.getRedToUser() + "领取了你的红包");
            } else {
                tvTips.setText(String.format("你领取了尾号%s的红包", message.getRedFromUser()));
            }
        } else if (message.getRedStatus() == 3) {
            //已退还
            ivStatus.setImageResource(R.drawable.img_openredpacket);
            clRedPacket.setBackgroundResource(message.isSend() ? R.drawable.img_bg_redpacket2 : R.drawable.left_img_bg_redpacket2);
            tvStatus.setText("红包过期已退还");
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("红包过期未领取，已退回原支付账户");
        } else {
            //未领取
            ivStatus.setImageResource(R.drawable.img_redpacket);
            // Status values other than 2 and 3, such as 0 or 1, all use the unclaimed visuals with
            // the tip hidden.
            clRedPacket.setBackgroundResource(message.isSend() ? R.drawable.img_bg_redpacket1 : R.drawable.left_img_bg_redpacket1);
            tvStatus.setText("未领取");
            tvTips.setVisibility(View.GONE);
        }
    }


    @Override
    public void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
    }

    private void init(View convertView) {
        clRedPacket = convertView.findViewById(R.id.clRedPacket);
        redTitle = convertView.findViewById(R.id.tvTitle);
        ivStatus = convertView.findViewById(R.id.ivStatus);
        tvStatus = convertView.findViewById(R.id.tvStatus);
        tvTips = convertView.findViewById(R.id.tvTips);
    }
}
