/*
 * Fills the five view fields of OrderTotalListFragment from its inflated layout and clears them
 * again on unbind.
 */
package uyl.cn.kyddrive.jingang.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class OrderTotalListFragment_ViewBinding implements Unbinder {
  private OrderTotalListFragment target;

  /**
   * Each lookup throws if the ID is missing from the layout or has the wrong view type, naming the
   * quoted field in the message.
   */
  public OrderTotalListFragment_ViewBinding(OrderTotalListFragment target, View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'errorView'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderTotalListFragment target = this.target;
    // A second unbind throws; target is nulled before the fields, so each binding clears at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
    target.mEmptyView = null;
    target.tvEmpty = null;
    target.errorView = null;
    target.smartRefresh = null;
  }
}
