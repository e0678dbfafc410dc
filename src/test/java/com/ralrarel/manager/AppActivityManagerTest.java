/*
 * Drives two empty activities through their lifecycles with ActivityController and checks what
 * AppActivityManager reports. The current activity follows resumes and destroys, the lists count
 * live activities, and isRunInBackground and the listener's leave and back events follow the app
 * having no started activity. Calls run in the order Android uses when one screen finishes over
 * another.
 */
package com.ralrarel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The manager as App registers it (App.onCreate): the current activity follows starts and finishes, and leaving and coming back are reported. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityManagerTest {

    /**
     * Empty types, so getActivitysByType has two classes to tell apart.
     */
    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    @Test
    public void tracksTheCurrentActivityAndTheAppLeavingAndComingBack() {
        // App registers the manager for the activities' lifecycle
        AppActivityManager manager = AppActivityManager.getInstance();
        List<String> events = new ArrayList<>();
        manager.registerListener(new AppActivityManager.AppLifecycleCallbacks() {
            @Override
            public void onBackToApp() {
                events.add("back");
            }

            @Override
            public void onLeaveApp() {
                events.add("leave");
            }
        });

        ActivityController<First> first = Robolectric.buildActivity(First.class).setup();
        assertSame(first.get(), manager.getCurrentActivity());
        ActivityController<Second> second = Robolectric.buildActivity(Second.class).setup();
        first.pause().stop();
        assertSame(second.get(), manager.getCurrentActivity());
        // first is stopped but not destroyed, so both activities are still counted.
        assertEquals(1, manager.getActivitysByType(First.class).size());
        assertEquals(2, manager.getAllActivity().size());

        // the second screen finishes: the first one is current again
        second.pause();
        first.restart().resume();
        second.stop().destroy();
        assertSame(first.get(), manager.getCurrentActivity());
        assertEquals(1, manager.getAllActivity().size());
        assertTrue(events.isEmpty());

        // Stopping the only started activity is the leave; restarting it is the back, giving
        // exactly ["leave", "back"].
        first.pause().stop();
        assertTrue(manager.isRunInBackground);
        first.restart().resume();
        assertFalse(manager.isRunInBackground);
        assertEquals(List.of("leave", "back"), events);

        // Only marks First as finishing; the test drives its pause, stop and destroy itself, after
        // which there is no current activity.
        manager.CloseActivityByType(First.class);
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        assertNull(manager.getCurrentActivity());
    }
}
