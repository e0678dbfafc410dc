/*
 * Implements press-and-hold voice recording on an image view. A press that passes the permission,
 * caller and storage checks schedules the start 300 ms later. The start creates a timestamped AAC
 * file, shows a dialog and runs a MediaRecorder, while a polling thread posts volume levels to
 * ShowVolumeHandler; that handler also runs a countdown that begins 51 s in. Dragging more than
 * 300 px upward, releasing too early or a cancelled gesture discards the file. A normal release,
 * or the countdown reaching zero, hands the file and a 1–60 s duration to IRecordVoice. The static
 * mIsPressed flag links the touch events to both handlers.
 */
package com.bririra.order.base.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralrarel.manager.AppActivityManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bririra.commondata.utils.PathUtils;
import com.bririra.order.R;
import com.bririra.ylmm.message.view.record.FileHelper;
import com.bririra.ylmm.message.view.record.HandleResponseCode;
import com.bririra.ylmm.message.view.record.IdHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordVoiceImage extends AppCompatImageView {
    /**
     * Shortest accepted recording in milliseconds. It is checked against the press time on release
     * and against the recorder start time in finishRecord.
     */
    private final static int MIN_INTERVAL_TIME = 1000;

    /**
     * Static, so one animation is shared by all instances. It starts empty and is replaced by the
     * talk icon's drawable each time a recording dialog is built.
     */
    private static AnimationDrawable voicePlayAnimation = new AnimationDrawable();
    // Handler message.
    private static final int START_RECORD = 10;
    private static final int CANCEL_RECORD = 8;

    /**
     * Code passed to HandleResponseCode when starting the recorder throws a runtime exception.
     */
    private static final int RECORD_DENIED_STATUS = 1000;

    private IRecordVoice IRecordVoice;

    /**
     * mTouchY1 is the press Y, mTouchY the latest move Y and mTouchY2 the release Y. Upward travel
     * is mTouchY1 minus the later value.
     */
    float mTouchY;
    float mTouchY1;
    float mTouchY2;

    /**
     * Static, so every instance shares it, and both static handlers read it to tell whether the
     * finger is still down.
     */
    public static boolean mIsPressed = false;
    private Context mContext;
    private File myRecAudioFile;
    private OnPressedListener onPressedListener;
    private RelativeLayout relMicShow;
    private ImageView ivTalk, ivTalkCancel;
    private TextView tvTalk;
    private Chronometer mVoiceTime;
    private Handler mVolumeHandler;
    /**
     * mCountTimer fires once, 51 s after recording starts, to begin the countdown; timer delays
     * the recording start after a press.
     */
    private Timer mCountTimer;
    private Dialog recordIndicator;
    private long startTime;
    private Dialog mTimeShort;
    /**
     * Upward finger travel in pixels beyond which a move shows the cancel state and a release
     * discards the recording.
     */
    private final float MIN_CANCEL_DISTANCE = 300;

    private ObtainDecibelThread mThread;
    /**
     * A cancelled Timer cannot schedule again, so isTimerCanceled makes the next press build a new
     * one through createTimer.
     */
    private Timer timer = new Timer();
    private MediaRecorder recorder;
    private long time1;
    private long time2;
    private boolean isTimerCanceled = false;
    /**
     * True while the countdown runs, so that ShowVolumeHandler ignores volume levels that would
     * overwrite the seconds-left text.
     */
    private boolean mTimeUp = false;

    public RecordVoiceImage(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public void setIRecordVoice(com.bririra.order.base.view.RecordVoiceImage.IRecordVoice IRecordVoice) {
        this.IRecordVoice = IRecordVoice;
    }

    /**
     * Every constructor calls this, so the volume handler binds to the looper of the thread that
     * builds the view, and the too-short dialog exists before the first touch.
     */
    private void init() {
        mVolumeHandler = new ShowVolumeHandler(this);
        mTimeShort = new Dialog(getContext(), IdHelper.getStyle(mContext, "jmui_record_voice_dialog"));
        mTimeShort.setContentView(R.layout.send_voice_time_short);
    }

    private final MyHandler myHandler = new MyHandler(this);

    /**
     * A static handler that holds the view weakly, so a queued START_RECORD message keeps only the
     * handler alive, not the view.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RecordVoiceImage> lButton;

        public MyHandler(RecordVoiceImage lButton) {
            this.lButton = new WeakReference<>(lButton);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordVoiceImage button = lButton.get();
            if (button != null) {
                // mIsPressed is checked again because the finger may have lifted between
                // scheduling and delivery; in that case recording never starts.
                if (msg.what == START_RECORD && mIsPressed) {
                    button.initDialogAndStartRecord();
                }
            }
        }
    }

    public RecordVoiceImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public RecordVoiceImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pressed state is set on every event; the paths that end or refuse a gesture clear
        // it.
        setPressed(true);
        int action = event.getAction();
        // Without storage and microphone permission, a request is made and false is returned, so
        // this gesture gets no further events. The grant callback does nothing, so the user must
        // press again once permission is granted.
        if (!XXPermissions.isGranted(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)) {
            XXPermissions.with((Activity) getContext())
                    .permission(Permission.Group.STORAGE)
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                        }
                    });
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The caller can veto each press. With no IRecordVoice set, every press is
                // refused.
                if (IRecordVoice == null || !IRecordVoice.canRecordVoice(this)) {
                    setPressed(false);
                    mIsPressed = false;
                    return false;
                }
                if (onPressedListener != null) {
                    // This fires before the SD card check, so it also runs for a press that is
                    // then refused.
                    onPressedListener.onPressed();
                }
                mIsPressed = true;
                time1 = System.currentTimeMillis();
                this.mTouchY1 = event.getY();
                if (!FileHelper.isSdCardExist()) {
                    Toast.makeText(getContext(), mContext.getString(R.string.jmui_sdcard_not_exist_toast), Toast.LENGTH_SHORT).show();
                    setPressed(false);
                    mIsPressed = false;
                    return false;
                }
                // After a release or cancel the old timer has been cancelled, and scheduling on it
                // would throw IllegalStateException.
                if (isTimerCanceled) {
                    timer = createTimer();
                }
                // Recording starts 300 ms after the press through myHandler, so a quick tap never
                // opens the recorder.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = myHandler.obtainMessage();
                        msg.what = START_RECORD;
                        msg.sendToTarget();
                    }
                }, 300);
                break;
            case MotionEvent.ACTION_MOVE:
                this.mTouchY = event.getY();
                // Example: a press at y=900 moved to y=550 travels 350 > 300. The cancel state is
                // shown and polling stops, so volume messages can't restore the talk state. Moving
                // back below the threshold starts a fresh polling thread.
                if (this.mTouchY1 - this.mTouchY > MIN_CANCEL_DISTANCE) {
                    mVolumeHandler.sendEmptyMessage(CANCEL_RECORD);
                    if (this.mThread != null) {
                        this.mThread.exit();
                    }
                    this.mThread = null;
                } else if (this.mThread == null) {
                    // While recorder is still null, this thread ends after its first 200 ms sleep.
                    this.mThread = new ObtainDecibelThread();
                    this.mThread.start();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsPressed) {
                    mIsPressed = false;
                    setPressed(false);
                    mTouchY2 = event.getY();
                    time2 = System.currentTimeMillis();
                    //ACTION_UP 相邻次数太快 当做误识别
                    if (time2 - time1 < 300) {
                        // Released within 300 ms of the press: the start is still pending, or was
                        // skipped because mIsPressed is now false, so stopping the timers is
                        // enough.
                        showCancelDialog();
                        cancelTimer();
                        return true;
                    }
                    // 调用ACTION_UP大于0.3秒 小于1秒
                    if (time2 - time1 < MIN_INTERVAL_TIME) {
                        // Between 300 ms and 1 s the recorder may already be running, so the file
                        // is discarded as too short.
                        showCancelDialog();
                        cancelRecord();
                    } else {
                        // After 1 s, a release more than 300 px above the press point discards the
                        // recording.
                        if (this.mTouchY1 - this.mTouchY2 > MIN_CANCEL_DISTANCE) {
                            cancelRecord();
                        } else {
                            // A release 60 s or more after the press finishes nothing here; the
                            // countdown's final message calls finishRecord instead.
                            if (time2 - time1 < 60000) {
                                finishRecord();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, for example a parent taking over the touch, always discards
                // the recording.
                if (mIsPressed) {
                    mIsPressed = false;
                    setPressed(false);
                    cancelRecord();
                }
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    private boolean isPermission() {
        AtomicBoolean ab = new AtomicBoolean(false);
        new RxPermissions((FragmentActivity) AppActivityManager.getInstance().getCurrentActivity())
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        ab.set(true);
                    } else {
                        ab.set(false);
                    }
                });
        return ab.get();
    }

    /**
     * The too-short dialog closes itself after one second through a Handler on the calling thread.
     */
    private void showCancelDialog() {
        mTimeShort.show();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeShort.dismiss();
            }
        }, 1000);
    }

    /**
     * Stops both the delayed start and the 51 s countdown trigger. Countdown messages already
     * queued are removed separately by removeCountdownMessages.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            isTimerCanceled = true;
        }
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer.purge();
        }
    }

    private Timer createTimer() {
        timer = new Timer();
        isTimerCanceled = false;
        return timer;
    }


    /**
     * Runs on myHandler's thread once the press has lasted 300 ms. It binds the dialog views
     * before startRecording, which needs mVoiceTime.
     */
    private void initDialogAndStartRecord() {
        File file = new File(PathUtils.VOICE_CACHE_DIR);
        String filePath = file.getPath();
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name has one-second resolution, so two recordings started within the same second use
        // the same file.
        String str = DateFormat.format("yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA)) + ".aac";
        this.myRecAudioFile = new File(filePath, str);
        if (myRecAudioFile == null) {
            cancelTimer();
            stopRecording();
            Toast.makeText(mContext, mContext.getString(R.string.jmui_create_file_failed), Toast.LENGTH_SHORT).show();
        }
        recordIndicator = new Dialog(getContext(),
                IdHelper.getStyle(mContext, "jmui_record_voice_dialog"));
        recordIndicator.setContentView(R.layout.jmui_dialog_record_voice);
        relMicShow = (RelativeLayout) recordIndicator.findViewById(R.id.relTalkMicShow);
        ivTalk = (ImageView) recordIndicator.findViewById(R.id.ivTalk);
        ivTalkCancel = (ImageView) recordIndicator.findViewById(R.id.ivTalkCancel);
        tvTalk = (TextView) recordIndicator.findViewById(R.id.tvTalk);
        mVoiceTime = (Chronometer) recordIndicator.findViewById(R.id.voice_time);
        ivTalk.setImageResource(R.drawable.voice_play);
        // The cast holds only if voice_play inflates to an AnimationDrawable. The shared static
        // field now points at this dialog's animation, which ShowVolumeHandler starts and stops.
        voicePlayAnimation  = (AnimationDrawable) ivTalk.getDrawable();
        tvTalk.setText(mContext.getString(R.string.jmui_move_to_cancel_hint));
        startRecording();
        // startRecording leaves recorder null on failure, so the dialog appears only for a
        // recording that actually started.
        if (recorder != null) {
            recordIndicator.show();
        }
    }

    /**
     * Shared by a normal release, the end of the countdown and forceFinished. Countdown messages
     * are removed first so a pending one cannot call this again.
     */
    private void finishRecord() {
        removeCountdownMessages();
        mTimeUp = false;
        cancelTimer();
        stopRecording();
        if (this.recordIndicator != null) {
            this.recordIndicator.dismiss();
        }
        // This is measured from the recorder start, not the press. Example: a press held 1100 ms
        // whose recorder started about 300 ms in gives about 800 ms here, so the file is deleted.
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime < MIN_INTERVAL_TIME) {
            relMicShow.setVisibility(View.GONE);
            this.myRecAudioFile.delete();
        } else {
            relMicShow.setVisibility(View.VISIBLE);
            if (myRecAudioFile != null && myRecAudioFile.exists()) {
                MediaPlayer mp = new MediaPlayer();
                FileInputStream fis = null;
                int duration;
                try {
                    fis = new FileInputStream(myRecAudioFile);
                    mp.setDataSource(fis.getFD());
                    mp.prepare();
                    // getDuration is in milliseconds and the division truncates, so 59500 gives
                    // 59.
                    duration = mp.getDuration() / 1000;
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file can't be read, the wall-clock interval is used instead; 12400 ms
                    // gives 12.
                    duration = (int) (intervalTime / 1000);
                } finally {
                    mp.release();
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Clamped to 1–60 s: 0 becomes 1 and 61 becomes 60.
                if (duration < 1) {
                    duration = 1;
                } else if (duration > 60) {
                    duration = 60;
                }
                if (IRecordVoice != null) {
                    IRecordVoice.onFinishedRecord(myRecAudioFile, duration);
                }
            }
        }
    }

    /**
     * Every discard path uses this. It clears countdown messages and timers before stopping the
     * recorder, then deletes the file.
     */
    private void cancelRecord() {
        removeCountdownMessages();
        mTimeUp = false;
        cancelTimer();
        stopRecording();
        if (this.recordIndicator != null) {
            this.recordIndicator.dismiss();
        }
        // delete recorded file, because it will not be used.
        if (this.myRecAudioFile != null) {
            this.myRecAudioFile.delete();
        }
    }

    private void removeCountdownMessages() {
        // Covers every countdown what value. The first message is 50, and each later one is (60 -
        // restTime) + 1, so restTime 10 down to 1 gives 51 to 60.
        for (int what = 50; what <= 60; what++) {
            mVolumeHandler.removeMessages(what);
        }
    }

    /**
     * Updates the recording dialog for the volume level, the cancel state and the countdown.
     */
    private static class ShowVolumeHandler extends Handler {
        private final WeakReference<RecordVoiceImage> lButton;

        public ShowVolumeHandler(RecordVoiceImage lButton) {
            this.lButton = new WeakReference<>(lButton);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordVoiceImage button = lButton.get();
            if (button != null) {
                // Volume and cancel messages carry no Bundle, so they read -1 here; countdown
                // messages carry the seconds left.
                int restTime = msg.getData().getInt("restTime", -1);
                // Countdown step: restTime 3 shows three seconds left and posts what 58 carrying 2
                // one second later. The message carrying 0 ends the recording.
                if (restTime > 0) {
                    button.mTimeUp = true;
                    Message msg1 = button.mVolumeHandler.obtainMessage();
                    msg1.what = (60 - restTime) + 1;
                    Bundle b = new Bundle();
                    b.putInt("restTime", restTime - 1);
                    msg1.setData(b);
                    button.mVolumeHandler.sendMessageDelayed(msg1, 1000);
                    button.tvTalk.setText("还可以说" + restTime + "秒");
                } else if (restTime == 0) {
                    // mIsPressed is cleared first so that onTouchEvent ignores the release that
                    // follows.
                    mIsPressed = false;
                    button.finishRecord();
                    button.setPressed(false);
                    button.mTimeUp = false;
                } else {
                    if (!button.mTimeUp) {
                        try {
                            // Only volume levels 0–4 and CANCEL_RECORD reach this branch: the
                            // levels show the talk state, and 8 shows the cancel state.
                            if (msg.what < 8) {
                                voicePlayAnimation.start();
                                button.ivTalk.setVisibility(View.VISIBLE);
                                button.ivTalkCancel.setVisibility(View.GONE);
                                button.tvTalk.setText(R.string.jmui_move_to_cancel_hint);
                                button.tvTalk.setBackgroundColor(button.mContext.getResources().getColor(R.color.transparent));
                            } else {
                                voicePlayAnimation.stop();
                                button.ivTalk.setVisibility(View.GONE);
                                button.ivTalkCancel.setVisibility(View.VISIBLE);
                                button.tvTalk.setText(R.string.jmui_cancel_record_voice_hint);
                                button.tvTalk.setBackgroundResource(R.drawable.shape_red);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // During the countdown only the cancel message is shown. If the finger
                            // is already up, the recording is discarded here.
                            if (msg.what == 8) {
                                voicePlayAnimation.stop();
                                button.ivTalk.setVisibility(View.GONE);
                                button.ivTalkCancel.setVisibility(View.VISIBLE);
                                button.tvTalk.setText(R.string.jmui_cancel_record_voice_hint);
                                button.tvTalk.setBackgroundResource(R.drawable.shape_red);
                                if (!mIsPressed) {
                                    button.cancelRecord();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Polls the recorder's peak amplitude every 200 ms off the main thread and posts a level from
     * 0 to 4 to mVolumeHandler. The loop ends on exit or when recorder is null.
     */
    private class ObtainDecibelThread extends Thread {
        private volatile boolean running = true;

        public void exit() {
            this.running = false;
        }

        @Override
        public void run() {
            while (this.running) {
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (recorder == null || !running) {
                    break;
                }
                try {
                    // getMaxAmplitude returns the peak since the previous call, so a reading of 0
                    // posts nothing.
                    int ratio = recorder.getMaxAmplitude();
                    if (ratio != 0) {
                        // calculate decibels from the amplitude.
                        double db = 10 * Math.log(ratio) / Math.log(10);
                        if (db < 20) {
                            mVolumeHandler.sendEmptyMessage(0);
                        } else if (db < 30) {
                            mVolumeHandler.sendEmptyMessage(1);
                        } else if (db < 36) {
                            mVolumeHandler.sendEmptyMessage(2);
                        } else if (db < 40) {
                            mVolumeHandler.sendEmptyMessage(3);
                        } else {
                            mVolumeHandler.sendEmptyMessage(4);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startRecording() {
        try {
            recorder = new MediaRecorder();
            // MediaRecorder needs source, format, encoder and output file set, then prepare,
            // before start; a different order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(this.myRecAudioFile.getAbsolutePath());
            this.myRecAudioFile.createNewFile();
            recorder.prepare();
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Log.i("RecordVoiceController", "recorder prepare failed!");
                }
            });
            recorder.start();
            startTime = System.currentTimeMillis();
            mVoiceTime.setBase(SystemClock.elapsedRealtime());
            mVoiceTime.start();
            //60秒结束录音
            mCountTimer = new Timer();
            // Fires once, 51 s after start, with restTime 10; the countdown then ends the
            // recording about 61 s after start.
            mCountTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mTimeUp = true;
                    Message msg = mVolumeHandler.obtainMessage();
                    msg.what = 50;
                    Bundle b = new Bundle();
                    b.putInt("restTime", 10);
                    msg.setData(b);
                    msg.sendToTarget();
                    mCountTimer.cancel();
                }
            }, 51000);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from createNewFile or prepare is reported with code 1003. Each
            // failure path stops the timers, closes the dialog, deletes the file and leaves
            // recorder null.
            HandleResponseCode.onHandle(mContext, 1003, false);
            cancelTimer();
            dismissDialog();
            if (mThread != null) {
                mThread.exit();
                mThread = null;
            }
            if (myRecAudioFile != null) {
                myRecAudioFile.delete();
            }
            recorder.release();
            recorder = null;

        } catch (RuntimeException e) {
            // Runtime failures from the recorder calls report RECORD_DENIED_STATUS instead.
            HandleResponseCode.onHandle(mContext, RECORD_DENIED_STATUS, false);
            cancelTimer();
            dismissDialog();
            if (mThread != null) {
                mThread.exit();
                mThread = null;
            }
            if (myRecAudioFile != null) {
                myRecAudioFile.delete();
            }
            recorder.release();
            recorder = null;
        }
        // 通过这个获取音量
        this.mThread = new ObtainDecibelThread();
        this.mThread.start();
    }

    private void stopRecording() {
        if (this.mThread != null) {
            this.mThread.exit();
            this.mThread = null;
        }
        releaseRecorder();
    }

    /**
     * stop throws if the recorder captured no valid data. release still runs in finally, and
     * clearing the field makes a repeated call do nothing.
     */
    public void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                Log.d("RecordVoice", "Catch exception: stop recorder failed!");
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * Ends an active recording as if the finger were released; does nothing when no press is
     * active.
     */
    public void forceFinished() {
        if (mIsPressed) {
            mIsPressed = false;
            finishRecord();
            setPressed(false);
            mTimeUp = false;
        }
    }

    /**
     * Unlike forceFinished, this discards even with no press active, and it leaves mIsPressed
     * unchanged.
     */
    public void forceCancel() {
        cancelRecord();
    }

    public void dismissDialog() {
        if (recordIndicator != null) {
            recordIndicator.dismiss();
        }
    }

    /**
     * 按下事件回调接口
     */
    public void setonPressedListener(OnPressedListener l) {
        onPressedListener = l;
    }

    public interface OnPressedListener {
        void onPressed();
    }

    /**
     * canRecordVoice is asked on every press. onFinishedRecord gets the kept file and its duration
     * in whole seconds, from 1 to 60.
     */
    public interface IRecordVoice {
        boolean canRecordVoice(RecordVoiceImage recordVoiceImage);

        void onFinishedRecord(File voiceFile, int duration);
    }
}
