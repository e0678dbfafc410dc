/*
 * Wires click handling onto a MessagesListAdapter's chat rows. Tapping an image row collects every
 * image in the adapter into a full-screen viewer that can page between them and hand back
 * whichever matching row is on screen. Tapping a video row routes to a video screen with its URL.
 * Tapping the failure marker marks the message as sending again and resends it through LYMM. The
 * adapter is the shared state: its items feed the image list, and its RecyclerView's layout
 * manager is queried each time the viewer pages.
 */
package com.bririra.ylmm.message.commons;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.bririra.ylmm.LYMM;
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessagesListAdapter;
import com.bririra.ylmm.message.commons.bean.ImageMessage;
import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.MediaModel;
import com.bririra.ylmm.message.commons.models.MessageContentType;
import com.bririra.ylmm.message.commons.models.MessageStatus;
import com.bririra.ylmm.videopreload.ItemAudioPlayHelper;

import java.util.ArrayList;
import java.util.List;

public class ItemClicklistener {

    public void registerClickListener(MessagesListAdapter adapter) {
        // The helper is built from the adapter but not kept here, so anything it sets up has to
        // happen inside its constructor.
        new ItemAudioPlayHelper(adapter);

        adapter.registerViewClickListener(R.id.image, new MessagesListAdapter.OnMessageViewClickListener() {
            @Override
            public void onMessageViewClick(View view, IMessage message) {

                if (message instanceof MessageContentType.Image) {
                    List<MessagesListAdapter.Wrapper> listData = adapter.getItems();
                    List<MediaModel> imageMessages = new ArrayList<>();
                    List<Object> urlList = new ArrayList<>();
                    int w = 0;
                    // Walks the adapter from its last index down, so the viewer lists images in
                    // reverse adapter order. Example: image A at 0, text at 1, image B at 2 gives
                    // [B, A], and tapping A sets w to 1. Each MediaModel keeps the adapter index i
                    // so a viewer page can be mapped back to its row.
                    for (int i = listData.size() - 1; i >= 0; i--) {
                        MessagesListAdapter.Wrapper wrapper = listData.get(i);
                        if (wrapper.item instanceof MessageContentType.Image) {
                            // Every item implementing MessageContentType.Image must be an
                            // ImageMessage for this cast to hold.
                            ImageMessage image = (ImageMessage) wrapper.item;
                            imageMessages.add(new MediaModel(image.getImageUrl(), "", i));
                            urlList.add(image.getImageUrl());
                        }
                        // Matches by reference, not equality; if the tapped message is never
                        // found, w stays 0 and the viewer opens on the first collected image.
                        if (wrapper.item == message) {
                            w = imageMessages.size() - 1;
                        }
                    }
                    new XPopup.Builder(view.getContext())
                            .asImageViewer((ImageView) view, w, urlList, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                    // Runs when the viewer moves to another page and hands it the
                                    // ImageView of that page's row, or null when the row is not
                                    // laid out.
                                    popupView.updateSrcView(computeBoundsBackward((LinearLayoutManager) adapter.getRecyclerView().getLayoutManager(), imageMessages, position));
                                }
                            }, new SmartGlideImageLoader())
                            .show();
                } else if (message instanceof MessageContentType.Video) {
                    ARouter.getInstance().build("/app/VideoActivity")
                            .withString("url", ((MessageContentType.Video) message).getVideoUrl()).navigation();
                }
            }
        });

        // The status is set to 1 and persisted before sending, so the stored record changes
        // whether or not the send then succeeds.
        adapter.registerViewClickListener(R.id.chat_item_fail, new MessagesListAdapter.OnMessageViewClickListener() {
            @Override
            public void onMessageViewClick(View view, IMessage message) {
                //消息重发
                MessageStatus status = message.getMessageStatus();
                if (status != null) {
                    status.status = 1;
                    LYMM.updateMessage(message.getOrder_id(), message);
                }
                // A message with an empty file URL uses the sendMessage overload without one;
                // otherwise the file URL is passed ahead of the content.
                if (TextUtils.isEmpty(message.getFileUrl())) {
                    LYMM.sendMessage(message.getOrder_id(), message.getType(), message.getContent(), message.getPushContent(), message);
                } else {
                    LYMM.sendMessage(message.getOrder_id(), message.getType(), message.getFileUrl(), message.getContent(), message.getPushContent(), message);
                }

            }
        });
    }


    private ImageView computeBoundsBackward(LinearLayoutManager manager, List<MediaModel> imageMessages, int position) {
        // findViewByPosition only finds views currently attached to the RecyclerView, so rows
        // scrolled off screen give null here.
        View view2 = manager.findViewByPosition(imageMessages.get(position).getPosition());
        Rect rect = new Rect();
        if (view2 != null) {
            ImageView temp = view2.findViewById(R.id.image);
            return temp;
        }
        return null;
    }
}
