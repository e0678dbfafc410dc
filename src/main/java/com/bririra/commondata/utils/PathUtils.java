/*
 * Resolves the app's storage root once and derives four cache directory paths from it. It also
 * copies bundled TTS audio assets to disk and returns file paths under those directories. init
 * must run before any other method: until then the static paths are null, and string concatenation
 * would yield paths starting with "null". copyAssetsSoundFiles builds the asset file names, makes
 * sure the target directory exists and copies each file through copyAssetsFile, which skips files
 * already present. getTtsPath and geTtsAimPath only join a name onto a directory and do not check
 * that the file exists.
 */
package com.bririra.commondata.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PathUtils {

    /* 图片缓存的文件路径 */
    public static String IMAGE_CACHE_DIR;

    /* 音频缓存的文件路径  */
    public static String VOICE_CACHE_DIR;

    /* 相机 */
    public static String PHOTO_CACHE_DIR;

    /**
     * Target of the asset copy and base of getTtsPath. It is private, so callers reach it only
     * through those methods.
     */
    private static String SOUND_VOICE_DIR;

    public static String rootPath;

    public static void init(Context context) {
        // Uses the app-specific external files directory, which needs no storage permission. The
        // shared storage root is used only when that directory is unavailable.
        File externalDir = context.getExternalFilesDir(null);
        // getExternalFilesDir can return null when external storage is unavailable. That null is
        // kept here and caught by the empty check below.
        rootPath = externalDir == null ? null : externalDir.getAbsolutePath();
        if (StringUtils.isEmpty(rootPath)) {
            rootPath = Environment.getExternalStorageDirectory() + "/kyd/driver";
        }
        // Each directory keeps its trailing slash so file names can be appended directly, e.g.
        // getTtsPath("tts_1.mp3") gives rootPath + "/numberVoice/tts_1.mp3".
        IMAGE_CACHE_DIR = rootPath + "/image/";
        VOICE_CACHE_DIR = rootPath + "/voice/";
        PHOTO_CACHE_DIR = rootPath + "/camera/";
        SOUND_VOICE_DIR = rootPath + "/numberVoice/";
    }

    //复制assets音频文件到指定文件夹
    public static void copyAssetsSoundFiles(Context context) {
        List<String> soundFilNames = new ArrayList<>();
        soundFilNames.add("0");
        soundFilNames.add("1");
        soundFilNames.add("2");
        soundFilNames.add("3");
        soundFilNames.add("4");
        soundFilNames.add("5");
        soundFilNames.add("6");
        soundFilNames.add("7");
        soundFilNames.add("8");
        soundFilNames.add("9");
        soundFilNames.add("dot");
        soundFilNames.add("ten");
        soundFilNames.add("hundred");
        soundFilNames.add("thousand");
        soundFilNames.add("yuan");
        soundFilNames.add("gongli");
        soundFilNames.add("success_tip_wechat");
        soundFilNames.add("success_tip_wechat_fee");
        soundFilNames.add("money");
        soundFilNames.add("near");
        soundFilNames.add("95128");
        soundFilNames.add("zhiding");
        soundFilNames.add("95128mohu");
        soundFilNames.add("jiajia");
        soundFilNames.add("distance");
        soundFilNames.add("please");
        List<String> fileNames = new ArrayList<>();
        for (int i = 0; i < soundFilNames.size(); i++) {
            // Every name is wrapped the same way, e.g. "dot" becomes "tts_dot.mp3". The asset must
            // exist under assets/sound/ with exactly that name.
            fileNames.add(String.format("tts_%s.mp3", soundFilNames.get(i)));
        }
        File file = new File(SOUND_VOICE_DIR);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories. Its result is not checked, so a
            // failure shows up only as per-file exceptions inside copyAssetsFile.
            file.mkdirs();
        }
        for (int i = 0; i < fileNames.size(); i++) {
            copyAssetsFile(context, fileNames.get(i));
        }
    }

    private static void copyAssetsFile(Context context, String fileName) {
        String savePath = SOUND_VOICE_DIR + fileName;
        File file = new File(savePath);
        // A file that already exists is never copied again, even if its content differs from the
        // asset, so repeated calls copy only what is missing.
        if (file.exists()) {
            return;
        }
        try (InputStream is = context.getAssets().open("sound/" + fileName);
             FileOutputStream fos = new FileOutputStream(savePath)) {
            byte[] buffer = new byte[1024];
            int count = -1;
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
        } catch (Throwable e) {
            // Catching Throwable means a missing asset or a write error is only logged. Deleting
            // the target keeps a half-written file from passing the exists check on the next run.
            e.printStackTrace();
            file.delete();
        }
    }

    public static String getTtsPath(String fileName) {
        return SOUND_VOICE_DIR + fileName;
    }

    public static String geTtsAimPath(String fileName) {
        return VOICE_CACHE_DIR + fileName;
    }

}
