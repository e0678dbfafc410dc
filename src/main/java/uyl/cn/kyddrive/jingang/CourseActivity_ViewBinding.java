/*
 * Connects CourseActivity's annotated fields and click handler to views found in a layout tree,
 * and undoes that on unbind. The one-argument constructor uses the activity's decor view as that
 * tree. The two-argument constructor looks up the four tab views and attaches listeners to both
 * tab containers that forward to onClick. It keeps the two container views so unbind can detach
 * their listeners, and target doubles as the "still bound" marker.
 */
package uyl.cn.kyddrive.jingang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class CourseActivity_ViewBinding implements Unbinder {
    private CourseActivity target;

    private View mainLayoutView;
    private View mineLayoutView;

    public CourseActivity_ViewBinding(CourseActivity target) {
        // The decor view is the window's root, so the lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CourseActivity_ViewBinding(final CourseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or of another type. The quoted text
        // names the field in that error.
        target.ivMain = Utils.findRequiredViewAsType(source, R.id.main_image_view, "field 'ivMain'", ImageView.class);
        target.tvMain = Utils.findRequiredViewAsType(source, R.id.main_text_view, "field 'tvMain'", TextView.class);
        target.ivMine = Utils.findRequiredViewAsType(source, R.id.mine_image_view, "field 'ivMine'", ImageView.class);
        target.tvMine = Utils.findRequiredViewAsType(source, R.id.mine_text_view, "field 'tvMine'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.main_layout_view, "method 'onClick'");
        mainLayoutView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
        // onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_layout_view, "method 'onClick'");
        mineLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CourseActivity target = this.target;
        // A second unbind throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMain = null;
        target.tvMain = null;
        target.ivMine = null;
        target.tvMine = null;

        // Clearing the listeners releases the anonymous listeners, which hold a reference to the
        // activity.
        mainLayoutView.setOnClickListener(null);
        mainLayoutView = null;
        mineLayoutView.setOnClickListener(null);
        mineLayoutView = null;
    }
}
