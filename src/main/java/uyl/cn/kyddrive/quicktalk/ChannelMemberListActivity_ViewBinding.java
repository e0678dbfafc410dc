/*
 * Fills ChannelMemberListActivity's refresh, recycler and indexBar fields from the view tree and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.view.SideIndexBar;

public class ChannelMemberListActivity_ViewBinding implements Unbinder {
  private ChannelMemberListActivity target;

  public ChannelMemberListActivity_ViewBinding(ChannelMemberListActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelMemberListActivity_ViewBinding(ChannelMemberListActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", SideIndexBar.class);
  }

  @Override
  public void unbind() {
    ChannelMemberListActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
    target.indexBar = null;
  }
}
