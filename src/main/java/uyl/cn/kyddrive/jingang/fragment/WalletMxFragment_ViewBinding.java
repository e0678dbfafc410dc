/*
 * Fills the four view fields of WalletMxFragment from its layout and clears them on unbind.
 */
package uyl.cn.kyddrive.jingang.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class WalletMxFragment_ViewBinding implements Unbinder {
  private WalletMxFragment target;

  /**
   * Each lookup throws if the ID is missing or the view has the wrong type, with the quoted field
   * name in the message.
   */
  public WalletMxFragment_ViewBinding(WalletMxFragment target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", RecyclerView.class);
    target.tvTodayPrice = Utils.findRequiredViewAsType(source, R.id.tvWalletTodayPrice, "field 'tvTodayPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvWalletPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletMxFragment target = this.target;
    // Calling unbind twice throws; target is cleared first, so the fields are nulled at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.lRecyclerView = null;
    target.tvTodayPrice = null;
    target.tvPrice = null;
  }
}
