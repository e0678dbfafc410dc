/*
 * Robolectric tests of DateUtil's formatting of timestamps in seconds, and of MoneyFormat's filter
 * on an EditText. The zone is pinned to Asia/Shanghai for fixed expectations and put back after
 * each test.
 */
package uyl.cn.kyddrive.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ralrarel.utils.MoneyFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** DateUtil on the second timestamps and patterns the lists pass, and the money input of the red-packet and fare dialogs. */
@RunWith(RobolectricTestRunner.class)
public class FormatTest {

    /**
     * Read when the test instance is made and restored in restoreZone, so later tests do not
     * inherit Shanghai.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void dateUtilFormatsSecondTimestamps() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // 1700000000 seconds is 22:13:20 UTC on the 14th, which is 06:13:20 on the 15th at UTC+8;
        // the int, long and String overloads must all read it as seconds.
        assertEquals("2023-11-15 06:13:20", DateUtil.getDateToString(1700000000, "yyyy-MM-dd HH:mm:ss"));
        assertEquals("2023-11-15   06:13", DateUtil.getDateToString(1700000000L, "yyyy-MM-dd   HH:mm"));
        assertEquals("11月15日 ", DateUtil.getDateToString("1700000000", "MM月dd日 "));
        // chat times: the week day for earlier days, the time alone for today
        assertEquals("星期三 06:13", DateUtil.getDateWeekToString(1700000000, "HH:mm"));
        long now = System.currentTimeMillis() / 1000;
        // A timestamp from today gives the time alone, the same as plain formatting.
        assertEquals(DateUtil.getDateToString(now, "HH:mm"), DateUtil.getDateWeekToString(now, "HH:mm"));
    }

    @Test
    public void moneyInputKeepsTwoDecimals() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        MoneyFormat.setPricePoint(editText);
        // The filter rewrites input as it is set: a third decimal is dropped, a lone point gets a
        // leading 0, and a digit after a leading 0 is refused.
        editText.setText("12.345");
        assertEquals("12.34", editText.getText().toString());
        editText.setText(".");
        assertEquals("0.", editText.getText().toString());
        editText.setText("05");
        assertEquals("0", editText.getText().toString());
        editText.setText("0.5");
        assertEquals("0.5", editText.getText().toString());
    }
}
