/*
 * Connects CourseMineFragment's five view fields to the views with matching ids under a given
 * root, and clears them again. The constructor looks up each view and assigns it to the fragment;
 * unbind nulls those fields and can run only once per binding.
 */
package uyl.cn.kyddrive.jingang;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class CourseMineFragment_ViewBinding implements Unbinder {
  private CourseMineFragment target;

  @UiThread
  public CourseMineFragment_ViewBinding(CourseMineFragment target, View source) {
    this.target = target;

    target.tvTodayTime = Utils.findRequiredViewAsType(source, R.id.tvTodayTime, "field 'tvTodayTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tvSeries, "field 'tvSeries'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMineFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayTime = null;
    target.tvTotalTime = null;
    target.tvSeries = null;
    target.mRefresh = null;
    target.mRecycler = null;
  }
}
