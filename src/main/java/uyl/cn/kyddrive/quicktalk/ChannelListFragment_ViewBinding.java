/*
 * Binds ChannelListFragment's rlTop, refresh and recycler fields by id and clears them on unbind.
 * findRequiredViewAsType fails at bind time if an id is missing or the view has another type.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class ChannelListFragment_ViewBinding implements Unbinder {
  private ChannelListFragment target;

  public ChannelListFragment_ViewBinding(ChannelListFragment target, View source) {
    this.target = target;

    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelListFragment target = this.target;
    // Bindings can be cleared only once; target is nulled next, so a second unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.refresh = null;
    target.recycler = null;
  }
}
