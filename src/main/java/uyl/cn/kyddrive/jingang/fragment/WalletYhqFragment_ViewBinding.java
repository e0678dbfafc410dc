/*
 * Connects a WalletYhqFragment to its layout. The constructor looks up the refresh layout and the
 * list by resource id inside the given root view and stores them in the fragment's fields, and
 * unbind clears those fields again.
 */
package uyl.cn.kyddrive.jingang.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class WalletYhqFragment_ViewBinding implements Unbinder {
  private WalletYhqFragment target;

  public WalletYhqFragment_ViewBinding(WalletYhqFragment target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletYhqFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.lRecyclerView = null;
  }
}
