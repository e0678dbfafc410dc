/*
 * Binds four views of a CouponActivity by id: the refresh layout, the recycler view (id
 * recyclerView into field lRecyclerView), the empty-text label and the empty container. The typed
 * lookups check the view's class as well as its presence. unbind clears all four fields and may
 * run only once.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // The empty container is kept as a plain View, so only its presence is checked.
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // The target is cleared first so that a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.lRecyclerView = null;
    target.tvEmpty = null;
    target.mEmptyView = null;
  }
}
