/*
 * Looks up the web container, top strip and text switcher in a layout tree and assigns them to
 * CourseDetailActivity's fields. unbind sets them to null and refuses to run twice. No listeners
 * are attached, so unbind has nothing else to release.
 */
package uyl.cn.kyddrive.jingang;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view so the lookups cover the whole activity layout. A missing
        // id makes the lookup throw.
        this(target, target.getWindow().getDecorView());

    }

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        target.webFrame = Utils.findRequiredViewAsType(source, R.id.web_frame, "field 'webFrame'", FrameLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        target.tsScroll = Utils.findRequiredViewAsType(source, R.id.tsScroll, "field 'tsScroll'", TextSwitcher.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webFrame = null;
        target.rlTop = null;
        target.tsScroll = null;
    }
}
