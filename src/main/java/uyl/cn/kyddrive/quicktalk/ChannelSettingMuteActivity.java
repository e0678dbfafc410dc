/*
 * Shows and changes the time-window mute setting of the current intercom channel. initData takes
 * the channel info from TRTCManager, falls back to the user data and then to an empty bean, shows
 * the switch and the time range, and only then attaches the listeners. Both the switch and the
 * time dialog go through setMuteSetting. It posts the whole mute form, and on code 100 it runs a
 * callback that writes the new values into mChannelInfo and tells TRTCManager, then posts
 * CHANNEL_SET_MUTE. On any failure restoreSection turns the switch back to the stored state.
 */
package uyl.cn.kyddrive.quicktalk;

import android.widget.Switch;
import android.widget.TextView;

import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.ChannelInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.lzy.okgo.model.Response;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.IAction;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

/**
 * 免打扰设置：时段静音的开关和时段
 */
public class ChannelSettingMuteActivity extends BaseActivity {

    private Switch switchSection;
    private TextView tvTime;
    /**
     * Never null after initData. Request callbacks update it only after the server accepts a
     * change, so it always holds the last confirmed setting.
     */
    private ChannelInfoBean mChannelInfo;
    /**
     * True only while restoreSection flips the switch in code, so the listener skips that change
     * instead of sending it as a new request.
     */
    private boolean mIgnoreCheck;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_setting_mute;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("免打扰设置");
        switchSection = findViewById(R.id.switchSection);
        tvTime = findViewById(R.id.tvTime);
    }

    @Override
    public void initData() {
        // 频道设置以对讲管理的为准，尚未登记时取司机信息中的
        mChannelInfo = TRTCManager.getInstance().mChannelInfo;
        if (mChannelInfo == null && UserUtils.getUserData() != null) {
            mChannelInfo = UserUtils.getUserData().getChannel();
        }
        if (mChannelInfo == null) {
            mChannelInfo = new ChannelInfoBean();
        }
        // Only a section of 1 shows the switch on. The request uses 1/2 but success stores 1/0,
        // and any value other than 1 reads as off.
        switchSection.setChecked(mChannelInfo.getSection() == 1);
        showTime();
        // 显示当前状态之后再设监听，进入页面不发请求
        switchSection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIgnoreCheck) {
                return;
            }
            // The switch sends 1 for on and 2 for off, keeping the stored start and end times. The
            // local section changes only after the server accepts.
            setMuteSetting(isChecked ? 1 : 2, mChannelInfo.getStart_time(), mChannelInfo.getEnd_time(), () -> {
                mChannelInfo.setSection(isChecked ? 1 : 0);
                TRTCManager.getInstance().onSectionChanged(isChecked);
            });
        });
        // The dialog opens with the stored times. The chosen times are sent with the switch's
        // current state, and the label and stored times change only on success.
        findViewById(R.id.rlTime).setOnClickListener(v -> new ChannelSettingMuteDialog(mChannelInfo.getStart_time(), mChannelInfo.getEnd_time(),
                (startMute, stopMute) -> setMuteSetting(switchSection.isChecked() ? 1 : 2, startMute, stopMute, () -> {
                    mChannelInfo.setStart_time(startMute);
                    mChannelInfo.setEnd_time(stopMute);
                    showTime();
                    TRTCManager.getInstance().onSectionTimeChanged(startMute, stopMute);
                })).show(getSupportFragmentManager(), "mute"));
    }

    private void showTime() {
        tvTime.setText(String.format("%s-%s", mChannelInfo.getStart_time(), mChannelInfo.getEnd_time()));
    }

    /**
     * Puts the switch back to the stored section, and does nothing if it already matches, as after
     * a failed time change.
     */
    private void restoreSection() {
        boolean checked = mChannelInfo.getSection() == 1;
        if (switchSection.isChecked() != checked) {
            mIgnoreCheck = true;
            switchSection.setChecked(checked);
            mIgnoreCheck = false;
        }
    }

    /**
     * all 沿用当前的全部静音（1 静音，2 不静音），section 1 开启时段静音，2 关闭
     */
    private void setMuteSetting(int section, String start_time, String end_time, IAction action) {
        HashMap<String, String> map = new HashMap<>();
        // The full-mute value is carried over: 1 stays "1" and any other value is sent as "2", so
        // this page never changes full mute.
        map.put("all", mChannelInfo.getAlll() == 1 ? "1" : "2");
        map.put("section", "" + section);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        postData(Constants.Intercom_Mute, map, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // An empty body counts as a failure and shows no message.
                if (response.body() == null) {
                    restoreSection();
                    return;
                }
                // The callback runs before the event is posted, so subscribers already see the
                // updated mChannelInfo.
                if (response.body().code == 100) {
                    action.callback();
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_SET_MUTE));
                } else {
                    restoreSection();
                    ToastUtils.showToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // Network or parse errors also revert the switch.
                super.onError(response);
                restoreSection();
            }
        });
    }
}
