/*
 * Looks up the SmartRefreshLayout and RecyclerView of ExamineDriverListActivity by id in the given
 * view, and assigns them to the activity's fields. The one-argument constructor uses the activity
 * window's decor view as that view. Each lookup fails if the view is missing or has the wrong
 * type. unbind sets both fields to null.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class ExamineDriverListActivity_ViewBinding implements Unbinder {
  private ExamineDriverListActivity target;

  public ExamineDriverListActivity_ViewBinding(ExamineDriverListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineDriverListActivity_ViewBinding(ExamineDriverListActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamineDriverListActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
