// Stand-in for the private voice module's com.ylyun.voicelib.web_rtc.AppRTCAudioManager (not served by any registry):
// puts Android's audio into call mode while a call runs and routes it to the speaker or the earpiece.
package com.ylyun.voicelib.web_rtc;

import android.content.Context;
import android.media.AudioManager;

import java.util.EnumSet;

public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, EARPIECE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selected, java.util.Set<AudioDevice> available);
    }

    private final AudioManager audio;

    private AppRTCAudioManager(Context context) {
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public void start(AudioManagerEvents events) {
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audio.setSpeakerphoneOn(true);
        events.onAudioDeviceChanged(AudioDevice.SPEAKER_PHONE, EnumSet.allOf(AudioDevice.class));
    }

    /** true: the speaker; false: the earpiece. */
    public void changeToincall(boolean speaker) {
        audio.setSpeakerphoneOn(speaker);
    }

    public void stop() {
        audio.setSpeakerphoneOn(false);
        audio.setMode(AudioManager.MODE_NORMAL);
    }
}
