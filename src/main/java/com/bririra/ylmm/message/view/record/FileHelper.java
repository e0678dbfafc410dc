/*
 * Tells RecordVoiceButton whether external storage is mounted before recording.
 */
package com.bririra.ylmm.message.view.record;

import android.os.Environment;

/**
 * 录音文件的存储检查
 */
public class FileHelper {

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
