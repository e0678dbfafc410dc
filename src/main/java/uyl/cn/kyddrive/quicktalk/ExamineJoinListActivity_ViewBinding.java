/*
 * Looks up the SmartRefreshLayout and RecyclerView of ExamineJoinListActivity by id in the given
 * view, and stores them in the activity's fields. The one-argument constructor uses the activity
 * window's decor view as that view. Each lookup fails on a missing or wrongly typed view. unbind
 * sets both fields to null.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class ExamineJoinListActivity_ViewBinding implements Unbinder {
  private ExamineJoinListActivity target;

  public ExamineJoinListActivity_ViewBinding(ExamineJoinListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineJoinListActivity_ViewBinding(ExamineJoinListActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamineJoinListActivity target = this.target;
    // Calling unbind a second time finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
