/*
 * Chat list view that adds six message types to the holders its base class registers, binding each
 * type to a holder class and layouts. It starts from super.getHolders(). Each registerContentType
 * call then adds one numeric type, two holder, view model and layout triples, and a ContentChecker
 * that accepts a message only when its getType() equals that number. Several types share code: 32
 * and 321 both use PaysuccessHolder, 69 and 72 both use InviteRedHolder, and 72 is the type
 * CTCViewmodel gives the red packet messages it inserts locally.
 */
package com.bririra.order.ctc;

import android.content.Context;
import android.util.AttributeSet;

import com.bririra.order.R;
import com.bririra.order.base.BaseChatViewModel;
import com.bririra.order.base.BaseMessageView;
import com.bririra.order.ctc.holder.InviteRedHolder;
import com.bririra.order.ctc.holder.PayWeiyueSuccessHolder;
import com.bririra.order.ctc.holder.PaysuccessHolder;
import com.bririra.order.ctc.holder.ReceiveAdHolder;
import com.bririra.ylmm.message.ContentChecker;
import com.bririra.ylmm.message.MessageHolders;
import com.bririra.ylmm.message.commons.models.IMessage;

public class CTCMessageView extends BaseMessageView {
    public CTCMessageView(Context context) {
        super(context);
    }

    /**
     * Passes the view model on to BaseMessageView. getHolders hands the inherited viewModel field
     * to every holder it registers.
     */
    public CTCMessageView(Context context, BaseChatViewModel viewModel) {
        super(context, viewModel);
    }

    public CTCMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTCMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds on super.getHolders(), so the six types below are added on top of whatever the base
     * class registers.
     */
    @Override
    protected MessageHolders getHolders() {
        // Each call gives a type number, then a holder class, the view model and a layout twice.
        // For 32, 321, 36 and 29 both slots are identical, while 72 and 69 use a different layout
        // in each slot.
        return super.getHolders()
                .registerContentType(
                        32,
                        PaysuccessHolder.class,
                        viewModel,
                        R.layout.msg_chat_pay,
                        PaysuccessHolder.class,
                        viewModel,
                        R.layout.msg_chat_pay,
                        new ContentChecker() {
                            @Override
                            public boolean hasContentFor(IMessage message, int type) {
                                // Exact match only, so a message of type 321 is not claimed by the
                                // checker registered for 32.
                                return message.getType() == type;
                            }
                        })
                .registerContentType(
                        321,
                        PaysuccessHolder.class,
                        viewModel,
                        R.layout.msg_chat_pay,
                        PaysuccessHolder.class,
                        viewModel,
                        R.layout.msg_chat_pay,
                        new ContentChecker() {
                            // Type 321 reuses the holder and layout of type 32 in both slots, so
                            // the two types render the same way.
                            @Override
                            public boolean hasContentFor(IMessage message, int type) {
                                return message.getType() == type;
                            }
                        })
                .registerContentType(
                        36,
                        PayWeiyueSuccessHolder.class,
                        viewModel,
                        R.layout.msg_chat_pay,
                        PayWeiyueSuccessHolder.class,
                        viewModel,
                        R.layout.msg_chat_pay,
                        new ContentChecker() {
                            // Type 36 differs from 32 only in its holder class and still uses the
                            // pay layout.
                            @Override
                            public boolean hasContentFor(IMessage message, int type) {
                                return message.getType() == type;
                            }
                        })
                .registerContentType(
                        72,
                        InviteRedHolder.class,
                        viewModel,
                        R.layout.msg_chat_redpacket_passive_bohui,
                        InviteRedHolder.class,
                        viewModel,
                        R.layout.msg_chat_redpacket_passive_send,
                        new ContentChecker() {
                            // Matches the messages built by sendPassiveRedPacket, which sets type
                            // 72 on the ItemMessage and S=72 in its payload.
                            @Override
                            public boolean hasContentFor(IMessage message, int type) {
                                return message.getType() == type;
                            }
                        }
                )
                .registerContentType(
                        69,
                        InviteRedHolder.class,
                        viewModel,
                        R.layout.msg_chat_redpacket_passive_bohui,
                        InviteRedHolder.class,
                        viewModel,
                        R.layout.msg_chat_redpacket_passive_send,
                        new ContentChecker() {
                            // Type 69 shares every argument with 72, so both are drawn by
                            // InviteRedHolder with the same pair of layouts.
                            @Override
                            public boolean hasContentFor(IMessage message, int type) {
                                return message.getType() == type;
                            }
                        }
                )
                .registerContentType(
                        29,
                        ReceiveAdHolder.class,
                        viewModel,
                        R.layout.msg_item_postion_incoming,
                        ReceiveAdHolder.class,
                        viewModel,
                        R.layout.msg_item_postion_incoming,
                        new ContentChecker() {
                            // Type 29 uses ReceiveAdHolder with the same incoming layout in both
                            // slots.
                            @Override
                            public boolean hasContentFor(IMessage message, int type) {
                                return message.getType() == type;
                            }
                        }
                )
                ;
    }
}
