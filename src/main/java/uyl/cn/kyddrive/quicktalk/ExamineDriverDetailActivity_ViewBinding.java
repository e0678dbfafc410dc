/*
 * Connects ExamineDriverDetailActivity's view fields and its two buttons to the views of a layout,
 * and detaches them again. The one-argument constructor uses the activity window's decor view as
 * the source. Each lookup fails if the id is missing or the view has the wrong type. Both buttons
 * send their clicks to the activity's onClick through a debouncing listener. unbind clears the
 * fields and listeners, and throws if it is called twice.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

public class ExamineDriverDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ExamineDriverDetailActivity target;

  /**
   * Kept so unbind can remove the refuse button's listener.
   */
  private View view7f0900ae;

  /**
   * Kept so unbind can remove the agree button's listener.
   */
  private View view7f0900a6;

  public ExamineDriverDetailActivity_ViewBinding(ExamineDriverDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamineDriverDetailActivity_ViewBinding(final ExamineDriverDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.qivImage = Utils.findRequiredViewAsType(source, R.id.qivImage, "field 'qivImage'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'onClick'");
    view7f0900ae = view;
    // The debouncing listener ignores rapid repeat taps, so one press does not send two review
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgree, "method 'onClick'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineDriverDetailActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qivImage = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvReason = null;
    target.tvChannel = null;

    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
