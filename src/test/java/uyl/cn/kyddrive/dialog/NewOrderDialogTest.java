/*
 * Checks NewOrderDialog's swipe-to-cancel and the Glide helper's default head image, both on the
 * test Application, not an activity.
 */
package uyl.cn.kyddrive.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.ralrarel.utils.GlideLoaderKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The build's pipeline at run time: app code, its R and binary resources, and an AAR's classes. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Shows a fresh dialog and feeds it a down then an up at x = 100. The two y values give the
     * swipe's length and direction; for example, 800 to 700 is 100 px upward.
     */
    private NewOrderDialog swipe(float fromY, float toY) {
        NewOrderDialog dialog = new NewOrderDialog(app);
        dialog.show();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, toY, 0));
        return dialog;
    }

    @Test
    public void upwardSwipePastDp25DismissesOnlyThen() {
        // A 100 px upward swipe sets isSwipeCancel and closes the dialog.
        NewOrderDialog far = swipe(800, 700);
        assertTrue(far.isSwipeCancel);
        assertFalse(far.isShowing());

        // A 10 px upward swipe does neither, so the dialog stays showing.
        NewOrderDialog near = swipe(800, 790);
        assertFalse(near.isSwipeCancel);
        assertTrue(near.isShowing());
    }

    @Test
    public void glideShowsTheDefaultHeadForNoUrl() {
        ImageView view = new ImageView(app);
        // A null address; once the looper runs, the view must still get a drawable.
        GlideLoaderKt.setUserRound(view, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(view.getDrawable());
    }
}
