/*
 * Singleton around the TRTC cloud instance that decides whether the driver should be in a voice
 * room, and which one. Channel settings, extra mute flags, the stay number and the time-of-day
 * mute section feed isOpen and isCurMute. updateRoom uses them to enter the current number's room
 * as audience or to exit. SDK results come back through onEnterRoom, onExitRoom and onSwitchRoom,
 * which update mIsInRoom and mRoomId, post EventBus events and call the stored TXCallback. init
 * must run before getInstance. setMuteAlarm schedules a broadcast at the next section boundary,
 * which re-evaluates the room and schedules the next alarm.
 */
package uyl.cn.kyddrive.quicktalk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrarel.event.MessageEvent;
import com.bririra.commondata.bean.ChannelInfoBean;
import com.bririra.network.Utils.Logger;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import uyl.cn.kyddrive.jingang.Interface.IAction;

public class TRTCManager {
    /**
     * Alarm broadcast actions: START when the mute section begins, STOP when it ends.
     * registerReceiver listens for both.
     */
    public static final String ACTION_MUTE_START = "intent_alarm_mute_start";
    public static final String ACTION_MUTE_STOP = "intent_alarm_mute_stop";

    /**
     * Code passed to TXCallback on success. Failures carry the SDK error code instead.
     */
    public static final int SUCCESS = 0;

    private static final String TAG = TRTCManager.class.getName();

    /**
     * Set once by init. Before that, getInstance only logs and returns null.
     */
    private static TRTCManager mInstance;
    private Context mContext;
    private TRTCCloud mTRTCCloud;

    /**
     * Set true as soon as enterRoom is requested and false as soon as exitRoom is requested,
     * before the SDK confirms. onEnterRoom then overwrites it with the real result.
     */
    private boolean mIsInRoom = false;  //是否正在通话
    /**
     * Room currently joined, 0 when none. A switch leaves it unchanged until onSwitchRoom reports
     * success.
     */
    private int mRoomId = 0;
    /**
     * Target of an in-flight switchRoom, copied into mRoomId on success.
     */
    private int mPendingRoomId = 0;

    public String mUserUUID = "";
    public ChannelInfoBean mChannelInfo = null;

    /**
     * Extra mute flags by key. Any true value mutes, and entries are only ever merged in here,
     * never removed.
     */
    public HashMap<String, Boolean> mExtraMute = new HashMap<>();   //额外设置
    /**
     * Temporary room to stay in, -1 after sign-out. getCurrentNumber ignores values <= 0, while
     * isCurMute treats only values < 0 as no stay. So 0 lifts the section and extra mutes without
     * changing the room.
     */
    public int mStayRoomNumber = -1;

    /**
     * Pending alarm for the next section boundary. It is cancelled before each reschedule.
     */
    private PendingIntent mMuteAlarm;   //下一次时段静音开始/结束

    /**
     * Each slot holds the latest caller's callback, is replaced by the next request of the same
     * kind, and is not cleared after it fires.
     */
    private TXCallback mEnterRoomCallback;
    private TXCallback mExitRoomCallback;
    private TXCallback mSwitchRoomCallback;
    private TXCallback mSwitchRoleCallback;

    public static TRTCManager getInstance() {
        if (mInstance == null) {
            Logger.e("TRTCManager", "未初始化");
        }
        return mInstance;
    }

    public static void init(Context context) {
        // Double-checked creation, so only the first context passed in is kept.
        if (mInstance == null) {
            synchronized (TRTCManager.class) {
                if (mInstance == null) {
                    mInstance = new TRTCManager(context);
                }
            }
        }
    }

    protected TRTCManager(Context context) {
        mContext = context;
        mTRTCCloud = TRTCCloud.sharedInstance(context);
        // The listener forwards enter and exit results to the public methods below, so state
        // changes and events happen in one place.
        mTRTCCloud.addListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                TRTCManager.this.onEnterRoom(result);
            }

            @Override
            public void onExitRoom(int reason) {
                TRTCManager.this.onExitRoom(reason);
            }

            @Override
            public void onSwitchRole(int errCode, String errMsg) {
                if (mSwitchRoleCallback != null) {
                    mSwitchRoleCallback.onCallback(errCode, errMsg);
                }
            }

            @Override
            public void onSwitchRoom(int errCode, String errMsg) {
                // Only on success does the pending room become current. The callback receives the
                // SDK code either way.
                if (errCode == SUCCESS) {
                    mRoomId = mPendingRoomId;
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_ROOM_ENTER));
                }
                if (mSwitchRoomCallback != null) {
                    mSwitchRoomCallback.onCallback(errCode, errMsg);
                }
            }
        });

        registerReceiver();
    }

    /**
     * 用户向指定的房间进行房间切换
     * @param roomId    房间号
     * @param privateMapKey	房间签名
     * @param callback
     */
    public void switchRoom(String roomId, String privateMapKey, TXCallback callback) {
        mSwitchRoomCallback = callback;
        // roomId must be numeric text, otherwise parseInt throws NumberFormatException.
        mPendingRoomId = Integer.parseInt(roomId);
        TRTCCloudDef.TRTCSwitchRoomConfig config = new TRTCCloudDef.TRTCSwitchRoomConfig();
        config.roomId = mPendingRoomId;
        config.privateMapKey = privateMapKey;
        mTRTCCloud.switchRoom(config);
    }

    /**
     * 登录处理（登录的时候使用）
     * @param driverUUID
     * @param channelInfoBean
     * @param extraInfo
     * @param callback
     */
    public void siginHandler(String driverUUID, ChannelInfoBean channelInfoBean, HashMap<String, Boolean> extraInfo, TXCallback callback) {
        // Order matters: channel info and extra mutes must be set before updateRoom reads them,
        // and setMuteAlarm reads the section times.
        setUserUUID(driverUUID);
        setChannelInfo(channelInfoBean);
        mExtraMute.putAll(extraInfo);
        updateRoom(callback);
        setMuteAlarm();
    }

    /**
     * 退出登录处理（退出登录的时候使用）
     */
    public void signOutHandler() {
        // Exits while mChannelInfo is still set. Clearing it afterwards lets the next sign-in's
        // setChannelInfo take effect.
        exitRoom(null);
        mChannelInfo = null;
        mStayRoomNumber = -1;
    }

    public void setUserUUID(String userUUID) {
        mUserUUID = userUUID;
    }

    /**
     * 设置临时停留的通道号
     */
    public void setStayRoomNumber(int number) {
        mStayRoomNumber = number;
    }

    /**
     * 请求进房操作结果的回调
     * @param result
     */
    public void onEnterRoom(long result) {
        Logger.i(TAG, "on enter room, result:" + result);
        // result大于0为进房耗时（毫秒），小于0为错误码
        mIsInRoom = result > 0;
        if (mIsInRoom) {
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_ROOM_ENTER));
        }
        if (mEnterRoomCallback != null) {
            mEnterRoomCallback.onCallback(mIsInRoom ? SUCCESS : (int) result, mIsInRoom ? "进房成功" : "进房失败");
        }
    }

    /**
     * 请求退房操作结果的回调
     * @param reason
     */
    public void onExitRoom(int reason) {
        Logger.i(TAG, "on exit room, reason:" + reason);
        mIsInRoom = false;
        mRoomId = 0;
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_ROOM_EXIT));
        if (mExitRoomCallback != null) {
            mExitRoomCallback.onCallback(SUCCESS, "");
        }
    }

    /**
     * 进入房间
     * @param driverUUID
     * @param roomId
     * @param callback
     */
    public void enterRoom(String driverUUID, String roomId, TXCallback callback) {
        mEnterRoomCallback = callback;
        // Marked as in the room right away, so repeated enterRoomForce calls switch or report
        // instead of entering twice.
        mIsInRoom = true;
        mRoomId = Integer.parseInt(roomId);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = driverUUID;
        params.roomId = mRoomId;
        // 进房后收听，按住说话时切换为主播
        params.role = TRTCCloudDef.TRTCRoleAudience;
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
    }

    /**
     * 强制进入房间
     * @param driverUUID
     * @param roomId
     * @param callback
     */
    public void enterRoomForce(String driverUUID, String roomId, TXCallback callback) {
        // Three cases: when not in a room it enters; when in a different room it switches with an
        // empty privateMapKey; when in the same room it reports SUCCESS without calling the SDK.
        if (!mIsInRoom) {
            enterRoom(driverUUID, roomId, callback);
        } else if (mRoomId != Integer.parseInt(roomId)) {
            switchRoom(roomId, "", callback);
        } else if (callback != null) {
            callback.onCallback(SUCCESS, "已在房间中");
        }
    }

    /**
     * 离开房间
     * @param callback
     */
    public void exitRoom(TXCallback callback) {
        // Already out, so success is reported at once, since no onExitRoom will arrive to fire the
        // callback.
        if (!mIsInRoom) {
            if (callback != null) {
                callback.onCallback(SUCCESS, "");
            }
            return;
        }
        mExitRoomCallback = callback;
        mIsInRoom = false;
        mTRTCCloud.exitRoom();
    }

    /**
     * 静音
     * @param bMute
     */
    public void onMuteChanged(boolean bMute) {
        // Expects channel info to be set. The all-mute flag is stored as 1 or 0, and updateRoom
        // then enters or leaves to match.
        mChannelInfo.setAlll(bMute ? 1 : 0);
        updateRoom(null);
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_SET_MUTE));
    }

    /**
     * 定时静音开始/结束
     * @param bMute
     */
    public void onMuteActionChanged(boolean bMute) {
        Logger.i(TAG, "section mute:" + bMute);
        // bMute is only logged. The section state is recomputed from the clock in isInSectionMute.
        onExtraMuteChange();
        // Schedules the next boundary so the alarm chain continues.
        setMuteAlarm();
    }

    /**
     * 开关
     */
    public void onOpenChanged(boolean bOpen) {
        if (mChannelInfo != null) {
            mChannelInfo.setTypein(bOpen ? 1 : 0);
        }
        updateRoom(null);
    }

    public void onSectionTimeChanged(String startTime, String endTime) {
        if (mChannelInfo != null) {
            mChannelInfo.setStart_time(startTime);
            mChannelInfo.setEnd_time(endTime);
        }
        onExtraMuteChange();
        setMuteAlarm();
    }

    public void onSectionChanged(boolean bOpen) {
        if (mChannelInfo != null) {
            mChannelInfo.setSection(bOpen ? 1 : 0);
        }
        onExtraMuteChange();
        setMuteAlarm();
    }

    public void onSwitchRoom(int channelId, String channelName) {
    }

    public void setChannelInfo(ChannelInfoBean channelInfo) {
        // Only the first info is kept until signOutHandler clears it. Later changes go through the
        // on...Changed setters instead.
        if (mChannelInfo == null) {
            mChannelInfo = channelInfo;
        }
    }

    public ChannelInfoBean getChannelInfo() {
        if (mChannelInfo == null) {
            Logger.e(TAG, "频道设置信息为空，查看配置");
        }

        return mChannelInfo;
    }

    /**
     * 当前是否可以说话
     * @return
     */
    public boolean getTypeIn() {
        return mChannelInfo != null && mChannelInfo.getTypein() == 1;
    }

    /**
     * 设置最新的额外设置
     * @param mutes
     */
    public void setExtraMute(HashMap<String, Boolean> mutes) {
        mExtraMute.putAll(mutes);
        onExtraMuteChange();
    }

    /**
     * 获取最终的额外设置
     * @return
     */
    private boolean getExtraMute() {
        // 任一额外设置为静音即静音
        return mExtraMute.containsValue(true);
    }

    /**
     * 获取当前的设置
     * @return
     */
    public boolean getRealMuteState() {
        if (mChannelInfo != null) {
            // All-mute returns true outright. Otherwise the section or extra mute decides, without
            // the stay exemption that isCurMute applies.
            if (mChannelInfo.getAlll() == 1) {
                return true;
            } else {
                return isInSectionMute() | getExtraMute();
            }
        } else {
            return false;
        }
    }

    /**
     * 额外设置发生变化
     */
    private void onExtraMuteChange() {
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_SET_MUTE));
        // Nothing changes while the channel is closed or all-muted. Otherwise the room is joined
        // or left to match the new mute state.
        if (isOpen() && !isAllMute()) {
            if (!isCurMute()) {
                enterRoomForce(mUserUUID, "" + getCurrentNumber(), null);
            } else {
                exitRoom(null);
            }
        }
    }

    /**
     * 同频道管理员不受静音限制
     * @return
     */
    public boolean isCurMute() {
        if (mChannelInfo != null) {
            if (mChannelInfo.getAlll() == 1) {
                return true;
            } else {
                Logger.e("isCurMute", "isInSectionMute()=" + isInSectionMute());
                Logger.e("isCurMute", "getExtraMute()=" + getExtraMute());
                Logger.e("isCurMute", "mStayRoomNumber=" + mStayRoomNumber);
                // A stay number >= 0 exempts the driver from the section and extra mutes, but
                // all-mute still applies.
                return (isInSectionMute() | getExtraMute()) & (mStayRoomNumber < 0);
            }
        } else {
            return false;
        }
    }

    /**
     * 获取是否全局静默
     * @return
     */
    public boolean isAllMute() {
        // Missing channel info counts as all-muted, so onExtraMuteChange changes no room before
        // sign-in.
        return mChannelInfo == null || mChannelInfo.getAlll() == 1;
    }

    /**
     * 是否允许时段设置
     * @return
     */
    public boolean isSectionMute() {
        return mChannelInfo != null && mChannelInfo.getSection() == 1;
    }

    /**
     * 当前时间是否在静音时间段内
     * @return
     */
    public boolean isInSectionMute() {
        if (isSectionMute()) {
            String start_time = mChannelInfo.getStart_time();
            String end_time = mChannelInfo.getEnd_time();
            int start_h = getHourOrMinute(start_time, true);
            int start_m = getHourOrMinute(start_time, false);
            int end_h = getHourOrMinute(end_time, true);
            int end_m = getHourOrMinute(end_time, false);

            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            // Section crossing midnight, e.g. 22:00 to 06:00. 23:10 is muted because 23 > 22,
            // 05:30 is muted because 5 < 6, and 12:00 hits the first test and is not muted.
            if (isDaySpan(start_time, end_time)) {
                if (hour < start_h && hour > end_h) {
                    return false;
                } else if (hour > start_h) {
                    return true;
                } else if (hour == start_h) {
                    return minute >= start_m;
                } else if (hour == end_h) {
                    return minute < end_m;
                } else if (hour < end_h) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Same-day section, e.g. 08:30 to 12:00. 08:15 is outside because 15 < 30, 11:59
                // is inside, and 12:00 is outside because the end minute is exclusive.
                if (hour < start_h || hour > end_h) {
                    return false;
                } else {
                    return (hour != start_h || minute >= start_m) && (hour != end_h || minute < end_m);
                }
            }
        } else {
            return false;
        }
    }


    /**
     * 是否已经开启说话（根据静音界面判断）
     * @return
     */
    public boolean isOpen() {
        if (mChannelInfo != null) {
            Logger.e("isOpen", "getTypein=" + mChannelInfo.getTypein());
            Logger.e("isOpen","CurrentNumber=" + getCurrentNumber());
            // Talking needs typein 1 and a positive room number. The -1 returned without a channel
            // number closes it.
            return mChannelInfo.getTypein() == 1 && getCurrentNumber() > 0;
        } else {
            return false;
        }
    }

    /**
     * 距离静音状态切换的剩余秒数，未开启时段设置时返回-1
     * @return
     */
    public long getMuteTimeSecond() {
        if (isSectionMute()) {
            String start_time = mChannelInfo.getStart_time();
            String end_time = mChannelInfo.getEnd_time();
            int start_h = getHourOrMinute(start_time, true);
            int start_m = getHourOrMinute(start_time, false);
            int end_h = getHourOrMinute(end_time, true);
            int end_m = getHourOrMinute(end_time, false);

            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            // Counts to the section end while inside and to its start while outside, adding 24
            // hours when that crosses midnight. At 23:00 with end 06:00 this gives (6 + 1) * 3600
            // = 25200 seconds. At 07:00 with start 22:00 it gives (22 - 7) * 3600 = 54000 seconds.
            if (isInSectionMute()) {
                if (isDaySpan(String.format("%s:%s",hour, minute), end_time)) {
                    return (end_h + (24 - hour)) * 60 * 60 + (end_m - minute) * 60;
                } else {
                    return (end_h - hour) * 60 * 60 + (end_m - minute) * 60;
                }
            } else {
                if (isDaySpan(String.format("%s:%s",hour, minute), start_time)) {
                    return (start_h + (24 - hour)) * 60 * 60 + (start_m - minute) * 60;
                } else {
                    return (start_h - hour) * 60 * 60 + (start_m - minute) * 60;
                }
            }
        } else {
            // setMuteAlarm treats -1 as "cancel and schedule nothing".
            return -1;
        }
    }

    public void enterChannelRoom(int channelId, int number) {
        // setChannelRoom logs and runs the action right away, so the room opens immediately.
        setChannelRoom(true, channelId, () -> openChannelRoom(number));
    }

    public void exitChannelRoom(int channelId) {
        setChannelRoom(false, channelId, () -> closeChannelRoom());
    }

    /**
     * 打开指定频道通话
     * @param number
     */
    public void openChannelRoom(int number) {
        // CHANNEL_OPEN is posted whatever code the callback receives.
        enterRoomForce(mUserUUID, "" + number, (code, msg) -> EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_OPEN)));
    }

    /**
     * 关闭频道通话
     */
    public void closeChannelRoom() {
        updateRoom(null);
        EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_CLOSE));
    }

    /**
     * 监听指定频道通话（只出现在已经在其他频道进行通话时才调用该方法来监听其他频道，否则一般通过openChannelRoom打开指定频道通话）
     * @param curNumber 当前通话的频道ID
     * @param targetNumber  监听的频道ID
     */
    public void setListenerRoom(int curNumber, int targetNumber) {
        // The stay number moves getCurrentNumber to targetNumber and exempts it from the section
        // and extra mutes, then updateRoom joins that room.
        setStayRoomNumber(targetNumber);
        updateRoom(null);
    }

    /**
     * 可以说话且当前未静音时进入当前占用的通道，否则离开房间
     */
    private void updateRoom(TXCallback callback) {
        // For example, with typein 1, p_number 5 and no mute, it enters room "5". If the section
        // mute is active and no stay is set, it leaves the room instead.
        if (isOpen() && !isCurMute()) {
            enterRoomForce(mUserUUID, "" + getCurrentNumber(), callback);
        } else {
            exitRoom(callback);
        }
    }

    /**
     * 通话通道
     * @return
     */
    public int getChannelNumber() {
        if (mChannelInfo != null) {
            return mChannelInfo.getP_number();
        } else {
            return -1;
        }
    }

    /**
     * 当前占用的通道号。
     * 1.不存在停留关系即使用频道自身的通道号；
     * 2.存在停留关系即使用临时停留的频道通道号。
     * @return
     */
    public int getCurrentNumber() {
        // For example, stay 8 uses room 8, while stay -1 or 0 falls back to the channel's
        // p_number, or -1 without channel info.
        return mStayRoomNumber <= 0 ? getChannelNumber() : mStayRoomNumber;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_MUTE_START);
        filter.addAction(ACTION_MUTE_STOP);
        // Registered on the context given to init, so it receives the alarm broadcasts set up
        // below.
        mContext.registerReceiver(new TRTCReceiver(), filter);
    }

    /**
     * 在时段静音下一次开始（时段外）或结束（时段内）时广播，未开启时段设置时取消
     */
    private void setMuteAlarm() {
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // Cancels any earlier alarm first, so at most one boundary alarm is pending.
        if (mMuteAlarm != null) {
            alarmManager.cancel(mMuteAlarm);
            mMuteAlarm = null;
        }
        long second = getMuteTimeSecond();
        if (second < 0) {
            return;
        }
        // Inside the section the next event is its end (STOP), outside it is its start (START).
        // setPackage limits delivery to this app.
        Intent intent = new Intent(isInSectionMute() ? ACTION_MUTE_STOP : ACTION_MUTE_START).setPackage(mContext.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its intent.
        mMuteAlarm = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP can wake the device. For example, 25200 seconds becomes now plus 25,200,000
        // ms.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + second * 1000, mMuteAlarm);
    }

    /**
     * 判断是否跨天
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean isDaySpan(String startTime, String endTime) {
        // Treats the span as crossing midnight when the end is not after the start. Equal times,
        // e.g. 08:00 to 08:00, count as crossing.
        int start_h = getHourOrMinute(startTime, true);
        int start_m = getHourOrMinute(startTime, false);
        int end_h = getHourOrMinute(endTime, true);
        int end_m = getHourOrMinute(endTime, false);

        if (start_h < end_h) {
            return false;
        }

        if (start_h == end_h) {
            if (start_m < end_m) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Parses "H:M" text, so "7:5" and "07:05" both give 7 and 5. A string without ':' makes the
     * hour lookup throw.
     */
    private static int getHourOrMinute(String time, boolean getHour) {
        if (getHour) {
            return Integer.parseInt(time.substring(0, time.indexOf(":")));
        } else {
            return Integer.parseInt(time.substring(time.indexOf(":") + 1));
        }
    }

    //******************************talk_flag切换******************************
    /**
     * 开启车辆组队模式（切换到主播模式）
     * @param callback
     */
    public void switchToAnchor(TXCallback callback) {
        switchRole(TRTCCloudDef.TRTCRoleAnchor, callback);
    }

    /**
     * 关闭车辆组队模式（切换到观众模式）
     * @param callback
     */
    public void switchToAudience(TXCallback callback) {
        switchRole(TRTCCloudDef.TRTCRoleAudience, callback);
    }

    /**
     * 用于切换角色
     * @param role
     * @param callback
     */
    public void switchRole(final int role, final TXCallback callback) {
        // The callback fires from the SDK listener's onSwitchRole with its error code and message.
        mSwitchRoleCallback = callback;
        mTRTCCloud.switchRole(role);
    }
    //******************************talk_flag切换******************************


    private void setChannelRoom(boolean onOff, int channelId, IAction action) {
        // Only logs and then runs the action. onOff and channelId affect just the log line.
        Logger.i(TAG, (onOff ? "进入" : "退出") + "频道房间：" + channelId);
        action.callback();
    }


}
