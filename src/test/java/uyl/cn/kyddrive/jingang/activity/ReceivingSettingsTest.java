/*
 * Opens the receiving settings from the dashboard and waits for the saved values to load. It turns
 * the taxi switch off, moves the distance bar and saves through the confirm dialog. It then checks
 * the toast and the listen object the server kept.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.widget.SeekBar;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.State;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;

/** The driver turns taxi orders off, shortens the distance and saves; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingSettingsTest {

    @Test
    public void theChangedSettingIsKept() throws Exception {
        State.Driver driver = Screens.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.findViewById(R.id.home_order_setting).performClick();
        OrderReceivingSettingsActivity settings = Screens.next(OrderReceivingSettingsActivity.class);
        SeekBar distance = settings.findViewById(R.id.seekBar);
        Switch taxi = settings.findViewById(R.id.sw_change_taxi_order);
        // The loading dialog, once shown and then dismissed, marks the fetch as done.
        until("the setting fetched", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // Progress 28 shows as 3.0km and 13 as 1.5km; both pairs fit km = (progress + 2) / 10.
        until("the kept setting", () -> distance.getProgress() == 28 && taxi.isChecked()); // 3 km
        assertEquals("3.0km", ((android.widget.TextView) settings.findViewById(R.id.tv_sk_distance)).getText().toString());

        // performClick toggles the checked switch off.
        taxi.performClick();
        distance.setProgress(13); // 1.5 km
        settings.findViewById(R.id.baseTvRight).performClick();
        // Drains the looper so the confirm dialog exists before it is read.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_confirm).performClick();
        until("the save", settings::isFinishing);
        assertEquals("保存成功！", Screens.toast());
        JsonObject kept = driver.info.getAsJsonObject("listen");
        // is_czc 0 is the taxi switch now off; is_sfc stays 1, and scope 1.5 is the new distance.
        assertEquals(0, kept.get("is_czc").getAsInt());
        assertEquals(1, kept.get("is_sfc").getAsInt());
        assertEquals(1.5, kept.get("scope").getAsDouble(), 0);
    }
}
