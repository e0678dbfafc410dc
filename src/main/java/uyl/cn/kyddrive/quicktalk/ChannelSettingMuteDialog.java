/*
 * A dialog fragment where the user picks a mute window as a start and a stop time on four wheels,
 * with hours 00 to 23 and minutes 00 to 59. When the view is created, the incoming colon-separated
 * time strings are parsed into wheel positions. Each wheel's selection listener keeps its index
 * field current. Confirming formats the four indices back into two "HH:mm" strings, hands them to
 * the listener, and dismisses. The ButterKnife binding made in onCreateView is released in
 * onDestroyView.
 */
package uyl.cn.kyddrive.quicktalk;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.timepicker.ArrayWheelAdapter;
import uyl.cn.kyddrive.jingang.view.timepicker.WheelView;

/**
 * 说明：禁言设置对话框
 */
public class ChannelSettingMuteDialog extends DialogFragment {

    private OnClickListener mListener;


    @BindView(R.id.wheel_hour_start)
    WheelView wheelHourStart;
    @BindView(R.id.wheel_minut_start)
    WheelView wheelMinutStart;
    @BindView(R.id.wheel_hour_stop)
    WheelView wheelHourStop;
    @BindView(R.id.wheel_minut_stop)
    WheelView wheelMinutStop;

    /**
     * These indices are also the hour and minute values, because each wheel list starts at 0. They
     * stay 0, which shows 00:00, when no time string is supplied.
     */
    private int startHourIndex = 0;
    private int startMinutIndex = 0;
    private int stopHourIndex = 0;
    private int stopMinutIndex = 0;

    private ArrayList<String> hourList = new ArrayList<>();
    private ArrayList<String> minutList = new ArrayList<>();

    private String startTime;
    private String stopTime;

    private Unbinder unbinder;

    /**
     * The times are read as text with a colon between hour and minute. Null or empty leaves that
     * pair of wheels at 00:00.
     */
    public ChannelSettingMuteDialog(String startTime, String stopTime, OnClickListener listener) {
        mListener = listener;
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // Returning true consumes the back key, so back does not close the dialog. A touch outside
        // still cancels it.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        View view = inflater.inflate(R.layout.dialog_channel_setting_mute, container, false);
        unbinder = ButterKnife.bind(this, view);

        hourList = getHourList();
        minutList = getMinutList();
        if(startTime!=null&&!startTime.isEmpty()) {
            // The hour is the text before the first colon and the minute is the text after it, so
            // "08:30" gives 8 and 30. Text with no colon makes substring(0, -1) throw. Non-digit
            // parts make parseInt throw.
            startHourIndex = Integer.parseInt(startTime.substring(0, startTime.indexOf(":")));
            startMinutIndex = Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1));
        }
        if(stopTime!=null&&!stopTime.isEmpty()) {
            stopHourIndex =Integer.parseInt(stopTime.substring(0, stopTime.indexOf(":")));
            stopMinutIndex = Integer.parseInt(stopTime.substring(stopTime.indexOf(":") + 1));
        }
        //开始时间-小时
        wheelHourStart.setAdapter(new ArrayWheelAdapter(hourList));
        // The parsed number is used directly as the wheel position, which lines up because
        // position n holds the two-digit text of n.
        wheelHourStart.setCurrentItem(startHourIndex);
        // Each move of the wheel overwrites the index, so onClick always reads the latest
        // selection.
        wheelHourStart.setOnItemSelectedListener(index -> startHourIndex = index);
        //开始时间-分钟
        wheelMinutStart.setAdapter(new ArrayWheelAdapter(minutList));
        wheelMinutStart.setCurrentItem(startMinutIndex);
        wheelMinutStart.setOnItemSelectedListener(index -> startMinutIndex = index);
        //结束时间-小时
        wheelHourStop.setAdapter(new ArrayWheelAdapter(hourList));
        wheelHourStop.setCurrentItem(stopHourIndex);
        wheelHourStop.setOnItemSelectedListener(index -> stopHourIndex = index);
        //结束时间-分钟
        wheelMinutStop.setAdapter(new ArrayWheelAdapter(minutList));
        wheelMinutStop.setCurrentItem(stopMinutIndex);
        wheelMinutStop.setOnItemSelectedListener(index -> stopMinutIndex = index);
        return view;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                if(mListener!=null){
                    // Formatting happens only when a listener exists. "%02d:%02d" turns 8 and 5
                    // into "08:05". The stored start and stop strings are overwritten as well.
                    startTime = String.format("%02d:%02d",startHourIndex,startMinutIndex);
                    stopTime = String.format("%02d:%02d",stopHourIndex,stopMinutIndex);
                    mListener.onConfirm(startTime,stopTime);
                }
                // Confirm dismisses even when no listener is set.
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds "00" to "23". The leading "0" below 10 keeps every entry two digits wide, and the
     * list position equals the hour.
     */
    public ArrayList<String> getHourList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add((i < 10 ? "0" : "") + i);
        }
        return list;
    }

    /**
     * Builds "00" to "59" in the same way, so the position equals the minute.
     */
    public ArrayList<String> getMinutList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list.add((i < 10 ? "0" : "") + i);
        }
        return list;
    }

    public interface OnClickListener {

        /**
         * Receives two zero-padded "HH:mm" strings, start first.
         */
        void onConfirm(String startMute, String stopMute);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four wheel fields, so they must not be touched after the view is
        // destroyed.
        unbinder.unbind();
    }
}
