/*
 * Push-to-talk image button that records an AAC voice clip while it is held and hands the clip to
 * the hosting TalkActivity. A touch-down asks the activity for a speaking slot. When the Action
 * callback grants it while the finger is still down, myHandler runs initDialogAndStartRecord. That
 * opens the indicator dialog and starts three things: MediaRecorder, an ObtainDecibelThread that
 * feeds volume levels to ShowVolumeHandler, and a 10 s timer that begins a 5 s countdown. Lifting
 * ends the clip through finishRecord, while a short press, an upward slide or forceCancel goes
 * through cancelRecord, which deletes the file. The context is cast to TalkActivity in several
 * places, and mIsPressed is static, so every instance shares one press state.
 */
package uyl.cn.kyddrive.jingang.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.bririra.ylmm.message.view.record.FileHelper;
import com.bririra.ylmm.message.view.record.HandleResponseCode;
import com.bririra.ylmm.message.view.record.IdHelper;

import com.ralrarel.utils.ToastUtils;
import com.bririra.commondata.utils.PathUtils;
import com.bririra.network.Utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.activity.TalkActivity;
import uyl.cn.kyddrive.jingang.callbck.Action;

/**
 * 自定义按钮
 */
public class TalkRecordVoiceImage extends AppCompatImageView {
    private Context mContext;
    private ImageView ivTalk, ivTalkCancel;
    private TextView tvTalk;
    /**
     * mTouchY1 is the down position, mTouchY the latest move position and mTouchY2 the lift
     * position; every cancel check compares a later value against mTouchY1.
     */
    float mTouchY, mTouchY1, mTouchY2;
    /**
     * time1 is reset when the speaking slot is granted, so the short-press and 15 s checks in
     * onActionUpORCancel measure from the grant, not from the touch-down.
     */
    private long time1;
    private long time2;
    /**
     * Set only after recorder.start() succeeds; finishRecord uses it for the minimum-length check
     * and as the fallback duration.
     */
    private long startTime;
    /**
     * Message code posted to myHandler once a speaking slot is granted; MyHandler acts on no other
     * code.
     */
    private static final int START_RECORD = 10;

    private RelativeLayout relMicShow;

    public TalkRecordVoiceImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();

    }

    public TalkRecordVoiceImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TalkRecordVoiceImage(Context context) {
        super(context);
        mContext = context;
        init();

    }

    /**
     * Created in every constructor because the countdown task, the decibel thread, onActionMove
     * and removeCountdownMessages all use mVolumeHandler without a null check.
     */
    private void init() {
        mVolumeHandler = new ShowVolumeHandler(this);
    }

    /**
     * Lets the activity end its side of the talk session; it is called after cancelRecord on the
     * touch paths, but not by forceCancel.
     */
    private void notifyCancel() {
        ((TalkActivity) mContext).recordCancelNotify();
    }


    /**
     * Every event first marks the view pressed and builds the too-short dialog, then gives up if
     * the activity reports no record permission. Returning false on ACTION_DOWN makes Android
     * deliver no further events of that gesture to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setPressed(true);
        int action = event.getAction();
        mTimeShort = new Dialog(getContext(), IdHelper.getStyle(mContext, "jmui_record_voice_dialog"));
        mTimeShort.setContentView(R.layout.send_voice_time_short);
        /* 录音权限是否被允许 */
        if (false == ((TalkActivity) mContext).isPermission()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return onActionDown(event);
            case MotionEvent.ACTION_MOVE:
                return onActionMove(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return onActionUpORCancel(event);
        }

        return true;
    }

    /**
     * Refuses the press with a toast when no group is entered or another user is speaking, and
     * with a toast and a cleared press when no SD card exists. Otherwise it marks the press and
     * asks TalkActivity.setSpeakStart for a slot. Recording does not start here: the Action
     * callback uses mIsPressed to tell whether the finger is still down when the answer arrives.
     */
    public boolean onActionDown(MotionEvent event) {
        Logger.e("TalkActivity", "按下按键");
        //群组id为空，不允许发言
        if (null != mContext && TextUtils.isEmpty(App.currentGroupId)) {
            ToastUtils.showToast("请进入群组内发言");
            return false;
        }
        //有人说话不能发言
        if (!TextUtils.isEmpty(App.talkUserUUID)) {
            ToastUtils.showToast("有人在说话，请等待");
            return false;
        }
        time1 = System.currentTimeMillis();
        mTouchY1 = event.getY();//按下时的Y坐标
        if (!FileHelper.isSdCardExist()) {
            Toast.makeText(getContext(), mContext.getString(R.string.jmui_sdcard_not_exist_toast), Toast.LENGTH_SHORT).show();
            TalkRecordVoiceImage.this.setPressed(false);
            mIsPressed = false;
            return false;
        }
        TalkActivity talkActivity = (TalkActivity) mContext;
        mIsPressed = true;
        talkActivity.setSpeakStart(new Action<Boolean>() {
            @Override
            public void callBack(Boolean isSpeak) {
                //仍按住按键时
                if (mIsPressed) {
                    /*可以说话*/
                    if (isSpeak) {
                        // Granted while still held: time1 restarts here and START_RECORD is
                        // posted, so the recording is set up through myHandler rather than inside
                        // this callback.
                        time1 = System.currentTimeMillis();
                        Message msg = myHandler.obtainMessage();
                        msg.what = START_RECORD;
                        msg.sendToTarget();
                    } else {
                        // Refused while held: the press is dropped, so the later move and up
                        // events do nothing.
                        TalkRecordVoiceImage.this.setPressed(false);
                        mIsPressed = false;
                        ToastUtils.showToast("有人在说话，请等待");
                    }

                }
                //已松开按键时
                else {
                    // The answer came after release: a granted slot is cancelled and handed back
                    // through notifyCancel, while a refusal only makes the activity query the
                    // speaking status again.
                    if (isSpeak) {
                        /*还在说话需要取消*/
                        cancelRecord();
                        notifyCancel();
                    } else {
                        talkActivity.getSpeakStatus();
                    }
                }
            }
        });
        return true;
    }

    /**
     * Sliding up more than MIN_CANCEL_DISTANCE from the down point switches the indicator to its
     * cancel look and stops volume polling; sliding back below it restarts polling. Example: down
     * at y=800 and a move to y=450 gives 350 > 300, so CANCEL_RECORD is sent. The recorder keeps
     * running until the finger lifts.
     */
    public boolean onActionMove(MotionEvent event) {
        Logger.e("TalkActivity", "按下移动");
        if (mIsPressed) {
            mTouchY = event.getY();
            if ((mTouchY1 - mTouchY) > MIN_CANCEL_DISTANCE) {
                mVolumeHandler.sendEmptyMessage(CANCEL_RECORD);
                if (mThread != null) {
                    mThread.exit();
                }
                mThread = null;
            } else {
                if (mThread == null) {
                    mThread = new ObtainDecibelThread();
                    mThread.start();
                }
            }
        }

        return true;
    }

    /**
     * Acts only on the first up or cancel of a held press, because it clears mIsPressed at once.
     * Clearing it also makes a pending grant callback, or MyHandler, treat the press as released.
     */
    private boolean onActionUpORCancel(MotionEvent event) {
        Logger.e("TalkActivity", "抬起取消");
        if (mIsPressed) {
            mIsPressed = false;
            TalkRecordVoiceImage.this.setPressed(false);
            mTouchY2 = event.getY();
            time2 = System.currentTimeMillis();
            // Less than MIN_INTERVAL_TIME (1000 ms) after the grant, or with no recording started,
            // the clip is discarded and the too-short dialog is shown.
            if(time2 - time1 < MIN_INTERVAL_TIME || (recorder == null && time2 - time1 < 15000)){
                showCancelDialog();
                cancelRecord();
                notifyCancel();
            }  else {
                // Lifted more than MIN_CANCEL_DISTANCE above the down point: the clip is thrown
                // away, matching the cancel look that onActionMove set.
                if (mTouchY1 - mTouchY2 > MIN_CANCEL_DISTANCE) {
                    cancelRecord();
                    notifyCancel();
                } else {
                    // At 15 s or more from the grant, sending the clip is left to the restTime 0
                    // message in ShowVolumeHandler.
                    if (time2 - time1 >= 15000) {//15秒
                        return true;
                    }
                    // Only a real lift sends the clip; on ACTION_CANCEL this branch does nothing
                    // further.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        finishRecord();
                    }
                }
            }
        }

        return true;
    }




    /**
     * 用于释放中断麦克取消录制的方式
     */
    public void forceCancel() {
        // Unlike the touch paths, this does not call notifyCancel.
        cancelRecord();
    }

    /**
     * Shows the too-short dialog built by the latest touch event and dismisses it 1 s later. The
     * dismiss runs through a Handler bound to the calling thread's looper, which is the UI thread
     * on the touch path.
     */
    private void showCancelDialog() {
        mTimeShort.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mTimeShort.dismiss();
            }
        }, 1 * 1000);
    }


    /**
     * Polls MediaRecorder.getMaxAmplitude every 200 ms and posts a volume level from 0 to 4 to
     * mVolumeHandler. running is volatile so that exit() called from the UI thread is seen by the
     * loop, and the loop also ends as soon as recorder is null.
     */
    private class ObtainDecibelThread extends Thread {
        private volatile boolean running = true;

        public void exit() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked after the sleep because stopRecording may have released the recorder in
                // the meantime.
                if (recorder == null || !running) {
                    break;
                }
                try {
                    int x = recorder.getMaxAmplitude();
                    // A zero reading is skipped, leaving the indicator unchanged.
                    if (x != 0) {
                        // f is 10·log10 of the amplitude. Example: x = 1000 gives f = 30, which
                        // fails f < 30 and passes f < 36, so level 2 is posted. Every level is
                        // below CANCEL_RECORD, so the handler shows it as the normal speaking
                        // state.
                        int f = (int) (10 * Math.log(x) / Math.log(10));
                        if (f < 20) {
                            mVolumeHandler.sendEmptyMessage(0);
                        } else if (f < 30) {
                            mVolumeHandler.sendEmptyMessage(1);
                        } else if (f < 36) {
                            mVolumeHandler.sendEmptyMessage(2);
                        } else if (f < 40) {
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

    private Timer timer = new Timer();
    private boolean isTimerCanceled = false;

    /**
     * Created anew for each recording because a cancelled java.util.Timer cannot take new tasks;
     * its one task fires after 10 s.
     */
    private Timer mCountTimer;
    /**
     * True once the 5 s countdown has begun. While it is set, ShowVolumeHandler ignores volume
     * levels so the countdown text stays visible, and only CANCEL_RECORD can change the indicator.
     */
    private boolean mTimeUp = false;
    private Handler mVolumeHandler;

    /**
     * Cancelling the timers stops a countdown task that has not fired yet; messages already queued
     * are removed separately by removeCountdownMessages.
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
     * Creates the cache directory if needed, names the clip from the current time as
     * yyyyMMdd_HHmmss.aac, builds the indicator dialog and its views, then starts recording. The
     * dialog is shown only when startRecording left a recorder, so a failed start shows no
     * indicator. ShowVolumeHandler writes to ivTalk, ivTalkCancel and tvTalk, so these are set
     * here before any volume message can arrive.
     */
    private void initDialogAndStartRecord() {
        File path = new File(PathUtils.VOICE_CACHE_DIR);
        String directory = path.getPath();
        File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
        @SuppressWarnings("SpellCheckingInspection")
        String dateFormat = "yyyyMMdd_HHmmss";
        DateFormat format = new DateFormat();
        String voiceName = format.format(dateFormat, Calendar.getInstance(Locale.CHINA)) + ".aac";
        myRecAudioFile = new File(directory, voiceName);

        if (null == myRecAudioFile) {
            cancelTimer();
            stopRecording();
            Toast.makeText(mContext, mContext.getString(R.string.jmui_create_file_failed), Toast.LENGTH_SHORT).show();
        }
        recordIndicator = new Dialog(getContext(), IdHelper.getStyle(mContext, "jmui_record_voice_dialog"));
        recordIndicator.setContentView(R.layout.jmui_dialog_record_voice);
        relMicShow = (RelativeLayout) recordIndicator.findViewById(R.id.relTalkMicShow);
        ivTalk = (ImageView) recordIndicator.findViewById(R.id.ivTalk);
        ivTalkCancel = (ImageView) recordIndicator.findViewById(R.id.ivTalkCancel);
        tvTalk = (TextView) recordIndicator.findViewById(R.id.tvTalk);
        mVoiceTime = (Chronometer) recordIndicator.findViewById(R.id.voice_time);
        ivTalk.setImageResource(R.drawable.voice_play);
        // voicePlayAnimation is static, so each new dialog replaces the drawable that every
        // instance's handler starts and stops.
        voicePlayAnimation = (AnimationDrawable) ivTalk.getDrawable();
        tvTalk.setText(mContext.getString(R.string.jmui_move_to_cancel_hint));
        startRecording();
        if (recorder != null) {
            recordIndicator.show();
        }
    }

    /**
     * Tears down in the same order as cancelRecord, then keeps the file only if recording ran at
     * least MIN_INTERVAL_TIME from startTime. The kept clip's length in seconds comes from
     * MediaPlayer, or from wall time if reading fails, and is clamped to 1..30 before
     * onFinishedRecord receives it.
     */
    private void finishRecord() {
        // Removing the queued countdown messages first keeps a later restTime 0 message from
        // calling finishRecord a second time.
        removeCountdownMessages();
        mTimeUp = false;
        cancelTimer();
        stopRecording();
        if (recordIndicator != null) {
            recordIndicator.dismiss();
        }
        if (System.currentTimeMillis() - startTime < MIN_INTERVAL_TIME) {
            relMicShow.setVisibility(GONE);
            if (myRecAudioFile != null) {
                myRecAudioFile.delete();
            }
        } else {
            relMicShow.setVisibility(VISIBLE);
            if (myRecAudioFile != null && myRecAudioFile.exists()) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                int time;
                try (FileInputStream fis = new FileInputStream(myRecAudioFile)) {
                    Logger.e("zzdd","文件大小 = " + fis.available());
                    mediaPlayer.setDataSource(fis.getFD());
                    mediaPlayer.prepare();
                    // getDuration is in milliseconds and the division truncates, so 12400 ms gives
                    // 12 and 2999 ms gives 2; a measured 400 ms gives 0, which is then raised to
                    // 1.
                    time = mediaPlayer.getDuration() / 1000;
                } catch (IOException e) {
                    e.printStackTrace();
                    time = (int) ((System.currentTimeMillis() - startTime) / 1000);
                }
                // 录音时长限制在1到30秒之间
                mediaPlayer.release();
                if (time < 1) {
                    time = 1;
                } else if (time > 30){
                    time = 30;
                }
                if(mContext instanceof TalkActivity){
                    TalkActivity talkActivity = (TalkActivity) mContext;
                    talkActivity.onFinishedRecord(myRecAudioFile, time);
                }
            }
        }
    }

    /**
     * Same teardown as finishRecord, but it always deletes the clip and reports nothing to the
     * activity. Each step checks its object for null, so it also runs when no recording was
     * started, as on a too-short press.
     */
    private void cancelRecord() {
        removeCountdownMessages();
        mTimeUp = false;
        cancelTimer();
        stopRecording();
        if (recordIndicator != null) {
            recordIndicator.dismiss();
        }
        if (myRecAudioFile != null) {
            myRecAudioFile.delete();
        }
    }

    /**
     * Clears the countdown chain: code 50 starts it, and codes 11 to 15 are its one-second steps,
     * from 15 - restTime + 1 with restTime 5 down to 1. Volume levels 0 to 4 and CANCEL_RECORD
     * stay queued.
     */
    private void removeCountdownMessages() {
        mVolumeHandler.removeMessages(50);
        for (int i = 11; i <= 15; i++) {
            mVolumeHandler.removeMessages(i);
        }
    }

    /**
     * Holds the view weakly so that a queued START_RECORD does not keep a detached view alive. It
     * rechecks the static mIsPressed, so a press released before the message runs starts no
     * recording.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<TalkRecordVoiceImage> owner;

        public MyHandler(TalkRecordVoiceImage activity) {
            owner = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TalkRecordVoiceImage voiceImage = owner.get();
            if (null != voiceImage && msg.what == START_RECORD && mIsPressed) {
                voiceImage.initDialogAndStartRecord();
            }
        }
    }

    private final MyHandler myHandler = new MyHandler(this);


    /**
     * Non-null from creation in startRecording until releaseRecorder or a failed start clears it;
     * the decibel thread, initDialogAndStartRecord and the up handler treat null as not recording.
     */
    private MediaRecorder recorder;

    /**
     * Configures the recorder for microphone AAC into myRecAudioFile, then starts it, records
     * startTime, starts the chronometer and schedules the countdown. On an IOException or
     * RuntimeException it reports through HandleResponseCode, tears down and leaves recorder null;
     * the decibel thread started at the end then stops after its first sleep.
     */
    private void startRecording() {
        try {
            recorder = new MediaRecorder();
            // 设置MediaRecorder的音频源为麦克风
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置录制文件的输出格式
            recorder.setOutputFormat(6);
            // 设置音频文件的编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
            myRecAudioFile.createNewFile();
            recorder.prepare();

            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Logger.i("RecordVoiceController", "recorder prepare failed!");
                }
            });
            recorder.start();
            startTime = System.currentTimeMillis();


            mVoiceTime.setBase(SystemClock.elapsedRealtime());
            mVoiceTime.start();


            mCountTimer = new Timer();
            // After 10 s the task sets mTimeUp, posts code 50 with restTime 5 and cancels its own
            // Timer. ShowVolumeHandler turns that message into five one-second steps, so the clip
            // is sent about 15 s after the start.
            mCountTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mTimeUp = true;
                    /* 显示倒计时 */
                    Message showCountR = mVolumeHandler.obtainMessage();
                    showCountR.what = 50;
                    Bundle showCountB = new Bundle();
                    showCountB.putInt("restTime", 5);
                    showCountR.setData(showCountB);
                    showCountR.sendToTarget();
                    mCountTimer.cancel();
                }
            }, 10000);
        } catch (
                IOException e) {
            e.printStackTrace();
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

        mThread = new ObtainDecibelThread();
        mThread.start();
    }

    /**
     * Stops polling before releasing the recorder, so the thread's next loop sees that it is no
     * longer running.
     */
    private void stopRecording() {
        if (mThread != null) {
            mThread.exit();
            mThread = null;
        }
        releaseRecorder();
    }

    /**
     * 释放MediaRecorder
     */
    public void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                Logger.d("RecordVoice", "Catch exception: stop recorder failed!");
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    private static AnimationDrawable voicePlayAnimation = new AnimationDrawable();

    public void dismissDialog() {
        if (recordIndicator != null) {
            recordIndicator.dismiss();
        }
    }

    /**
     * Handles three kinds of message. Countdown messages carry restTime, from 5 down to 0, in
     * their Bundle. Volume levels 0 to 4 and CANCEL_RECORD carry none, so getInt returns -1 and
     * they fall through to the indicator update.
     */
    private static class ShowVolumeHandler extends Handler {
        private final WeakReference<TalkRecordVoiceImage> owner;

        public ShowVolumeHandler(TalkRecordVoiceImage activity) {
            owner = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TalkRecordVoiceImage voiceRecordButton = owner.get();
            if (null == voiceRecordButton) {
                return;
            }
            // Example: restTime 3 queues code 13 with restTime 2 one second later and shows
            // 还可以说3秒; restTime 0 sends the clip.
            int restTime = msg.getData().getInt("restTime", -1);
            if (restTime > 0) {
                voiceRecordButton.mTimeUp = true;

                Message m = voiceRecordButton.mVolumeHandler.obtainMessage();
                m.what = 15 - restTime + 1;
                Bundle b = new Bundle();
                b.putInt("restTime", restTime - 1);
                m.setData(b);
                voiceRecordButton.mVolumeHandler.sendMessageDelayed(m, 1 * 1000);
                voiceRecordButton.tvTalk.setText("还可以说" + restTime + "秒");
                return;
            } else if (restTime == 0) { /* 达到录音最大值,发送语音 */
                voiceRecordButton.finishRecord();
                voiceRecordButton.setPressed(false);
                voiceRecordButton.mTimeUp = false;
                return;
            }
            // Before the countdown, levels below CANCEL_RECORD show the speaking animation, and
            // CANCEL_RECORD shows the red cancel hint.
            if (!voiceRecordButton.mTimeUp) {
                if (msg.what < CANCEL_RECORD) {
                    voicePlayAnimation.start();
                    voiceRecordButton.ivTalk.setVisibility(VISIBLE);
                    voiceRecordButton.ivTalkCancel.setVisibility(GONE);
                    voiceRecordButton.tvTalk.setText(R.string.jmui_move_to_cancel_hint);
                    voiceRecordButton.tvTalk.setBackgroundColor(voiceRecordButton.mContext.getResources().getColor(R.color.transparent));
                } else {
                    voicePlayAnimation.stop();
                    voiceRecordButton.ivTalk.setVisibility(GONE);
                    voiceRecordButton.ivTalkCancel.setVisibility(VISIBLE);
                    voiceRecordButton.tvTalk.setText(R.string.jmui_cancel_record_voice_hint);
                    voiceRecordButton.tvTalk.setBackgroundResource(R.drawable.shape_red);
                }
            } else if (msg.what == CANCEL_RECORD){
                voicePlayAnimation.stop();
                voiceRecordButton.ivTalk.setVisibility(GONE);
                voiceRecordButton.ivTalkCancel.setVisibility(VISIBLE);
                voiceRecordButton.tvTalk.setText(R.string.jmui_cancel_record_voice_hint);
                voiceRecordButton.tvTalk.setBackgroundResource(R.drawable.shape_red);
                if (!mIsPressed) {
                    voiceRecordButton.cancelRecord();
                }
            }

        }
    }

    /**
     * Static so that MyHandler and ShowVolumeHandler can read it without an instance; all views of
     * this class share one press state.
     */
    public static boolean mIsPressed;
    /**
     * In touch-Y pixels, measured upward from the down point.
     */
    private final float MIN_CANCEL_DISTANCE = 300;
    /**
     * Minimum in milliseconds, applied both to the press (from the grant) and to the recording
     * (from startTime).
     */
    private final static int MIN_INTERVAL_TIME = 1000;
    private Dialog mTimeShort;
    private Dialog recordIndicator;
    private File myRecAudioFile;
    private ObtainDecibelThread mThread;
    /**
     * Code passed to HandleResponseCode when starting the recorder throws a RuntimeException.
     */
    private static final int RECORD_DENIED_STATUS = 1000;
    private Chronometer mVoiceTime;



    /**
     * Above every volume level from 0 to 4, so ShowVolumeHandler tells the cancel request apart
     * from a level with msg.what < CANCEL_RECORD.
     */
    private static final int CANCEL_RECORD = 8;





}
