/*
 * Receives a finished voice recording's file together with its recorded time.
 */
package uyl.cn.kyddrive.jingang.Interface;

import java.io.File;

public interface IRecordVoice {
    void onFinishedRecord(File audioFile, int recordTime);
}
