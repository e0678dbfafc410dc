// Stand-in for MobSDK ShareSDK's cn.sharesdk.douyin.Douyin (not served by any registry): the platform's name.
package cn.sharesdk.douyin;

public class Douyin {
    public static final String NAME = "Douyin";
}
