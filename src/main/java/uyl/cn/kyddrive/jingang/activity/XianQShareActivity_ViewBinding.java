/*
 * Butter Knife binding for XianQShareActivity. The constructor finds the text field, the carpool
 * card and its four text views under the given root, stores them in the activity, and then wires
 * the publish button to onClick. unbind clears those fields and detaches the click listener, so
 * the button no longer refers to the activity.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class XianQShareActivity_ViewBinding implements Unbinder {
  private XianQShareActivity target;

  /**
   * Kept so that unbind can remove the listener from the publish button.
   */
  private View butPublish;

  @UiThread
  public XianQShareActivity_ViewBinding(XianQShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XianQShareActivity_ViewBinding(final XianQShareActivity target, View source) {
    this.target = target;

    View view;
    target.etPublish = Utils.findRequiredViewAsType(source, R.id.etPublish, "field 'etPublish'", EditText.class);
    target.clCarpool = Utils.findRequiredViewAsType(source, R.id.clCarpool, "field 'clCarpool'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Looked up as a plain View because only its click is bound; a missing id throws.
    view = Utils.findRequiredView(source, R.id.butPublish, "method 'onClick'");
    butPublish = view;
    // DebouncingOnClickListener drops a second tap that arrives before the main thread runs its
    // posted re-enable step, so one quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XianQShareActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPublish = null;
    target.clCarpool = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPrice = null;

    butPublish.setOnClickListener(null);
    butPublish = null;
  }
}
