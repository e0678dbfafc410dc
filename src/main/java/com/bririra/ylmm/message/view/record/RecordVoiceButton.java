/*
 * Hold-to-talk button that records microphone audio to an AAC file while pressed. ACTION_DOWN
 * checks permission, the listener and storage, then calls startRecording. ACTION_MOVE flips the
 * cancel flag by upward distance. ACTION_UP or ACTION_CANCEL ends through finishRecord or
 * cancelRecord. Both end paths go through stopRecording, which clears the 60-second timer,
 * restores the idle text and releases the recorder. The recording flag is set only after the
 * recorder starts, and it keeps finishRecord from delivering a recording more than once.
 */
package com.bririra.ylmm.message.view.record;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.bririra.commondata.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 按住说话：按下开始录音（Android 的 MediaRecorder，AAC），松开发送，上滑超过 300 像素后松开取消；
 * 不足 1 秒不发送，满 60 秒自动结束。The file goes to IRecordVoice with its length in whole
 * seconds, 1 to 60.
 */
public class RecordVoiceButton extends AppCompatTextView {
    /**
     * Recordings shorter than this many milliseconds are deleted instead of delivered.
     */
    private static final long MIN_INTERVAL_TIME = 1000;
    private static final long MAX_TIME = 60 * 1000;
    private static final float MIN_CANCEL_DISTANCE = 300;
    private static final int RECORD_DENIED_STATUS = 1000;

    private IRecordVoice mRecordVoice;
    private MediaRecorder recorder;
    private File myRecAudioFile;
    private long startTime;
    private float mTouchY1;
    private boolean recording;
    private boolean cancel;
    private CharSequence idleText;
    /**
     * A single instance, so removeCallbacks in stopRecording can find the one posted in
     * startRecording.
     */
    private final Runnable timeUp = this::finishRecord;

    public RecordVoiceButton(Context context) {
        super(context);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no listener set, every press is refused at ACTION_DOWN.
     */
    public void SetIRecordVoiceListener(IRecordVoice recordVoice) {
        mRecordVoice = recordVoice;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the microphone the request is shown and this press gets no more events.
                if (!XXPermissions.isGranted(getContext(), Manifest.permission.RECORD_AUDIO)) {
                    XXPermissions.with(getContext())
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                }
                            });
                    return false;
                }
                // canRecordVoice is asked on every press; a refusal, like the storage check below,
                // returns false and ends the gesture.
                if (mRecordVoice == null || !mRecordVoice.canRecordVoice(this)) {
                    return false;
                }
                if (!FileHelper.isSdCardExist()) {
                    Toast.makeText(getContext(), "SD卡不存在，无法录音", Toast.LENGTH_SHORT).show();
                    return false;
                }
                mTouchY1 = event.getY();
                cancel = false;
                // Saved before startRecording so that even its failure path can put the text back.
                idleText = getText();
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger is above the press point; pressed at y=800 and moved to
                // y=450 gives 350, over 300, so release would cancel. The text changes only when
                // this state flips.
                boolean up = mTouchY1 - event.getY() > MIN_CANCEL_DISTANCE;
                if (recording && up != cancel) {
                    cancel = up;
                    setText(up ? "松开手指，取消发送" : "松开 结束");
                }
                break;
            case MotionEvent.ACTION_UP:
                // After the 60-second timer has already ended the recording, recording is false
                // and finishRecord returns at once.
                if (cancel && recording) {
                    cancelRecord();
                } else {
                    finishRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelRecord();
                break;
            default:
                break;
        }
        return true;
    }

    private void startRecording() {
        // Uses a voice folder under the app cache when PathUtils gives no directory; mkdirs does
        // nothing for an existing folder.
        String dir = PathUtils.VOICE_CACHE_DIR != null ? PathUtils.VOICE_CACHE_DIR : getContext().getCacheDir() + "/voice/";
        new File(dir).mkdirs();
        myRecAudioFile = new File(dir, DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".aac");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder and output file, then
            // prepare before start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            myRecAudioFile.createNewFile();
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            HandleResponseCode.onHandle(getContext(), 1003, false);
            cancelRecord();
            return;
        } catch (RuntimeException e) {
            HandleResponseCode.onHandle(getContext(), RECORD_DENIED_STATUS, false);
            cancelRecord();
            return;
        }
        recording = true;
        startTime = SystemClock.uptimeMillis();
        setPressed(true);
        setText("松开 结束");
        // Ends the recording through finishRecord after 60 seconds even while the finger stays
        // down.
        postDelayed(timeUp, MAX_TIME);
    }

    private void finishRecord() {
        if (!recording) return;
        // Measured before stopping, so the stop call's own time is left out.
        long length = SystemClock.uptimeMillis() - startTime;
        stopRecording();
        if (length < MIN_INTERVAL_TIME) {
            Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
            myRecAudioFile.delete();
        } else if (mRecordVoice != null) {
            // Whole seconds, truncated and clamped to 1..60; 1,500 ms gives 1 and 59,400 ms gives
            // 59.
            mRecordVoice.onFinishedRecord(myRecAudioFile, (int) Math.min(Math.max(length / 1000, 1), 60));
        }
    }

    /**
     * Stops and deletes the file without telling the listener; also runs after a failed start.
     */
    private void cancelRecord() {
        stopRecording();
        if (myRecAudioFile != null) {
            myRecAudioFile.delete();
        }
    }

    private void stopRecording() {
        // Dropping the timer first keeps a stale one from ending a later recording early.
        removeCallbacks(timeUp);
        if (idleText != null) setText(idleText);
        setPressed(false);
        recording = false;
        if (recorder != null) {
            // stop() throws when nothing was recorded; release still frees the recorder.
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    public interface IRecordVoice {
        boolean canRecordVoice(RecordVoiceButton recordVoice);

        void onFinishedRecord(File audioPath, int voiceDuration);
    }
}
