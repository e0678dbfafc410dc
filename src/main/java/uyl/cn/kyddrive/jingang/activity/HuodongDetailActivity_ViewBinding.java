/*
 * Wires HuodongDetailActivity's view fields and its receive-button click handler to views in the
 * layout, and clears them again on unbind. The constructor looks up each id under the source view
 * and throws if a view is missing or has the wrong type. unbind nulls the same fields, removes the
 * listener, and may run only once.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class HuodongDetailActivity_ViewBinding implements Unbinder {
  private HuodongDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View tvHuodongReceiveView;

  public HuodongDetailActivity_ViewBinding(HuodongDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HuodongDetailActivity_ViewBinding(HuodongDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvHuodongTitle, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvHuodongCreate_time, "field 'tvCreateTime'", TextView.class);
    target.tvLooks = Utils.findRequiredViewAsType(source, R.id.tvHuodongLooks, "field 'tvLooks'", TextView.class);
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    target.webFrame = Utils.findRequiredViewAsType(source, R.id.web_frame, "field 'webFrame'", FrameLayout.class);
    target.tvMinus_money = Utils.findRequiredViewAsType(source, R.id.tvHuodongMinus_money, "field 'tvMinus_money'", TextView.class);
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tvHuodongTypes, "field 'tvTypes'", TextView.class);
    target.tvAdName = Utils.findRequiredViewAsType(source, R.id.tvHuodongAd_name, "field 'tvAdName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvHuodongTime, "field 'tvTime'", TextView.class);
    // The receive view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvHuodongReceive, "field 'tvReceive' and method 'onClick'");
    target.tvReceive = Utils.castView(view, R.id.tvHuodongReceive, "field 'tvReceive'", TextView.class);
    tvHuodongReceiveView = view;
    // The debouncing listener drops a tap that arrives before it re-enables itself, so a fast
    // double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linYhq = Utils.findRequiredViewAsType(source, R.id.linHuodongYhq, "field 'linYhq'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HuodongDetailActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCreateTime = null;
    target.tvLooks = null;
    target.progressBarLoading = null;
    target.webFrame = null;
    target.tvMinus_money = null;
    target.tvTypes = null;
    target.tvAdName = null;
    target.tvTime = null;
    target.tvReceive = null;
    target.linYhq = null;

    tvHuodongReceiveView.setOnClickListener(null);
    tvHuodongReceiveView = null;
  }
}
