/*
 * Holds the configurations of the list's message types, each with an incoming and an outgoing
 * holder class and layout and a checker that picks the messages it shows. The lists are looked at
 * in a fixed order: registered types first, then the built-in ones. getViewType encodes the first
 * match's index and the side of the message as one view type. createViewHolder decodes that number
 * back to the configuration and builds the holder by reflection on the inflated layout. Date rows
 * and header views use their own negative view types, so they never clash with an index-based one.
 */
package com.bririra.ylmm.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.ylmm.R;
import com.bririra.ylmm.message.commons.ViewHolder;
import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.viewholder.ContentTypeConfig;
import com.bririra.ylmm.message.viewholder.DefaultMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefauItIncomingAudioMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefauItIncomingVideoMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefauItIncomingVoiceCallMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefauItOutcomingAudioMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefauItOutcomingVideoMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefauItOutcomingVoiceCallMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefauItPositionMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefauItRedpackMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefaultDateHeaderViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefaultIncomingImageMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefaultIncomingTextMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefaultOutcomingImageMessageViewHolder;
import com.bririra.ylmm.message.viewholder.defaultholder.DefaultOutcomingTextMessageViewHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息布局配置：每种消息内容对应的收、发两侧的 holder 和布局。
 * Registered (custom) types are looked at first, in the order they were registered, then the
 * built-in kinds: image, audio, video, position, red packet, voice call, and text for anything
 * else.
 */
public class MessageHolders {
    /**
     * Negative, so they never equal index * 2 or index * 2 + 1 of a content type.
     */
    private static final int VIEW_TYPE_DATE_HEADER = -1;
    private static final int VIEW_TYPE_HEADER_VIEW = -2;

    /**
     * Read before defaultContentTypes, so a registered checker wins over a built-in one that would
     * also match.
     */
    private final List<ContentTypeConfig> customContentTypes = new ArrayList<>();
    private final List<ContentTypeConfig> defaultContentTypes = new ArrayList<>();

    /**
     * The order of these calls is the order of the checks: a message that is both Image and Audio
     * would be shown as an image.
     */
    public MessageHolders() {
        addDefault(22, DefaultIncomingImageMessageViewHolder.class, R.layout.msg_item_image_incoming,
                DefaultOutcomingImageMessageViewHolder.class, R.layout.msg_item_image_outcoming,
                (message, type) -> message instanceof MessageContentType.Image);
        addDefault(21, DefauItIncomingAudioMessageViewHolder.class, R.layout.msg_item_audio_incoming,
                DefauItOutcomingAudioMessageViewHolder.class, R.layout.msg_item_audio_outcoming,
                (message, type) -> message instanceof MessageContentType.Audio);
        addDefault(6, DefauItIncomingVideoMessageViewHolder.class, R.layout.msg_item_video_incoming,
                DefauItOutcomingVideoMessageViewHolder.class, R.layout.msg_item_video_outcoming,
                (message, type) -> message instanceof MessageContentType.Video);
        addDefault(26, DefauItPositionMessageViewHolder.class, R.layout.msg_item_postion_incoming,
                DefauItPositionMessageViewHolder.class, R.layout.msg_item_postion_outcoming,
                (message, type) -> message instanceof MessageContentType.Position);
        addDefault(71, DefauItRedpackMessageViewHolder.class, R.layout.msg_item_redpack_incoming,
                DefauItRedpackMessageViewHolder.class, R.layout.msg_item_redpack_outcoming,
                (message, type) -> message instanceof MessageContentType.RedPack);
        addDefault(60, DefauItIncomingVoiceCallMessageViewHolder.class, R.layout.msg_item_voicecall_incoming,
                DefauItOutcomingVoiceCallMessageViewHolder.class, R.layout.msg_item_voicecall_outcoming,
                (message, type) -> message instanceof MessageContentType.VoiceCall);
        // Its checker accepts every message, so it must stay last; anything no earlier checker
        // claims is drawn as text.
        addDefault(20, DefaultIncomingTextMessageViewHolder.class, R.layout.msg_item_text_incoming,
                DefaultOutcomingTextMessageViewHolder.class, R.layout.msg_item_text_outcoming,
                (message, type) -> true);
    }

    /**
     * Built-in holders get a null payload, so newHolder gives them null when they take one.
     */
    private void addDefault(int type, Class incomingHolder, @LayoutRes int incomingLayout,
                            Class outcomingHolder, @LayoutRes int outcomingLayout, ContentChecker<IMessage> checker) {
        defaultContentTypes.add(new ContentTypeConfig(type,
                new ContentTypeConfig.HolderConfig(incomingHolder, null, incomingLayout),
                new ContentTypeConfig.HolderConfig(outcomingHolder, null, outcomingLayout), checker));
    }

    /**
     * Registers a content type; a message whose checker answers true for {@code type} is shown by
     * these holders and layouts.
     */
    public MessageHolders registerContentType(int type,
                                              Class incomingHolder, Object incomingPayload, @LayoutRes int incomingLayout,
                                              Class outcomingHolder, Object outcomingPayload, @LayoutRes int outcomingLayout,
                                              ContentChecker checker) {
        // Each registration takes the next index at the front of all(), shifting every built-in
        // type's index, and so its view type, up by one.
        customContentTypes.add(new ContentTypeConfig(type,
                new ContentTypeConfig.HolderConfig(incomingHolder, incomingPayload, incomingLayout),
                new ContentTypeConfig.HolderConfig(outcomingHolder, outcomingPayload, outcomingLayout), checker));
        return this;
    }

    public List<ContentTypeConfig> getCustomContentTypes() {
        return customContentTypes;
    }

    /**
     * The view type of a list item: a date header, a header view, or the index of its content
     * type times two, plus one for a sent message.
     */
    int getViewType(Object item) {
        if (item instanceof Date) return VIEW_TYPE_DATE_HEADER;
        if (item instanceof View) return VIEW_TYPE_HEADER_VIEW;
        IMessage message = (IMessage) item;
        // Built anew on each call from both lists, so a type registered later is counted at once.
        List<ContentTypeConfig> all = all();
        for (int i = 0; i < all.size(); i++) {
            ContentTypeConfig config = all.get(i);
            if (config.checker.hasContentFor(message, config.type)) {
                // Example with no registered types: audio is index 1, so an incoming audio message
                // is 2 and a sent one is 3.
                return i * 2 + (message.isSend() ? 1 : 0);
            }
        }
        // Maps to the last configuration's rows: with 7 types a sent message gives 13 and a
        // received one 12, the same as index 6 would.
        return all.size() * 2 - (message.isSend() ? 1 : 2);
    }

    private List<ContentTypeConfig> all() {
        // Copies the list, so the lists the caller sees through getCustomContentTypes are not
        // changed.
        List<ContentTypeConfig> all = new ArrayList<>(customContentTypes);
        all.addAll(defaultContentTypes);
        return all;
    }

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, MessagesListStyle style) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // The frame is empty here; the header view itself is put in when the row is bound.
        if (viewType == VIEW_TYPE_HEADER_VIEW) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new HeaderViewHolder(frame);
        } else if (viewType == VIEW_TYPE_DATE_HEADER) {
            holder = new DefaultDateHeaderViewHolder(inflater.inflate(R.layout.msg_item_date_header, parent, false));
        } else {
            // Reverses getViewType: view type 3 gives index 1 and remainder 1, the outgoing holder
            // of the second type.
            ContentTypeConfig config = all().get(viewType / 2);
            ContentTypeConfig.HolderConfig holderConfig = viewType % 2 == 1 ? config.outcomingConfig : config.incomingConfig;
            holder = newHolder(holderConfig, inflater.inflate(holderConfig.layout, parent, false));
        }
        // Only holders of this kind take the bubble and date styles; others are used as built.
        if (holder instanceof DefaultMessageViewHolder) {
            ((DefaultMessageViewHolder) holder).applyStyle(style);
        }
        return holder;
    }

    /**
     * Holders take (View, Object payload) or only (View).
     */
    private static RecyclerView.ViewHolder newHolder(ContentTypeConfig.HolderConfig config, View view) {
        try {
            // Any public two-argument constructor whose first parameter is View is taken, and gets
            // the configured payload.
            for (Constructor<?> constructor : config.holder.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 2 && params[0] == View.class) {
                    return (RecyclerView.ViewHolder) constructor.newInstance(view, config.payload);
                }
            }
            // Otherwise a public constructor taking only the View is required.
            return (RecyclerView.ViewHolder) config.holder.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            // A holder class with neither constructor fails here, when its first row is created.
            throw new IllegalStateException("无法创建消息 holder: " + config.holder, e);
        }
    }

    /**
     * Every holder built here extends ViewHolder, so the unchecked cast hands the row's item to
     * its onBind.
     */
    @SuppressWarnings("unchecked")
    void bind(RecyclerView.ViewHolder holder, Object item) {
        ((ViewHolder<Object>) holder).onBind(item);
    }

    /**
     * Shows a view added with MessagesListAdapter.addHeaderView.
     */
    static class HeaderViewHolder extends ViewHolder<View> {
        HeaderViewHolder(FrameLayout itemView) {
            super(itemView);
        }

        @Override
        public void onBind(View view) {
            FrameLayout frame = (FrameLayout) itemView;
            // Already in this frame: nothing to do, and no layout pass is triggered.
            if (view.getParent() == frame) return;
            // An Android view can have only one parent, so it is taken out of the frame a recycled
            // row last gave it.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            // Clears a different header view this recycled frame held before.
            frame.removeAllViews();
            frame.addView(view);
        }
    }
}
