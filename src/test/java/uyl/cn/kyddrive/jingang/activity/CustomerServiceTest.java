/*
 * A Robolectric test of the customer-service centre, run against the shared fake server after a
 * login. It pages through the common questions, five and then two. It then sends feedback from a
 * directly built FeedbackActivity and reads it back from Screens.server.user.feedback. Last, it
 * opens the hotline dialog and checks the dial intent the dialog's second text starts.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.activity.FeedbackActivity;
import uyl.cn.kyddrive.jingang.Screens;

/** Common questions page by page, feedback sent to the server, the hotlines dialled. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void questionsFeedbackAndHotline() throws Exception {
        Screens.login("13800000001");
        CustomerServiceCenterActivity service = start(CustomerServiceCenterActivity.class);
        ViewGroup questions = service.findViewById(R.id.rv_questions);
        // The first page holds five questions; only its first row is compared below.
        until("the questions", () -> questions.getChildCount() == 5);
        assertEquals("如何提现收益？|", rows(questions).split("\n")[0]);
        // The change-list row loads the next page, which replaces the list with two rows.
        service.findViewById(R.id.ll_change_list).performClick();
        until("the next questions", () -> questions.getChildCount() == 2);
        assertEquals("优惠券怎么使用？|\n如何注销账号？|", rows(questions));

        service.findViewById(R.id.rl_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        // Robolectric only recorded the start intent, so the feedback screen is built here to be
        // driven.
        FeedbackActivity feedback = start(FeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_commit).performClick();
        // A successful send finishes the feedback screen.
        until("the feedback sent", feedback::isFinishing);
        // The server keeps each feedback as phone and text; the list must hold exactly this one
        // entry.
        assertEquals("[13800000001: 希望增加夜间模式]", Screens.server.user.feedback.toString());

        service.findViewById(R.id.rl_phone).performClick();
        // The hotline tap opens a tips dialog; the latest dialog is taken as that one.
        Dialog hotline = ShadowDialog.getLatestDialog();
        assertEquals("投诉举报热线：4000000002", ((TextView) hotline.findViewById(R.id.tv_tips_dialog_tips)).getText().toString());
        // The dial is started from the dialog's second text view, not from its confirm button.
        hotline.findViewById(R.id.tv_tips_dialog_tips2).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is not the one in the tips text; each is checked on its own.
        assertEquals("tel:4000000003", dial.getDataString());
    }
}
