/*
 * Wraps one int code, given at construction and changeable later, that the field comment ties to
 * voice playback control.
 */
package uyl.cn.kyddrive.event;

public class RecordVoiceEvent {
    private int voiceCode;//控制语音播放

    public RecordVoiceEvent(int voiceCode) {
        this.voiceCode = voiceCode;
    }

    public int getVoiceCode() {

        return voiceCode;
    }

    public void setVoiceCode(int voiceCode) {
        this.voiceCode = voiceCode;
    }
}
