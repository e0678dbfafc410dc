/*
 * ButterKnife binding for the driver info screen. It only finds four display views by id and
 * assigns them, with no click handlers. unbind nulls those fields and can succeed only once.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

public class DriverInfoActivity_ViewBinding implements Unbinder {

    private DriverInfoActivity target;

    public DriverInfoActivity_ViewBinding(DriverInfoActivity activity) {
        // Uses the window's decor view as the root, so the ids are searched in the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public DriverInfoActivity_ViewBinding(DriverInfoActivity target, View window) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.qivHead = Utils.findRequiredViewAsType(window, R.id.qivHead, "field 'qivHead'", QMUIRadiusImageView.class);
        target.tvName = Utils.findRequiredViewAsType(window, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(window, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(window, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverInfoActivity target = this.target;
        // target is cleared first, so a repeated unbind fails at once instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qivHead = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvAddress = null;
    }

}
