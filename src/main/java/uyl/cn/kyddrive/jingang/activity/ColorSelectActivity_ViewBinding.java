/*
 * Binds the ColorSelectActivity's recycler view and side bar by id, searching either the window's
 * decor view or a given root. It sets both fields to null on unbind. A missing view or a type
 * mismatch fails at bind time, and unbind may be called only once.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.SideBar;

public class ColorSelectActivity_ViewBinding implements Unbinder {
  private ColorSelectActivity target;

  public ColorSelectActivity_ViewBinding(ColorSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColorSelectActivity_ViewBinding(ColorSelectActivity target, View source) {
    this.target = target;

    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", RecyclerView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    ColorSelectActivity target = this.target;
    // The target is cleared first so that a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
    target.sidebar = null;
  }
}
