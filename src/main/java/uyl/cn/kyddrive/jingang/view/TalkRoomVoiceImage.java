/*
 * Push-to-talk image button that leaves recording to an IVoiceListener and only manages touch
 * state, the speaking dialog and a 10 s limit. A touch-down asks checkPermission, then beginVoice
 * calls onStart and waits for its callback; a true answer while the finger is still down shows the
 * dialog and starts the countdown. Lifting, the end of the countdown and forceCancel all go
 * through finishVoice, which calls onFinish, and that callback stops the countdown and hides the
 * dialog. mPressed tracks the finger, and mHandler is true while an onStart answer is pending, so
 * a release in that window is finished from the callback instead.
 */
package uyl.cn.kyddrive.jingang.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bririra.ylmm.message.view.record.IdHelper;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.IActionWithParam;

/**
 * 继承ImageView的按住说话自定义控件
 */

public class TalkRoomVoiceImage extends AppCompatImageView {
    /**
     * Length of the countdown in seconds; COUNT_DOWN caps the number shown in the dialog.
     */
    private static final int VOICE_TIME = 10;
    private static final int COUNT_DOWN = 10;

    private boolean mPressed = false;
    /**
     * True from the onStart call until its callback runs; finishVoice skips onFinish while it is
     * set.
     */
    private boolean mHandler = false;

    private Context mContext;
    private float mTouchY;
    private long mTimeStart;
    private Dialog mShortDialog, mVoiceDialog;
    private CountDownTimer mCountTimer;
    private IVoiceListener mListener;
    public void setVoiceListener(IVoiceListener listener) {
        this.mListener = listener;
    }
    public TalkRoomVoiceImage(Context context) {
        this(context, null);
    }
    public TalkRoomVoiceImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TalkRoomVoiceImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {

    }

    /**
     * Returning false on ACTION_DOWN, when there is no listener or checkPermission refuses, makes
     * Android deliver no further events of that gesture to this view. Moves are consumed and
     * ignored, so this button has no slide-to-cancel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setPressed(true);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (null != mListener && mListener.checkPermission(this)) {
                    beginVoice();
                    return true;
                }
                setPressed(false);
                return false;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                finishVoice();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void beginVoice() {
        // The !mPressed guard keeps a second down from calling onStart again while a turn is
        // active.
        if (!mPressed && null != mListener) {
            mPressed = true;
            mHandler = true;

            mListener.onStart(checked -> {
                mHandler = false;
                if (checked) {
                    // 是否松开退出麦克
                    if(mPressed){
                        initVoiceDialog();
                        startCountDown();
                    }else{
                        // Released while waiting: finishVoice returned early because mHandler was
                        // set, so mPressed is restored here to pass its active check and reach
                        // onFinish now.
                        mPressed = true;
                        finishVoice();
                    }

                }
            });
        }
    }

    /**
     * mPressed is cleared before calling out, so a second call, such as the countdown ending after
     * a lift, finds nothing active and does nothing.
     */
    private void finishVoice() {
        boolean active = mPressed;
        mPressed = false;
        if (active && !mHandler && null != mListener) {
            mListener.onFinish(checked -> {
                cancelCountDown();
                hideVoiceDialog();
            });
        }
    }

    /**
     * 用于释放中断麦克取消录制的方式
     */
    public void forceCancel() {
        finishVoice();
    }

    private void startCountDown() {
        // Ticks every second for VOICE_TIME seconds, and seconds + 1 turns the truncated remainder
        // into the count shown. Example: 9998 ms left gives 9, displayed as 10, capped by
        // COUNT_DOWN.
        mCountTimer = new CountDownTimer(VOICE_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                if (seconds <= 10) {
                    setVoiceDialogTime(Math.min(seconds + 1, COUNT_DOWN));
                }
            }

            @Override
            public void onFinish() {
                finishVoice();
            }
        };
        mCountTimer.start();
    }

    private void cancelCountDown() {
        if (null != mCountTimer) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }

    /**
     * Builds a new dialog for each turn; hideVoiceDialog clears the reference, so
     * setVoiceDialogTime stops updating once the dialog is gone.
     */
    private void initVoiceDialog() {
        mVoiceDialog = new Dialog(mContext, IdHelper.getStyle(mContext, "jmui_record_voice_dialog"));
        mVoiceDialog.setContentView(R.layout.jmui_dialog_record_voice);
        ImageView ivTalk = (ImageView) mVoiceDialog.findViewById(R.id.ivTalk);
        ImageView ivTalkCancel = (ImageView) mVoiceDialog.findViewById(R.id.ivTalkCancel);
        TextView tvTalk = (TextView) mVoiceDialog.findViewById(R.id.tvTalk);
        ivTalk.setImageResource(R.drawable.voice_play);
        ((AnimationDrawable) ivTalk.getDrawable()).start();
        tvTalk.setText("松开 结束");
        mVoiceDialog.show();
    }

    private void hideVoiceDialog() {
        if (null != mVoiceDialog) {
            mVoiceDialog.dismiss();
            mVoiceDialog = null;
        }
    }

    private void setVoiceDialogTime(long time) {
        if (null != mVoiceDialog) {
            TextView tvTalk = (TextView) mVoiceDialog.findViewById(R.id.tvTalk);
            tvTalk.setText(new StringBuilder().append("还可以说").append(time).append("秒").toString());
        }
    }

    /**
     * Called in the order checkPermission, onStart, onFinish. Until the onStart callback runs, a
     * release does not reach onFinish, and the countdown and dialog are cleared only when
     * onFinish's callback runs.
     */
    public interface IVoiceListener {

        /**
         * <p>在麦克按下时，为实现麦克权限判断</p>
         *
         * @return true 表示录音权限允许，继续；</p>
         * false 不做任何操作，不会触发麦克事件；</p>
         */
        boolean checkPermission(TalkRoomVoiceImage roomVoiceImage);

        /**
         * <p>在麦克允许时，为实现申请麦克权限</p>
         *
         * @param isPermission 使用回调，是申请麦克权限结束后的回调
         */
        void onStart(IActionWithParam<Boolean> isPermission);

        /**
         * <p>在麦克松开后，删除或清除相关的UI</p>
         *
         * @param ready 无需使用此值， 占位与 onStart api 相对应</p>
         */
        void onFinish(IActionWithParam<Boolean> ready);
    }
}
