// Stand-in for MobSDK ShareSDK's cn.sharesdk.framework.Platform (not served by any registry), a third-party sign-in:
// there is no sign-in service here, so showUser answers "not authorised" through the listener's onError, on the main
// looper; nothing is ever authorised and the platform data stays empty.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void showUser(String account) {
        PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onError(this, ACTION_USER_INFOR, new Throwable(name + " 未授权 (not authorised)"));
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}
