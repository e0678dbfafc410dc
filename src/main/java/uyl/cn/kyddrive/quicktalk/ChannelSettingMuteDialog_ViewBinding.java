/*
 * ButterKnife binding for the mute dialog. The constructor finds the four wheels by id inside the
 * given root and assigns them to the dialog's fields. It also routes taps on the cancel and
 * confirm views to the dialog's onClick. unbind reverses all of this and can succeed only once.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.timepicker.WheelView;

public class ChannelSettingMuteDialog_ViewBinding implements Unbinder {

    private ChannelSettingMuteDialog target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View cancelView;
    private View confirmView;

    public ChannelSettingMuteDialog_ViewBinding(ChannelSettingMuteDialog target, View window) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the root or has another type, and
        // the quoted field name goes into the error message.
        target.wheelHourStart = Utils.findRequiredViewAsType(window, R.id.wheel_hour_start, "field 'wheelHourStart'", WheelView.class);
        target.wheelMinutStart = Utils.findRequiredViewAsType(window, R.id.wheel_minut_start, "field 'wheelMinutStart'", WheelView.class);
        target.wheelHourStop = Utils.findRequiredViewAsType(window, R.id.wheel_hour_stop, "field 'wheelHourStop'", WheelView.class);
        target.wheelMinutStop = Utils.findRequiredViewAsType(window, R.id.wheel_minut_stop, "field 'wheelMinutStop'", WheelView.class);

        View view = Utils.findRequiredView(window, R.id.tvCancel, "method 'onClick'");
        cancelView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not
        // confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(window, R.id.tvConfirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelSettingMuteDialog target = this.target;
        // Clearing target first makes a second call fail at once instead of working on fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelHourStart = null;
        target.wheelMinutStart = null;
        target.wheelHourStop = null;
        target.wheelMinutStop = null;

        // Detaching the listeners stops them from calling the dialog after it is unbound.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }

}
