/*
 * Hold-to-talk button that records microphone audio to an AMR-NB file in the cache directory. A
 * press starts a MediaRecorder, and release or cancel stops it. The file then either goes to the
 * IRecordVoice callback with its whole-second length or is deleted. The recorder field is non-null
 * only while recording, which is how stopRecord tells a live recording from a failed start.
 */
package uyl.cn.kyddrive.jingang.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.ralrarel.utils.ToastUtils;

import java.io.File;

import uyl.cn.kyddrive.jingang.Interface.IRecordVoice;

/**
 * 按住说话：按下开始录音，松开结束并回调录音文件和秒数；上滑出按钮或不足 1 秒时取消
 */
public class RecordVoiceButton extends AppCompatButton {

    private IRecordVoice iRecordVoice;
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;

    public RecordVoiceButton(Context context) {
        this(context, null);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setIRecordVoice(IRecordVoice iRecordVoice) {
        this.iRecordVoice = iRecordVoice;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                // 手指移出按钮上方后松开视为取消
                stopRecord(event.getY() >= 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                break;
        }
        // Returning true for ACTION_DOWN is what lets the button receive the later UP or CANCEL
        // that ends the recording.
        return true;
    }

    private void startRecord() {
        audioFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            setText("松开 结束");
        } catch (Exception e) {
            // On any setup failure the recorder is released and nulled, so a later stopRecord
            // returns without touching it.
            releaseRecorder();
            ToastUtils.showToast("录制语音失败，请检查权限");
        }
    }

    private void stopRecord(boolean send) {
        if (recorder == null) {
            return;
        }
        // Integer division truncates, so 1999 ms counts as 1 second and anything under 1000 ms
        // counts as 0.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws when nothing usable was recorded, and such a file is
            // discarded rather than sent.
            send = false;
        }
        releaseRecorder();
        setText("按住 说话");
        if (send && seconds < 1) {
            ToastUtils.showToast("录音时间太短");
            send = false;
        }
        if (send && iRecordVoice != null) {
            iRecordVoice.onFinishedRecord(audioFile, seconds);
        } else {
            // Any file not handed to the callback is deleted here, so cancelled or too-short clips
            // don't stay in the cache.
            audioFile.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
