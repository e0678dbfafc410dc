/*
 * Wires a CouponManageActivity to its layout. It looks up the refresh layout, the list, the empty
 * text and the checkbox by id and stores them in the activity's fields, then routes clicks on the
 * coupon button to the activity's no-argument onClick. unbind undoes both steps and may run only
 * once per binding.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class CouponManageActivity_ViewBinding implements Unbinder {
  private CouponManageActivity target;

  private View butCouponView;

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManageActivity_ViewBinding(final CouponManageActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cbCoupon, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.butCoupon, "method 'onClick'");
    // Kept here so unbind can detach the listener, because the button has no field on the
    // activity.
    butCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManageActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.lRecyclerView = null;
    target.tvEmpty = null;
    target.checkBox = null;

    butCouponView.setOnClickListener(null);
    butCouponView = null;
  }
}
