/*
 * Shows one order's chat in a RecyclerView it creates itself. initView builds the adapter from
 * getHolders and must run before init or any event, since both use the adapter. init sets the
 * current order and loads its history from the server, oldest message first. While attached to a
 * window, the view takes EventBus insert, update and id-replace events and applies only those for
 * the current order. Updates reach the adapter by message id.
 */
package com.bririra.ylmm.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.network.observer.SilentObserver;
import com.bririra.ylmm.message.MessageHolders;
import com.bririra.ylmm.message.MessagesListAdapter;
import com.bririra.ylmm.message.MessagesListStyle;
import com.bririra.ylmm.message.commons.ItemClicklistener;
import com.bririra.ylmm.message.commons.MessageConvert;
import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.InsertMessage;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.ReplaceMessageIdEvent;
import com.bririra.ylmm.message.commons.models.UpdateMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * 订单聊天的消息列表。init 从服务端读取订单的聊天记录（site/getPush，最新的在前）；
 * 之后由 EventBus 的 InsertMessage、UpdateMessage、ReplaceMessageIdEvent 插入和更新本订单的消息。
 * The constructors build nothing; initView builds the list, after a subclass has set what its
 * getHolders needs.
 */
public class MessageView extends FrameLayout {
    /**
     * Only the first page is read, so at most 100 records are shown.
     */
    private static final int PAGE_SIZE = 100;

    protected RecyclerView recyclerView;
    protected MessagesListAdapter<IMessage> messagesAdapter;
    protected MessageConvert messageConvert;
    protected String orderId;
    protected String orderSn;

    public MessageView(Context context) {
        super(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A subclass sets whatever its getHolders needs before calling this, because the holders are
     * read here once and shared by the converter and the adapter.
     */
    public void initView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        MessageHolders holders = getHolders();
        messageConvert = new MessageConvert(holders);
        messagesAdapter = new MessagesListAdapter<>(holders, new MessagesListStyle(getContext()));
        recyclerView.setAdapter(messagesAdapter);
        // Click handling is registered once here on the new adapter.
        new ItemClicklistener().registerClickListener(messagesAdapter);
    }

    /**
     * The built-in message types; a subclass registers its own on the result.
     */
    protected MessageHolders getHolders() {
        return new MessageHolders();
    }

    public MessagesListAdapter<IMessage> getAdapter() {
        return messagesAdapter;
    }

    /**
     * Loads the order's chat from the server and shows it, the newest at the bottom.
     */
    public void init(String orderId, String orderSn) {
        // Set before the request, so events for this order are accepted while it loads and an
        // answer for an earlier order is told apart.
        this.orderId = orderId;
        this.orderSn = orderSn;
        messagesAdapter.orderId = orderId;
        RxHttp.postForm("site/getPush")
                .add("id", orderId)
                .add("page", 1)
                .add("pagesize", PAGE_SIZE)
                .asResponseList(ItemMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<List<ItemMessage>>() {
                    @Override
                    public void onNext(List<ItemMessage> messages) {
                        // an answer for an order this view no longer shows is dropped
                        if (!orderId.equals(MessageView.this.orderId)) return;
                        // The server answers newest first; a reversed copy gives setMessages the
                        // oldest first, as its date rows need.
                        List<ItemMessage> oldestFirst = new ArrayList<>(messages);
                        Collections.reverse(oldestFirst);
                        messagesAdapter.setMessages(messageConvert.convertMessageList(oldestFirst));
                        // Jumps to the last row, the newest message; on an empty list this is -1.
                        recyclerView.scrollToPosition(messagesAdapter.getItemCount() - 1);
                    }
                });
    }

    /**
     * 乘客上车：清空当前显示的消息，随后的 init 重新读取。
     */
    public void cheatNewPassengersOn() {
        // orderId is kept, so events for this order still reach the emptied list.
        messagesAdapter.clear();
    }

    private boolean isMine(String orderId) {
        // False before init, so no event is applied while no order is set.
        return this.orderId != null && this.orderId.equals(orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInsertMessage(InsertMessage event) {
        if (!isMine(event.orderId)) return;
        IMessage message = event.iMessage;
        // records in the server's form are turned into the bean of their type first
        if (message instanceof ItemMessage) {
            // A record the converter cannot turn into a bean, null, is not shown.
            message = messageConvert.convertSysMessage((ItemMessage) message);
            if (message == null) return;
        }
        // A new message always goes to the bottom, with a date row when its day differs from the
        // last row's.
        messagesAdapter.addToEnd(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(UpdateMessage event) {
        // Matched by the message's own id; an id the list does not hold changes nothing.
        if (isMine(event.orderId)) messagesAdapter.update(event.iMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplaceMessageId(ReplaceMessageIdEvent event) {
        // Used when the message's id changes: the row found by the old id takes the new bean.
        if (isMine(event.orderId)) messagesAdapter.update(event.oldId, event.iMessage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching again without detaching would register twice, which EventBus refuses, so it is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops events while off screen and drops the bus's reference to the view.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
