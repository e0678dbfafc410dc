/*
 * A single static helper that resolves a base directory from the application object held by Utils,
 * so it works without an Activity.
 */
package uyl.cn.kyddrive.jingang.takephoto.util;

import com.blankj.utilcode.util.Utils;

/**
 * 拍照文件的保存位置
 */
public class FileUtil {

    /**
     * 应用的外部文件目录（不需要存储权限），取不到时用内部文件目录
     */
    public static String getAppFileSaveRootDri() {
        // getExternalFilesDir(null) returns null when shared storage is unavailable, which
        // triggers the fallback below.
        java.io.File dir = Utils.getApp().getExternalFilesDir(null);
        if (dir == null) {
            dir = Utils.getApp().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
