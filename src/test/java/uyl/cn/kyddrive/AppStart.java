/*
 * Drives the app by keeping a stack of Robolectric activity controllers as its back stack, with
 * the top controller as the screen in front. Each second of looper time, it builds and pushes the
 * activity for every newly started intent. It then pops finishing activities and resumes the one
 * beneath. After that it prints and captures the front, and taps the consent confirm if it is
 * showing. lastShown gates each capture, so a PNG is written only when the printed description of
 * the front changes, and shot numbers the files in order.
 */
package uyl.cn.kyddrive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import server.DriverServer;

/**
 * The README's start: starts the server stand-in, then runs the app in Robolectric as Android would, the App of the
 * manifest, then its launcher activity, then each activity the app itself starts, for a minute of the app's time
 * (the clock advances a second at a time). Prints each screen, dialog and toast that comes to the front, with its
 * class and visible texts, and saves a PNG of each under target/start/. On a first launch it taps the consent
 * dialog's 同意, as a first-time user does, so the start goes on to the splash and the login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Runs the test through JUnitCore so it can be started as a plain program. The exit code is 0
     * only when the test passed, and each failure's trace is printed first.
     */
    public static void main(String[] args) throws Exception {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println("The start stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * peek/push/pop work on the head, so the head is the front screen. Every entry below it was
     * paused and stopped when the next one was pushed over it.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File out = new File("target/start");
    /**
     * The front's description as last printed; show() compares the new description against it to
     * skip seconds in which nothing changed.
     */
    private String lastShown = "";
    /**
     * Incremented before use, so the first capture is 01.png and the twelfth is 12.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Creates target/start if it is missing; the PNG writes in show() open files inside it.
        out.mkdirs();
        // The server is running before any screen is built, so the first requests of the launcher
        // activity find it.
        DriverServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("App: " + app.getClass().getName());
        // Intent resolved from the manifest's launcher entry; launch() makes its activity the
        // first stack entry.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 60 rounds of one second each make up the minute. The time is Robolectric's looper clock,
        // not wall time.
        for (int second = 0; second < 60; second++) {
            // Runs every task and timer due within the next second of app time.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) launch(next);
            // Unwinds finished screens from the top until a running one is reached. Each one goes
            // through pause, stop and destroy, and the screen below is brought back with restart
            // and resume, as Android returns to the previous screen.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
            }
            // Printing comes before the tap, so the consent dialog is recorded and captured before
            // it closes. The tap's effects appear in the next second's output.
            show();
            agree();
        }
    }

    /** A first-time user agrees to the service agreement and privacy policy. */
    private void agree() {
        // Checks every dialog shown so far, skipping closed ones and those without the tips
        // confirm view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.findViewById(R.id.tv_tips_dialog_confirm) == null) continue;
            TextView confirm = dialog.findViewById(R.id.tv_tips_dialog_confirm);
            // contentEquals compares the view's CharSequence, whatever its type, with the String
            // by characters. Only that exact label is tapped.
            if ("同意".contentEquals(confirm.getText())) {
                System.out.println("  Tap " + confirm.getText());
                confirm.performClick();
            }
        }
    }

    /**
     * Pushes the screen for an intent as startActivity would. An intent without a component, such
     * as a view of an address, names no app activity, so it is only printed. Otherwise the current
     * top is paused and stopped first, and the new activity is taken through setup() (create,
     * start, resume).
     */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            System.out.println("Leaves the app: " + intent);
            return;
        }
        // Loads the component's class by name; the unchecked cast takes the component to be an
        // Activity subclass.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Describes the front as the top activity's class and texts, then each still-showing dialog,
     * then the latest toast. front ends as the decor view of the last showing dialog, or else the
     * activity's, and that view is the one drawn to PNG.
     */
    private void show() throws Exception {
        StringBuilder screen = new StringBuilder();
        View front = null;
        if (!stack.isEmpty()) {
            Activity activity = stack.peek().get();
            front = activity.getWindow().getDecorView();
            screen.append("Screen ").append(activity.getClass().getName()).append(texts(front));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            front = dialog.getWindow().getDecorView();
            screen.append("\n  Dialog ").append(dialog.getClass().getName()).append(texts(front));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) screen.append("\n  Toast ").append(toast);
        // Clearing the toasts after reading them makes each toast appear in only one second's
        // description.
        ShadowToast.reset();
        // An unchanged description prints nothing and saves no PNG.
        if (screen.toString().equals(lastShown)) return;
        lastShown = screen.toString();
        System.out.println(lastShown);
        // A view not yet laid out has zero width or height, and createBitmap rejects zero
        // dimensions, so such a front gets no capture.
        if (front != null && front.getWidth() > 0 && front.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(front.getWidth(), front.getHeight(), Bitmap.Config.ARGB_8888);
            front.draw(new Canvas(bitmap));
            File png = new File(out, String.format("%02d.png", ++shot));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  (saved " + png + ")");
        }
    }

    /**
     * Depth-first walk that adds " [text]" for every visible TextView with non-empty text. A view
     * that is not VISIBLE hides its whole subtree. For example, a visible layout holding a title
     * "A" and a GONE label "B" yields " [A]".
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
