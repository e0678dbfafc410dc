// Stand-in for MobSDK ShareSDK's cn.sharesdk.framework.ShareSDK (not served by any registry): hands out the sign-in
// platforms by name.
package cn.sharesdk.framework;

import android.app.Activity;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
    }
}
