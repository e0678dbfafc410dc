/*
 * A Robolectric test of the payment-collection screen, run after a login. The QR code is taken
 * from the image view as a bitmap and decoded with ZXing, and its text must be the driver's
 * payment page. The title bar's right text then leads to the records screen, whose three rows are
 * checked with their time stamps cut off.
 */
package uyl.cn.kyddrive.jingang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uyl.cn.kyddrive.jingang.Screens.until;
import static uyl.cn.kyddrive.jingang.Screens.rows;
import static uyl.cn.kyddrive.jingang.Screens.start;
import static uyl.cn.kyddrive.jingang.Screens.text;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Screens;

/** The payment QR code carries the driver's payment page; the collected payments are listed. */
@RunWith(RobolectricTestRunner.class)
public class GatheringTest {

    @Test
    public void qrCodeAndRecords() throws Exception {
        Screens.login("13800000001");
        GatheringActivity gathering = start(GatheringActivity.class);
        assertEquals("张师傅（豫A12345）", text(gathering, R.id.tv_name));
        // The cast holds only if the image view shows a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) gathering.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        // Pixels are copied into an int array of width × height entries, the form
        // RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white for QRCodeReader; decode throws if
        // no code is found, which the method's throws clause lets through.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must be the payment-page address with id 1.
        assertEquals("https://api.example/zhifu/h5/?id=1", content);

        gathering.getTvRight().performClick();
        assertEquals(CollectionRecordActivity.class.getName(), shadowOf(gathering).getNextStartedActivity().getComponent().getClassName());
        CollectionRecordActivity records = start(CollectionRecordActivity.class);
        ViewGroup list = records.findViewById(R.id.lRecyclerView);
        // Three rows: two payments and a footer row.
        until("the payments", () -> list.getChildCount() == 3);
        // replaceAll drops everything from the first four digits followed by a hyphen to the end
        // of the row, so a time stamp such as a date is cut away. The order number CTC2405010001
        // survives, as its digits are followed by | and not by a hyphen.
        assertEquals("微信支付23.50元|平台叫车-CTC2405010001|", rows(list).split("\n")[0].replaceAll("\\d{4}-.*", ""));
        assertEquals("云闪付支付15.00元|其他方式叫车|", rows(list).split("\n")[1].replaceAll("\\d{4}-.*", ""));
        // The third row is the end-of-list footer.
        assertEquals("——没有更多了——|", rows(list).split("\n")[2]);
    }
}
