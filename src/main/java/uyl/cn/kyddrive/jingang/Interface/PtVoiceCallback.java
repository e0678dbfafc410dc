/*
 * Delivers a recorded audio file and its recording time to the caller.
 */
package uyl.cn.kyddrive.jingang.Interface;

import java.io.File;

public interface PtVoiceCallback {
    void onPtCallback(File audioFile, int recordTime);
}
