/*
 * Speaks a string one character at a time by playing bundled audio assets in order on a background
 * thread. play builds a list framed by start and end clips, and a cached thread pool then runs
 * start. start chains the clips through one MediaPlayer's completion callback and waits on a latch
 * until the list ends or a clip fails. The class is a process-wide singleton and the player is
 * static, so all callers share them.
 */
package uyl.cn.kyddrive.jingang.chat;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoicePlay {

    public static final String START_VOICE = "start";
    public static final String END_VOICE = "end";
    public static final String FILE_PATH = "sound/tts_%s.m4a";
    /**
     * Shared by every play; start creates it when null and sets it back to null after releasing it
     * at the end of a sequence.
     */
    private static MediaPlayer mMediaPlayer = null;
    private static volatile VoicePlay mVoicePlay = null;
    private Context mContext;
    private ExecutorService mExecutorService;

    private VoicePlay(Context context) {
        this.mContext = context;
        mExecutorService = Executors.newCachedThreadPool();
    }

    /**
     * Double-checked locking on the volatile field builds one instance; only the first caller's
     * context is kept and later contexts are ignored.
     */
    public static VoicePlay with(Context context) {
        if (mVoicePlay == null) {
            synchronized (VoicePlay.class) {
                if (mVoicePlay == null) {
                    mVoicePlay = new VoicePlay(context);
                }
            }
        }
        return mVoicePlay;
    }

    public void play(final String needPlayStr) {
        executeStart(needPlayStr);
    }

    private void executeStart(final String needPlayStr) {
        List<String> list = genVoiceList(needPlayStr);
        if (list == null || list.isEmpty()) {
            return;
        }
        mExecutorService.execute(() -> {
            start(list);
        });
    }

    /**
     * Wraps each character between start and end markers, e.g. "305" gives [start, 3, 0, 5, end].
     * Empty or null content gives an empty list, which executeStart treats as nothing to play.
     */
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

    private void start(final List<String> source) {
        // The monitor is held until the latch opens, so tasks from overlapping play calls wait
        // here and their sequences play one after another instead of sharing the player at once.
        synchronized (this) {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            final CountDownLatch latch = new CountDownLatch(1);
            AssetFileDescriptor descriptor = null;
            try {
                final int[] index = {0};
                // Each list entry is put into FILE_PATH, so the entry 3 loads sound/tts_3.m4a from
                // the assets.
                descriptor = getAssetFileDescription(mContext, String.format(FILE_PATH, source.get(index[0])));
                mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
                mMediaPlayer.setOnCompletionListener(mp -> {
                    // reset returns the player to its idle state, which setDataSource requires
                    // before the next clip can be loaded.
                    mp.reset();
                    index[0]++;
                    if (index[0] < source.size()) {
                        //播放下一首
                        try {
                            AssetFileDescriptor descriptor1 = getAssetFileDescription(mContext, String.format(FILE_PATH, source.get(index[0])));
                            try {
                                mp.setDataSource(descriptor1.getFileDescriptor(), descriptor1.getStartOffset(), descriptor1.getLength());
                            } finally {
                                descriptor1.close();
                            }
                            mp.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A clip that fails to load ends the sequence here, releasing the
                            // waiting thread while the player stays reset.
                            latch.countDown();
                        }
                    } else {
                        //播放完毕
                        mp.release();
                        // a released player cannot be reused by the next play
                        mMediaPlayer = null;
                        latch.countDown();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                latch.countDown();
            } finally {
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                latch.await();
                notifyAll();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static AssetFileDescriptor getAssetFileDescription(Context context, String fileName) throws IOException {
        return context.getApplicationContext().getAssets().openFd(fileName);
    }
}
