// Stand-in for MobSDK ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (not served by any registry): the platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
