/*
 * Binds ChannelMainActivity's two tab icons and two tab labels by id, and routes clicks on both
 * tab layouts to its onClick. DebouncingOnClickListener is ButterKnife's listener that collapses
 * rapid repeat clicks into one call. The two clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class ChannelMainActivity_ViewBinding implements Unbinder {
    private ChannelMainActivity target;
    private View view7f090222;
    private View view7f09040c;

    /**
     * An activity binds against its window's decor view, so every id is searched in the whole
     * window.
     */
    public ChannelMainActivity_ViewBinding(ChannelMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChannelMainActivity_ViewBinding(final ChannelMainActivity target, View source) {
        this.target = target;
        target.mHomeView = Utils.findRequiredViewAsType(source, R.id.home_image_view, "field 'mHomeView'", ImageView.class);
        target.home_text_view = Utils.findRequiredViewAsType(source, R.id.home_text_view, "field 'home_text_view'", TextView.class);
        target.mMineView = Utils.findRequiredViewAsType(source, R.id.mine_image_view, "field 'mMineView'", ImageView.class);
        target.mine_text_view = Utils.findRequiredViewAsType(source, R.id.mine_text_view, "field 'mine_text_view'", TextView.class);
        view7f090222 = Utils.findRequiredView(source, R.id.home_layout_view, "method 'onClick'");
        // Both tab layouts call the same onClick, which tells them apart by the clicked view's id.
        view7f090222.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view7f09040c = Utils.findRequiredView(source, R.id.mine_layout_view, "method 'onClick'");
        view7f09040c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelMainActivity target = this.target;
        // Bindings can be cleared only once; a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHomeView = null;
        target.home_text_view = null;
        target.mMineView = null;
        target.mine_text_view = null;
        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        view7f090222.setOnClickListener(null);
        view7f090222 = null;
        view7f09040c.setOnClickListener(null);
        view7f09040c = null;
    }
}
