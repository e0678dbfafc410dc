/*
 * Robolectric tests of the certification page against a DriverServer started before each test.
 * Sub-screens such as RegionActivity and PoiActivity are never started by Robolectric. Each is
 * built by hand from the intent the page asked for, driven, and its result code and intent are
 * handed back with receiveResult. pickRegion and photo both work on the auting field, so a test
 * must assign it before calling them. The full test picks three regions, uploads nine photos,
 * fills the fields and a colour, submits, and then reads the driver's record on the server.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.DriverServer;
import server.State;
import uyl.cn.kyddrive.jingang.Screens;
import uyl.cn.kyddrive.R;

/** A new driver fills in the certification (regions, photos, car) and submits it; it then waits for review. */
@RunWith(RobolectricTestRunner.class)
public class AutingActivityTest {

    /**
     * A fresh server per test; photo counts its drivers.uploads list to tell that an upload
     * arrived.
     */
    private DriverServer server;
    /**
     * Assigned by each test right after login; the helpers read it, so they fail if called first.
     */
    private AutingActivity auting;

    @Before
    public void grantAndStart() throws Exception {
        server = DriverServer.start();
        // Camera and storage permissions are granted before any page is built, so the photo slots
        // start the picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the area row, picks the region in the RegionActivity it opens and hands the choice back. */
    private void pickRegion(int row, String name) {
        // The tap makes the page ask for a result; the recorded request supplies both the intent
        // to build the region screen and the key for receiveResult.
        auting.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(auting).getNextStartedActivityForResult();
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class, asked.intent).setup().get();
        RecyclerView list = region.findViewById(R.id.lRecyclerView);
        // The list fills asynchronously; rowNamed is called again on the next line because the
        // poll only yields true or false.
        until(name, () -> rowNamed(list, name) != null);
        rowNamed(list, name).performClick();
        shadowOf(auting).receiveResult(asked.intent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        // Idling runs the main-thread work posted while the result was handled, before the next
        // row is tapped.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only the children the RecyclerView currently has attached are searched. A row that is not
     * laid out, or a child without a tvItemRegion view, is never matched, and null comes back when
     * nothing matches.
     */
    private static View rowNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tvItemRegion);
            // contentEquals compares the name with the view's CharSequence directly, with no
            // toString call.
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the photo slot and answers the picker with a photo, which the page uploads. */
    private void photo(int slot, File picture) throws InterruptedException {
        // The count taken before the tap; the wait below needs at least one more entry than this,
        // so each call proves its own upload.
        int before = server.drivers.uploads.size();
        Thread.sleep(850); // the picker ignores a second open within 800 ms
        auting.findViewById(slot).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(auting).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        // The picker's answer is built by hand. It holds a single LocalMedia whose real path is
        // the test file, packed with PictureSelector.putIntentResult and delivered as RESULT_OK.
        shadowOf(auting).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        until("the upload", () -> server.drivers.uploads.size() > before);
        // A dialog must exist and no longer be showing before the next slot is tapped.
        until("the upload's answer", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aShopPicksItsLocationFromThePlacesAround() throws Exception {
        Screens.login("13900000053");
        // The page is opened with type extra 3; this test then drives its location row.
        auting = Robolectric.buildActivity(AutingActivity.class, new Intent().putExtra("type", 3)).setup().get();
        auting.findViewById(R.id.linAutingLocation).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(auting).getNextStartedActivityForResult();
        PoiActivity poi = Robolectric.buildActivity(PoiActivity.class, asked.intent).setup().get();
        RecyclerView places = poi.findViewById(R.id.rvPoi);
        // The place list loads asynchronously; the first row is tapped once any row exists.
        until("the places", () -> places.getChildCount() > 0);
        places.getChildAt(0).performClick();
        shadowOf(auting).receiveResult(asked.intent, shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
        // The location row must show the address of the first place the list offered.
        assertEquals("山东省青岛市市南区香港中路", ((TextView) auting.findViewById(R.id.tvAutingLocation)).getText().toString());
    }

    @Test
    public void anIncompleteFormIsNotSent() throws Exception {
        State.Driver driver = Screens.login("13900000052");
        auting = Robolectric.buildActivity(AutingActivity.class).setup().get();
        ((EditText) auting.findViewById(R.id.etAutingName)).setText("李师傅");
        // Only the name is filled, so the submit tap must be refused on the page.
        auting.findViewById(R.id.butAuting).performClick();
        assertEquals("请将信息填写完整！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_tips)).getText().toString());
        // Nothing reaches the server: the driver's certification stays null.
        assertEquals(null, driver.certification);
    }

    @Test
    public void aCompleteDriverCertificationIsSubmittedForReview() throws Exception {
        State.Driver driver = Screens.login("13900000051");
        // Extras type 1 and fromLogin 1 open the page as after a login.
        Intent fromLogin = new Intent().putExtra("type", 1).putExtra("fromLogin", 1);
        auting = Robolectric.buildActivity(AutingActivity.class, fromLogin).setup().get();

        // The three area rows are picked in order, province, city, district, each with a name from
        // the seed's region tree.
        pickRegion(R.id.linAutingArea0, "山东省");
        pickRegion(R.id.linAutingArea1, "青岛市");
        pickRegion(R.id.linAutingArea2, "市南区");
        File picture = new File(auting.getCacheDir(), "photo.jpg");
        // One four-byte file in the cache directory serves as the photo for every slot.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Nine slots, each run through photo once; at 850 ms of sleep per call, the loop alone
        // takes at least 9 × 850 = 7650 ms.
        for (int slot : new int[]{R.id.ivAutingId0, R.id.qivHeadImage, R.id.ivAutingDriver0, R.id.ivAutingDriver1,
                R.id.ivAutingCar0, R.id.ivAutingCar1, R.id.ivAutingFace, R.id.ivTaxiLicense, R.id.imgRoadLicense}) {
            photo(slot, picture);
        }
        ((EditText) auting.findViewById(R.id.etAutingName)).setText("李师傅");
        ((EditText) auting.findViewById(R.id.etAutingId)).setText("370202199001010031");
        ((EditText) auting.findViewById(R.id.etAutingCar_name)).setText("鲁B12345");
        ((RadioButton) auting.findViewById(R.id.rb_car_type1)).setChecked(true);
        ((RadioButton) auting.findViewById(R.id.rb_car_type21)).setChecked(true);
        // The colour row is tapped only after the static colorBeans list has been filled.
        until("the colours", () -> ColorSelectActivity.colorBeans != null && !ColorSelectActivity.colorBeans.isEmpty());
        auting.findViewById(R.id.tvAutingCarColor).performClick();
        Dialog colors = ShadowDialog.getLatestDialog();
        ViewGroup colorRows = colors.findViewById(R.id.lin_color_container);
        // The first row of the colour dialog is chosen, and the page's colour text must then read
        // that colour's name.
        colorRows.getChildAt(0).performClick();
        assertEquals("白色", ((TextView) auting.findViewById(R.id.tvAutingCarColor)).getText().toString());
        ShadowLooper.idleMainLooper();

        auting.findViewById(R.id.butAuting).performClick();
        // A successful submit finishes the page; until polls isFinishing.
        until("the submit", auting::isFinishing);
        // Status 1 on the server's driver record is the submitted state this test expects.
        assertEquals(1, driver.info.get("status").getAsInt());
        assertEquals(4, driver.info.get("aid").getAsInt()); // 市南区 of the seed's region tree
        assertEquals("鲁B12345", driver.certification.get("car_number").getAsString());
        // The form never sets a sex, yet the submission must carry this value.
        assertEquals("男", driver.certification.get("sex").getAsString());
        // The page started the status screen on its way out; building it from that intent shows
        // the under-review text.
        Intent status = shadowOf(auting).getNextStartedActivity();
        AutStatusActivity page = Robolectric.buildActivity(AutStatusActivity.class, status).setup().get();
        assertEquals("资料已提交，正在审核中，请耐心等待", ((TextView) page.findViewById(R.id.tvAutStatus)).getText().toString());
    }
}
