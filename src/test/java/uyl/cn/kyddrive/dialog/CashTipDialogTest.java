/*
 * Shows CashTipDialog through an XPopup builder on a bare AppCompat activity and reads its tip
 * text through Robolectric's latest dialog. It then taps the close icon and checks that both the
 * popup and its dialog report hidden.
 */
package uyl.cn.kyddrive.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import uyl.cn.kyddrive.R;

/** The cash-out tip (an XPopup centre popup) shows the amount's tip, and its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class CashTipDialogTest {
    @Test
    public void showsTipAndClosesOnItsButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BasePopupView popup = new XPopup.Builder(activity).asCustom(new CashTipDialog(activity, "4200")).show();
        // The popup's show is posted to the main looper; idling lets it finish before the dialog
        // is read.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tvTips);
        // The amount passed in, 4200, appears inside the tip's fixed sentence.
        assertEquals("您当前可提现金额为4200元，根据微信支付平台要求，每用户每日最高累计实时到账金额为5000元，为避免影响您的收益提现，请尽快提现哦~",
                tips.getText().toString());

        dialog.findViewById(R.id.iv_close).performClick();
        // Dismissal is also posted, so the looper runs before both hidden checks.
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShow());
        assertFalse(dialog.isShowing());
    }
}
