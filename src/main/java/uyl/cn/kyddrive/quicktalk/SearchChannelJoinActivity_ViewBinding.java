/*
 * Finds the six views SearchChannelJoinActivity uses and assigns them to its fields. Clicks on
 * rlExamine and ivBack go to its onClick through debouncing listeners. unbind clears the fields
 * and both listeners, and may run only once.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class SearchChannelJoinActivity_ViewBinding implements Unbinder {
  private SearchChannelJoinActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View rlExamineView;

  /**
   * ivBack has no field on the activity, so this is the only reference to it.
   */
  private View ivBackView;

  @UiThread
  public SearchChannelJoinActivity_ViewBinding(SearchChannelJoinActivity target) {
    // Without an explicit root view, every lookup below searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchChannelJoinActivity_ViewBinding(final SearchChannelJoinActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; the description names both uses so
    // a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.rlExamine, "field 'rlExamine' and method 'onClick'");
    target.rlExamine = Utils.castView(view, R.id.rlExamine, "field 'rlExamine'", RelativeLayout.class);
    rlExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExamine = Utils.findRequiredViewAsType(source, R.id.tvExamine, "field 'tvExamine'", TextView.class);
    // vRemind is declared as a plain View, so no type check or cast is needed.
    target.vRemind = Utils.findRequiredView(source, R.id.vRemind, "field 'vRemind'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // ivBack is bound only for its click, which onClick handles by finishing the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChannelJoinActivity target = this.target;
    // A second unbind throws instead of clearing a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlExamine = null;
    target.tvExamine = null;
    target.vRemind = null;
    target.etSearch = null;
    target.refresh = null;
    target.recycler = null;

    // Removing both listeners releases the anonymous classes that captured the activity.
    rlExamineView.setOnClickListener(null);
    rlExamineView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
