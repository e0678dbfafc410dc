/*
 * Speaks a string character by character from bundled mp3 assets, like VoicePlay but without a
 * thread pool or singleton. Each instance owns its own MediaPlayer, and start runs on the calling
 * thread, returning as soon as playback is set up while the completion callback plays the
 * remaining clips. play works only once per instance, and stopPlayVoice releases the player.
 */
package uyl.cn.kyddrive.jingang.chat;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoicePlayInActivtiy {

    public static final String START_VOICE = "start";
    public static final String END_VOICE = "end";
    /**
     * The same list entries map to .mp3 assets here, e.g. sound/tts_start.mp3, rather than
     * VoicePlay's .m4a files.
     */
    public static final String FILE_PATH = "sound/tts_%s.mp3";
    private MediaPlayer mMediaPlayer = null;
    private Context mContext;
    /**
     * Starts at 1 and becomes 2 on the first non-empty play; nothing here sets it back.
     */
    private int palyNumber = 1;

    public VoicePlayInActivtiy(Context context) {
        this.mContext = context;
    }


    public void play(final String needPlayStr) {
        executeStart(needPlayStr);
    }

    private void executeStart(final String needPlayStr) {
        List<String> list = genVoiceList(needPlayStr);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first call with non-empty text passes; later calls on the same instance, even
        // with other text, return without playing.
        if (palyNumber == 1) {
            palyNumber++;
        } else {
            return;
        }
        start(list);
    }

    public static List<String> genVoiceList(String content) {
        List<String> voiceList = new ArrayList<String>();
        if (TextUtils.isEmpty(content)) {
            return voiceList;
        }

        if (!TextUtils.isEmpty(content)) {
            voiceList.add(START_VOICE);
            voiceList.addAll(createReadableNumList(content));
            voiceList.add(END_VOICE);
        }
        return voiceList;
    }

    private static List<String> createReadableNumList(String num) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(num)) {
            for (int i = 0, length = num.length(); i < length; i++) {
                result.add(String.valueOf(num.charAt(i)));
            }
        }
        return result;
    }

    /**
     * Unlike VoicePlay, nothing here waits for the sequence, so this method returns while clips
     * are still playing.
     */
    private void start(final List<String> source) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        AssetFileDescriptor descriptor = null;
        try {
            final int[] index = {0};
            descriptor = getAssetFileDescription(mContext, String.format(FILE_PATH, source.get(index[0])));
            mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
            mMediaPlayer.setOnCompletionListener(mp -> {
                mp.reset();
                index[0]++;
                if (index[0] < source.size()) {
                    //播放下一首
                    try (AssetFileDescriptor descriptor1 = getAssetFileDescription(mContext, String.format(FILE_PATH, source.get(index[0])))) {
                        // The try-with-resources closes the descriptor once the data source is set
                        // and the clip is prepared, and also when either step throws.
                        mp.setDataSource(descriptor1.getFileDescriptor(), descriptor1.getStartOffset(), descriptor1.getLength());
                        mp.prepare();
                    } catch (IOException e) {
                        // On failure the player stays reset and no further clips play.
                        e.printStackTrace();
                    }
                } else {
                    //播放完毕
                    mp.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static AssetFileDescriptor getAssetFileDescription(Context context, String fileName) throws IOException {
        return context.getApplicationContext().getAssets().openFd(fileName);
    }

    /**
     * Releasing and clearing the field stops any clip in progress; calling it when no player
     * exists does nothing.
     */
    public void stopPlayVoice() {
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
