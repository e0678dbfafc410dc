/*
 * Connects a ChannelSettingFragment to its inflated layout. The constructor assigns three views to
 * the fragment's fields and routes clicks on four views to the fragment's single onClick.
 * References to the clicked views are kept so unbind can later clear both the fields and the
 * listeners, and unbind may run only once.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrarel.view.CircleImageView;

import uyl.cn.kyddrive.R;

public class ChannelSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChannelSettingFragment target;

  private View view7f0901aa;

  private View view7f0901b1;

  private View view7f0901a7;

  private View view7f090202;

  @UiThread
  public ChannelSettingFragment_ViewBinding(final ChannelSettingFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing from the layout or the view is
    // not of the given type, naming the field in the message.
    target.qivHead = Utils.findRequiredViewAsType(source, R.id.qivHead, "field 'qivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlListen, "method 'onClick'");
    view7f0901aa = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTop, "method 'onClick'");
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInfo, "method 'onClick'");
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    view7f090202 = view;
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
    ChannelSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qivHead = null;
    target.tvName = null;
    target.tvNumber = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, along with
    // the view references.
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
  }
}
