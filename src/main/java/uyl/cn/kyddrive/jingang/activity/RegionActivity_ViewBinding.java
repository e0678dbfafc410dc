/*
 * Connects RegionActivity's list, letter popup and side bar fields to the views with matching ids
 * under the given root, failing if any of them is missing or has the wrong type. unbind clears all
 * three fields, and a second call throws IllegalStateException.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.SideBar;

public class RegionActivity_ViewBinding implements Unbinder {
  private RegionActivity target;

  public RegionActivity_ViewBinding(RegionActivity target) {
    // The one-argument form uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RegionActivity_ViewBinding(RegionActivity target, View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", RecyclerView.class);
    target.groupDialog = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'groupDialog'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    RegionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
    target.groupDialog = null;
    target.sidebar = null;
  }
}
