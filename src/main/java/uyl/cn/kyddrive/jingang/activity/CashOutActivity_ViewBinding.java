/*
 * Connects three views of a CashOutActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches under any given root. Each lookup fails at bind time if the id is missing or the view
 * has a different type. unbind may run only once per binding.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  public CashOutActivity_ViewBinding(CashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOutActivity_ViewBinding(CashOutActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    // The cleared target acts as a guard, so a second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.smartRefresh = null;
    target.lRecyclerView = null;
  }
}
