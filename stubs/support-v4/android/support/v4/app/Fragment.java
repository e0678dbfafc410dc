package android.support.v4.app;

import android.os.Bundle;

/**
 * Stands in for the support library's Fragment (com.android.support:support-fragment, not served by Maven Central),
 * which arouter-api 1.5.2 checks a routed fragment against; the app's fragments are AndroidX ones, so this type only
 * has to exist for that check.
 */
public class Fragment {

    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
