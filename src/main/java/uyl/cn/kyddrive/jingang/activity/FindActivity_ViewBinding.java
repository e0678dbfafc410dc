/*
 * Attaches one click listener to each of FindActivity's four menu views, and each listener
 * forwards the clicked view to the activity's onClick, which tells them apart by id. The activity
 * has no bound fields, so the views are held only here, for unbind to detach.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  private View tvFind0View;

  private View tvFind1View;

  private View tvFind2View;

  private View tvFind3View;

  @UiThread
  public FindActivity_ViewBinding(FindActivity target) {
    // Binds against the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindActivity_ViewBinding(final FindActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming onClick in the message.
    view = Utils.findRequiredView(source, R.id.tvFind0, "method 'onClick'");
    tvFind0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFind1, "method 'onClick'");
    tvFind1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFind2, "method 'onClick'");
    tvFind2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFind3, "method 'onClick'");
    tvFind3View = view;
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
    // Unlike the other bindings, no local copy of target is kept, since there are no activity
    // fields to null; a second unbind still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvFind0View.setOnClickListener(null);
    tvFind0View = null;
    tvFind1View.setOnClickListener(null);
    tvFind1View = null;
    tvFind2View.setOnClickListener(null);
    tvFind2View = null;
    tvFind3View.setOnClickListener(null);
    tvFind3View = null;
  }
}
