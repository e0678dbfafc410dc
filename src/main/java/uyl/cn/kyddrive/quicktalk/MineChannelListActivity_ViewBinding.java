/*
 * Assigns the refresh layout and the recycler view from the layout to MineChannelListActivity's
 * fields, and clears them in unbind.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class MineChannelListActivity_ViewBinding implements Unbinder {
  private MineChannelListActivity target;

  @UiThread
  public MineChannelListActivity_ViewBinding(MineChannelListActivity target) {
    // Without an explicit root view, the lookup searches the activity's window decor view; a
    // missing id makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineChannelListActivity_ViewBinding(MineChannelListActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineChannelListActivity target = this.target;
    // A second unbind throws rather than silently nulling fields of a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
