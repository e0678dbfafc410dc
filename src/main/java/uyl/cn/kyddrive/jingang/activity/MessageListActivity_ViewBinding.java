/*
 * Finds MessageListActivity's pager and tab bar among its window's views, stores them in its
 * fields, and nulls those fields on unbind.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import uyl.cn.kyddrive.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // With no root given, views are looked up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        // unbind works once; a second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
