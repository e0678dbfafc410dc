/*
 * Covers the quick talk channel screens against one DriverServer, switching the logged-in driver
 * with Screens.login to play owner and applicant in turn. The long test carries one channel from
 * creation, through a refused incomplete form, search, a join application with a reason and the
 * owner's approval, to the member's own detail view. The new channel's id is taken as one more
 * than the number of seeded channels. The other tests check the member list's section for a driver
 * with an empty name, and that a refresh ends when the channels route fails once. That failure is
 * made by swapping the route's handler and putting it back from inside the failing one.
 */
package uyl.cn.kyddrive.quicktalk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.toast;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririra.commondata.Constants;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.DriverServer;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** A driver creates a channel, another finds it by search and applies, the owner approves the application. */
@RunWith(RobolectricTestRunner.class)
public class QuickTalkChannelTest {

    /**
     * Lays the list out at phone size before each lookup, so rows added since the last call get
     * view holders; returns null when the position has no row yet.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void createdChannelIsFoundJoinedAndApproved() throws Exception {
        DriverServer server = DriverServer.start();
        Screens.login("13800000001");
        // Counted before creating, so the new channel's id is expected to be this count plus one.
        int channels = server.state.seed.getAsJsonArray("channels").size();

        // the owner picks a head image and fills in the introduction, but no name: creation checks it
        CreateChannelActivity create = start(CreateChannelActivity.class);
        create.findViewById(R.id.rlHeadImage).performClick();
        File image = File.createTempFile("head", ".png");
        // Three arbitrary bytes are enough content for the file the page uploads.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        Intent picked = PictureSelector.putIntentResult(new ArrayList<>(List.of(media)));
        // The picker intent the page started is answered with the chosen media, which starts the
        // upload.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, picked);
        ((EditText) create.findViewById(R.id.etIntroduction)).setText("夜班司机互相照应");
        // The upload shows a dialog; it is taken as done once the latest dialog exists and is no
        // longer showing.
        until("the image uploaded", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        create.findViewById(R.id.btnCreate).performClick();
        // The name is still empty, so creation is refused with a toast.
        assertEquals("请将以上内容填写完整！", toast());

        ((EditText) create.findViewById(R.id.etName)).setText("夜班车队");
        create.findViewById(R.id.btnCreate).performClick();
        // A complete form finishes the page and opens the screen that waits for review.
        until("the channel created", create::isFinishing);
        assertEquals(ExamineWaitingActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        // another driver searches it and applies with a reason
        Screens.login("13800000002");
        SearchChannelJoinActivity search = start(SearchChannelJoinActivity.class);
        EditText etSearch = search.findViewById(R.id.etSearch);
        etSearch.setText("夜班");
        // The search runs on the keyboard's search action rather than a button.
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // mDataList is read directly; exactly one match means only the new channel fits the query.
        until("the search answered", () -> search.mDataList.size() == 1);
        View found = row(search, 0).itemView;
        assertEquals("夜班车队", text(found, R.id.tvName));
        found.findViewById(R.id.tvJoin).performClick();

        // The detail page is built from the intent that the join button started.
        ChannelDetailActivity detail = start(ChannelDetailActivity.class, shadowOf(search).getNextStartedActivity());
        // Waits until the join button is shown, which marks the detail as loaded.
        until("the detail loaded", () -> detail.findViewById(R.id.btnJoin).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btnJoin).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.etReason)).setText("我也跑夜班");
        // Confirming the dialog sends the application with the typed reason; its success is seen
        // as the detail page starting another screen.
        join.findViewById(R.id.tv_tips_dialog_confirm).performClick();
        until("the application sent", () -> shadowOf(detail).getNextStartedActivity() != null);

        // the owner sees the application among the drivers to review and agrees
        Screens.login("13800000001");
        ExamineDriverListActivity examine = start(ExamineDriverListActivity.class);
        // Both the row and its name view must exist before reading, as the list may still be
        // empty.
        until("the applications listed", () -> row(examine, 0) != null && row(examine, 0).itemView.findViewById(R.id.tvName) != null);
        View application = row(examine, 0).itemView;
        // The row shows the applicant's name and plate, then names the channel and repeats the
        // reason.
        assertEquals("李师傅 - 豫A66666", text(application, R.id.tvName));
        assertEquals("申请频道：夜班车队", text(application, R.id.tvChannel));
        assertEquals("我也跑夜班", text(application, R.id.tvReason));
        application.findViewById(R.id.tvAgree).performClick();
        // The same row's status is reread after each layout until it shows approval.
        until("the review answered", () -> "已通过".equals(text(row(examine, 0).itemView, R.id.tvStatus)));

        // the new member now finds the channel among their own
        Screens.login("13800000002");
        // Opened straight by id, the seeded count plus one, as the new member.
        ChannelDetailActivity joined = start(ChannelDetailActivity.class, new Intent().putExtra("channel_id", channels + 1));
        until("the detail loaded", () -> joined.findViewById(R.id.rlListen).getVisibility() == View.VISIBLE);
        // Listening is offered and joining is gone, which shows the membership.
        assertEquals(View.GONE, joined.findViewById(R.id.btnJoin).getVisibility());
    }

    @Test
    public void aMemberWithoutANameIsListedUnderHash() throws Exception {
        // Blanks the name of driver 13800000001 in the server state before the member list is
        // loaded.
        DriverServer.start().state.drivers.get("13800000001").info.addProperty("name", "");
        Screens.login("13800000002");
        ChannelMemberListActivity members = start(ChannelMemberListActivity.class,
                new Intent().putExtra("channel_id", 2).putExtra("channel_lord", true));
        // The channel opened by id 2 is expected to list two members.
        until("the members", () -> members.mDataList.size() == 2);
        // A member with an empty name falls under the "#" section; index 1 is that member in the
        // list's order.
        assertEquals("#", members.mDataList.get(1).getSection());
    }

    @Test
    public void aRefusedRefreshOfTheChannelsEnds() throws Exception {
        DriverServer server = DriverServer.start();
        Screens.login("13800000001");
        ChannelMainActivity main = start(ChannelMainActivity.class);
        until("the channels", () -> ((RecyclerView) main.findViewById(R.id.recycler)).getChildCount() > 0);
        // The normal handler is saved so that the failing one can restore it.
        DriverServer.Handler lists = server.handler(Constants.Intercom_Lists);
        // The one-time handler puts the saved handler back before failing, so only this request is
        // refused and later ones succeed.
        server.route(Constants.Intercom_Lists, r -> { // refused once
            server.route(Constants.Intercom_Lists, lists);
            throw new DriverServer.Fail("系统繁忙");
        });
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.autoRefresh();
        // Both conditions together: the route is back to normal, proving the failure ran, and the
        // refresh layout has returned to None instead of staying in a refreshing state.
        until("the refused refresh ended", () -> server.handler(Constants.Intercom_Lists) == lists && refresh.getState() == RefreshState.None);
    }
}
