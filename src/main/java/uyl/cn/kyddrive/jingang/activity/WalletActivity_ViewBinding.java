/*
 * Butter Knife binding for WalletActivity: finds the TabLayout and the ViewPager2 under the given
 * root, which is the decor view by default, and stores them in the activity; unbind sets them to
 * null.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uyl.cn.kyddrive.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.noScrollViewPage, "field 'viewPager2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager2 = null;
    }

}
