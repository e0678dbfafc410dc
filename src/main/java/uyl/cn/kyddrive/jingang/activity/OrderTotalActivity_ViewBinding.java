/*
 * Binds OrderTotalActivity's tab layout and pager fields to the views with ids tabLayout and
 * noScrollViewPage, failing if either is missing or of another type, and clears both fields on
 * unbind.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uyl.cn.kyddrive.R;

public class OrderTotalActivity_ViewBinding implements Unbinder {
  private OrderTotalActivity target;

  public OrderTotalActivity_ViewBinding(OrderTotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderTotalActivity_ViewBinding(OrderTotalActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The pager field is found under the id noScrollViewPage, not under its own field name.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.noScrollViewPage, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    OrderTotalActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
