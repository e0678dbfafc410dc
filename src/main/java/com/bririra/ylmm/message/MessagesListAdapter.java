package com.bririra.ylmm.message;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 聊天消息列表的适配器。Rows, top to bottom: the header views, then the messages from the oldest
 * to the newest, with a date row before the first message of each day. {@link #getItems()} holds
 * every row, so an index into it is the row's adapter position.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 当前订单 id
     */
    public String orderId;

    private final MessageHolders holders;
    private final MessagesListStyle style;
    private final List<Wrapper> items = new ArrayList<>();
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private RecyclerView recyclerView;
    private int headerCount;

    public MessagesListAdapter(MessageHolders holders, MessagesListStyle style) {
        this.holders = holders;
        this.style = style;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<Wrapper> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.createViewHolder(parent, viewType, style);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position).item;
        holders.bind(holder, item);
        if (!(item instanceof IMessage)) return;
        for (int i = 0; i < viewClickListeners.size(); i++) {
            View view = holder.itemView.findViewById(viewClickListeners.keyAt(i));
            OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
            if (view != null) {
                view.setOnClickListener(v -> listener.onMessageViewClick(v, (MESSAGE) item));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A tap on the view with this id in any message row calls the listener with that row's
     * message. One listener per id; a later one replaces the earlier.
     */
    public void registerViewClickListener(@IdRes int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.put(viewId, listener);
    }

    /**
     * Adds a view above the messages, below the header views added before it.
     */
    public void addHeaderView(View view) {
        items.add(headerCount, new Wrapper<>(view));
        notifyItemInserted(headerCount++);
    }

    /**
     * Replaces the messages, given oldest first; the header views stay.
     */
    public void setMessages(List<? extends MESSAGE> messages) {
        clear();
        for (MESSAGE message : messages) {
            addDateHeaderIfNeeded(message);
            items.add(new Wrapper<>(message));
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a message below the newest one and scrolls to it.
     */
    public void addToEnd(MESSAGE message) {
        int start = items.size();
        addDateHeaderIfNeeded(message);
        items.add(new Wrapper<>(message));
        notifyItemRangeInserted(start, items.size() - start);
        if (recyclerView != null) recyclerView.scrollToPosition(items.size() - 1);
    }

    /**
     * Removes the messages and date rows; the header views stay.
     */
    public void clear() {
        items.subList(headerCount, items.size()).clear();
        notifyDataSetChanged();
    }

    private void addDateHeaderIfNeeded(MESSAGE message) {
        Date date = message.getCreatedAt();
        Object last = items.size() > headerCount ? items.get(items.size() - 1).item : null;
        if (!(last instanceof IMessage) || !sameDay(((IMessage) last).getCreatedAt(), date)) {
            items.add(new Wrapper<>(date));
        }
    }

    private static boolean sameDay(Date a, Date b) {
        Calendar one = Calendar.getInstance();
        one.setTime(a);
        Calendar two = Calendar.getInstance();
        two.setTime(b);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR) && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    private int indexOf(String id) {
        for (int i = headerCount; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof IMessage && id != null && id.equals(((IMessage) item).getId())) return i;
        }
        return -1;
    }

    /**
     * Redraws the message with the same id as the given one, which takes its place.
     */
    public void update(MESSAGE message) {
        update(message.getId(), message);
    }

    /**
     * Puts the given message in the place of the message with {@code oldId}; false if none.
     */
    public boolean update(String oldId, MESSAGE message) {
        int index = indexOf(oldId);
        if (index < 0) return false;
        items.get(index).item = message;
        notifyItemChanged(index);
        return true;
    }

    /**
     * Marks the audio message with this id as played by the other side; answers the number of
     * messages changed (0 when the list does not hold it).
     */
    public int updateAudioPlayed(String messageId) {
        int index = indexOf(messageId);
        if (index < 0 || !(items.get(index).item instanceof MessageContentType.Audio)) return 0;
        ((MessageContentType.Audio) items.get(index).item).setIsPlayed(true);
        notifyItemChanged(index);
        return 1;
    }

    /**
     * One row of the list: a message, a date, or a header view.
     */
    public static class Wrapper<DATA> {
        public DATA item;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }
}
