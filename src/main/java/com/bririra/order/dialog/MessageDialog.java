/*
 * Pop-up preview of an incoming chat message held in a BaseTransferBean, built through newInstance
 * so the message is set before onCreate runs. onCreate looks up the views and wires a tap on the
 * content area to open or refresh the matching chat. It then calls setup to fill in the name,
 * avatar, time and a one-line summary chosen by message type. For audio, a MediaPlayer created in
 * setup and released in onDestroy plays or stops the clip when the audio row is tapped, animating
 * the icon while it plays.
 */
package com.bririra.order.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.manager.AppActivityManager;
import com.lxj.xpopup.core.PositionPopupView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.order.R;
import com.bririra.order.base.BaseChatActivity;
import com.bririra.order.bean.BaseTransferBean;
import com.bririra.order.event.MapNewMessageClickEvent;
import com.bririra.order.utils.OrderUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class MessageDialog extends PositionPopupView {

    RelativeLayout rlType;
    QMUIRadiusImageView civHead;
    TextView tvName, tvTime, tvType, tvAudioTime;
    ImageView ivAudio;
    /**
     * Set by newInstance; setup and the click handlers read it, so it must be assigned before the
     * popup is created.
     */
    private BaseTransferBean message;
    private RelativeLayout rlContent;
    private float lastY, offsetY;
    private boolean isDrage = false;
    /**
     * Reused for every play; playVoice resets it each time.
     */
    private MediaPlayer mediaPlayer = null;

    public static MessageDialog newInstance(BaseTransferBean message, Context context) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.message = message;
        return messageDialog;
    }

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        initView();
        // If the top activity is a chat whose getOrderSn() equals message.getP(), an event is
        // posted for that chat; otherwise a chat for getP() is opened. The popup is dismissed
        // either way.
        rlContent.setOnClickListener(view -> {
            Activity topActivity = AppActivityManager.getInstance().getCurrentActivity();
            if (topActivity instanceof BaseChatActivity) {
                if (((BaseChatActivity) topActivity).getOrderSn().equals(message.getP())) {

                    EventBus.getDefault().post(new MapNewMessageClickEvent());
                } else {
                    OrderUtils.jumpTochat(getContext(), message.getP(), 0);
                }
            } else {
                OrderUtils.jumpTochat(getContext(), message.getP(), 0);
            }
            dismiss();
        });
        // setup must follow initView because it writes into the views initView looks up.
        setup();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_message;
    }

    public void setup() {
        mediaPlayer = new MediaPlayer();
        tvName.setText(message.getN());
        Glide.with(this).load(message.getI()).apply(new RequestOptions().error(R.drawable.ic_default_head)).into(civHead);
        // getL() gets a double-prime mark appended, e.g. 12 becomes 12″.
        tvAudioTime.setText(message.getL() + "″");
        // getT() is multiplied by 1000L to get milliseconds in long arithmetic, so large values
        // don't overflow int; e.g. 3600 becomes 3600000.
        tvTime.setText(TimeUtils.millis2String(message.getT() * 1000L, "HH:mm"));
        int type = message.getS();
        // Type 21 shows the tappable audio row instead of a text label; other types get a label,
        // and unknown ones fall back to a generic label.
        if (message.getS() == 21) {
            tvType.setVisibility(View.GONE);
            rlType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            rlType.setVisibility(View.GONE);
            switch (type) {
                case 1:
                    tvType.setText(message.getM());
                    break;
                case 22:
                    tvType.setText("[图片]");
                    break;
                case 26:
                    tvType.setText("[位置]");
                    break;
                case 6:
                    tvType.setText("[视频]");
                    break;
                case 31:
                    tvType.setText("[账单]");
                    break;
                case 29:
                    tvType.setText("[完善地址]");
                    break;
                case 72:
                    // For type 72, getH() values 1, 2 and 3 pick specific red-packet labels;
                    // anything else gets the plain one.
                    if (message.getH() == 1) {
                        tvType.setText("[要红包]");
                    } else if (message.getH() == 2) {
                        tvType.setText("[已领取红包]");
                    } else if (message.getH() == 3) {
                        tvType.setText("[已退还红包]");
                    } else {
                        tvType.setText("[红包]");
                    }
                    break;
                default:
                    tvType.setText("[消息]");
                    break;
            }
        }


    }


    public void initView() {
        civHead = (QMUIRadiusImageView) findViewById(R.id.civHead);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvType = (TextView) findViewById(R.id.tvType);
        rlType = (RelativeLayout) findViewById(R.id.rlType);
        ivAudio = (ImageView) findViewById(R.id.ivAudio);
        tvAudioTime = (TextView) findViewById(R.id.tvAudioTime);

        // A debounced tap stops playback if it is running, and otherwise plays the clip from
        // getY().
        ClickUtils.applyGlobalDebouncing(rlType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        stopVoice();
                    } else {
                        playVoice(message.getY());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player so audio does not keep playing after the popup closes.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();

    }

    /**
     * 播放语音
     */
    private void playVoice(String url) {
        // reset() returns the player to idle so a new data source can be set, even after an
        // earlier clip finished or failed.
        mediaPlayer.reset();
        ivAudio.setImageResource(R.drawable.audio_animation_message);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getDrawable();
        animationDrawable.start();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Playback starts in the prepared callback because prepareAsync returns before the
            // source is ready.
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
            // Returning true marks the error as handled, so the completion listener is not also
            // called.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.reset();
                stopAnimation();
                ToastUtils.showShort("语音播放失败");
                return true;
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                mediaPlayer.reset();
                if (ivAudio.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) ivAudio.getDrawable();
                    if (drawable.isRunning()) {
                        drawable.stop();
                        ivAudio.setImageResource(R.drawable.tips_ic_sound1);
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stopAnimation();
            ToastUtils.showShort("语音播放失败");
        }
    }

    private void stopAnimation() {
        if (ivAudio.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) ivAudio.getDrawable()).stop();
        }
        ivAudio.setImageResource(R.drawable.tips_ic_sound1);
    }

    /**
     * 停止播放语音
     */
    private void stopVoice() {
        // Does nothing unless playing; after stop(), the next playVoice resets the player before
        // reuse.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            if (ivAudio.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) ivAudio.getDrawable();
                if (drawable.isRunning()) {
                    drawable.stop();
                    ivAudio.setImageResource(R.drawable.tips_ic_sound1);
                }
            }
        }
    }
}
