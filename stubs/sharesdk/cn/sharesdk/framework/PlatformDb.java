// Stand-in for MobSDK ShareSDK's cn.sharesdk.framework.PlatformDb (not served by any registry): the signed-in user's
// data, which stays empty since the sign-in stand-in never authorises.
package cn.sharesdk.framework;

public class PlatformDb {
    public String exportData() {
        return "{}";
    }

    public String getUserId() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }
}
