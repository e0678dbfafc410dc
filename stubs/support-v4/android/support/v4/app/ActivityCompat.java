package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in for the support library's ActivityCompat (com.android.support:support-compat, not served by Maven Central),
 * which arouter-api 1.5.2 calls to start every routed activity; an Android build maps it to AndroidX with Jetifier.
 * Hands on to androidx.core.app.ActivityCompat.
 */
public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
