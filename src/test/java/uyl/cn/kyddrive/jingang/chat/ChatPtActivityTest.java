/*
 * Walks one errand order's chat from its loaded record through a failed payment, a picture, a
 * shared place and a cancel. Each step waits for the RecyclerView's item count to grow by one and
 * then lays the list out again, so that findViewHolderForAdapterPosition can find the new item's
 * row. Results from the album and from the map picker are fed back with receiveResult, as if the
 * activities the chat started had returned.
 */
package uyl.cn.kyddrive.jingang.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.toast;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.activity.SendPostionMapViewActivity;

/** The errands chat of an order; paying answers unpaid (Alipay can't be reached, WeChat is missing); a picture, a place; cancel. */
@RunWith(RobolectricTestRunner.class)
public class ChatPtActivityTest {

    @Test
    public void payingStaysUnpaidAndCancellingEndsTheOrder() throws Exception {
        Screens.login("13800000001");
        // Granted before the activity is built, so the permission is already held when the page
        // starts.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // order_id picks which order's chat record the page loads.
        ChatPtActivity chat = Robolectric.buildActivity(ChatPtActivity.class,
                new Intent().putExtra("order_id", "PT202401010001")).setup().get();
        RecyclerView list = chat.findViewById(R.id.rvChatPt);
        until("the chat record", () -> list.getAdapter().getItemCount() == 2);
        // Measured once at a phone-sized 1080 by 1920 so rows get sizes; later steps only lay the
        // list out again.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("王女士下了一个取送单",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_item_content_text)).getText().toString());

        // Row 1 holds the payment buttons; WeChat's answer is checked at once, while Alipay's
        // comes back later and is waited on.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relItemChatPayWechat).performClick();
        assertEquals("您的手机尚未安装微信", toast());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relItemChatPayAlipay).performClick();
        until("Alipay's answer", () -> String.valueOf(toast()).startsWith("支付失败"));

        // a picture from the album goes to the chat's file service and into the record
        chat.findViewById(R.id.tvChatPtImg).performClick();
        // An empty temp file is enough here; the page takes the picture's path from the compress
        // path of the returned media.
        File picture = File.createTempFile("goods", ".png");
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // The album intent the chat started is answered with RESULT_OK and the picked media,
        // packed the way the picture library packs its result.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        until("the picture sent", () -> list.getAdapter().getItemCount() == 3);
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bivPic) != null);

        // the place picked on the map goes to the chat by its name
        chat.findViewById(R.id.tvChatPtLocation).performClick();
        SendPostionMapViewActivity picker = Robolectric.buildActivity(SendPostionMapViewActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // Waits until the address is no longer the locating text, so the picker's result carries a
        // named place.
        until("the place named", () -> !"定位中...".contentEquals(((TextView) picker.findViewById(R.id.point_address)).getText()));
        picker.findViewById(R.id.right_bar).performClick();
        // The picker's result intent is handed back to the chat as the answer to an intent aimed
        // at that picker.
        shadowOf(chat).receiveResult(new Intent(chat, SendPostionMapViewActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        until("the place sent", () -> list.getAdapter().getItemCount() == 4);
        list.layout(0, 0, 1080, 1920);
        assertEquals("香港中路", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.postion_name)).getText().toString());

        chat.getTvRight().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_confirm).performClick();
        // Both the right button's new text and the fifth record item are awaited, because the
        // button text and the record item can arrive separately.
        until("the order cancelled", () -> "已取消".equals(chat.getTvRight().getText().toString()) && list.getAdapter().getItemCount() == 5);
        list.layout(0, 0, 1080, 1920);
        assertEquals("订单已取消",
                ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.chat_item_content_text)).getText().toString());
        // After the cancel the bottom bar must not be visible, whether it is GONE or INVISIBLE.
        assertTrue(chat.findViewById(R.id.linChatPtBottom).getVisibility() != android.view.View.VISIBLE);
    }
}
