/*
 * Binds NearbyOrderActivity's drawer, lists, refresh layout, tabs and filter controls from a root
 * view, and routes clicks on four views to the activity's single onClick. Each click goes through
 * a DebouncingOnClickListener. The four clicked views are kept in fields so that unbind can remove
 * their listeners. unbind sets every bound field to null, detaches the listeners and throws if the
 * bindings were already cleared.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class NearbyOrderActivity_ViewBinding implements Unbinder {
  private NearbyOrderActivity target;

  /**
   * These clicked views are held only for unbind, which removes their listeners and drops the
   * references.
   */
  private View view7f0902b8;

  private View view7f090749;

  private View view7f0900e1;

  private View view7f0900e2;

  public NearbyOrderActivity_ViewBinding(NearbyOrderActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyOrderActivity_ViewBinding(final NearbyOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with the named field in its message if the id is missing or the view has
    // another type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", RecyclerView.class);
    target.linSliding = Utils.findRequiredViewAsType(source, R.id.linSlidingRight, "field 'linSliding'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvSlidingOrderNew, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.type_container = Utils.findRequiredViewAsType(source, R.id.type_container, "field 'type_container'", LinearLayout.class);
    target.start_container = Utils.findRequiredViewAsType(source, R.id.start_container, "field 'start_container'", LinearLayout.class);
    // findRequiredView does no type check, so this field accepts any View.
    target.start_container2 = Utils.findRequiredView(source, R.id.start_container2, "field 'start_container2'");
    target.areaRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choose_area, "field 'areaRecyclerView'", RecyclerView.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choose_time, "field 'timeRecyclerView'", RecyclerView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvChooseStart = Utils.findRequiredViewAsType(source, R.id.tv_choose_start, "field 'tvChooseStart'", TextView.class);
    target.imgChooseTime = Utils.findRequiredViewAsType(source, R.id.dir_time_imageView, "field 'imgChooseTime'", ImageView.class);
    target.imgChooseStart = Utils.findRequiredViewAsType(source, R.id.dir_start_imageView, "field 'imgChooseStart'", ImageView.class);
    // All four click targets share target.onClick, which must tell them apart by the view it
    // receives, for example by its id.
    view7f0902b8 = Utils.findRequiredView(source, R.id.ivOrderNewBack, "method 'onClick'");
    // The debouncing listener drops further clicks on debounced views until the main thread
    // re-enables them, so a fast double tap reaches onClick once.
    view7f0902b8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f090749 = Utils.findRequiredView(source, R.id.tvOrderNewSliding, "method 'onClick'");
    view7f090749.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0900e1 = Utils.findRequiredView(source, R.id.butSlidingOrderNew0, "method 'onClick'");
    view7f0900e1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view7f0900e2 = Utils.findRequiredView(source, R.id.butSlidingOrderNew1, "method 'onClick'");
    view7f0900e2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NearbyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the cleanup, so a second unbind hits the exception above instead of
    // repeating it.
    this.target = null;

    target.drawerLayout = null;
    target.lRecyclerView = null;
    target.linSliding = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.tabLayout = null;
    target.type_container = null;
    target.start_container = null;
    target.start_container2 = null;
    target.areaRecyclerView = null;
    target.timeRecyclerView = null;
    target.tvChooseTime = null;
    target.tvChooseStart = null;
    target.imgChooseTime = null;
    target.imgChooseStart = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f090749.setOnClickListener(null);
    view7f090749 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
