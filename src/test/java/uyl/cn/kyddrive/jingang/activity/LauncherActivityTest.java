/*
 * Robolectric tests of the first-launch consent dialog, each building LauncherActivity and
 * pressing one of the dialog's buttons. Consenting must store the showService key, start
 * SplashActivity, finish the launcher and set up the chat SDK. A second launch in the same test
 * must then show no dialog. Declining must kill the process, store nothing and start no screen.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bririra.commondata.SpUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.activity.SplashActivity;

/** The first launch asks for consent; 同意 stores it and goes on to the splash, 暂不使用 closes the app. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Fails the test unless the latest dialog carries the consent title, so a test cannot press
     * buttons on some other dialog.
     */
    private Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.tv_tips_dialog_title)).getText().toString());
        return dialog;
    }

    @Test
    public void agreeingStoresConsentAndOpensTheSplash() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        consentDialog().findViewById(R.id.tv_tips_dialog_confirm).performClick();

        // Consent is kept as the presence of the showService key; its value is not checked.
        assertTrue(SpUtils.getInstance().contains("showService"));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // The chat SDK must be initialised once consent is given.
        assertTrue("chat set up after consent", EMClient.getInstance().isSdkInited());

        // the next launch asks no more
        ShadowDialog.reset();
        // The second launch reads the stored key, so it must start the splash with no dialog; the
        // reset above makes the null check tell the two launches apart.
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheAppAndStoresNothing() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        consentDialog().findViewById(R.id.tv_tips_dialog_cancel).performClick();

        // the app ends its process
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Declining must store nothing and start no screen.
        assertFalse(SpUtils.getInstance().contains("showService"));
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }
}
