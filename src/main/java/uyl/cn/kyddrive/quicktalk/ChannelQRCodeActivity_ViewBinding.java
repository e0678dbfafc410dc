/*
 * Connects ChannelQRCodeActivity's four view fields and its save button to the view tree. The
 * fields are looked up by id with type checks, and clicks on tvSave are forwarded to the
 * activity's onClick. unbind nulls the fields and detaches the click listener.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

public class ChannelQRCodeActivity_ViewBinding implements Unbinder {
  private ChannelQRCodeActivity target;

  /**
   * Kept so that unbind can remove the listener from the save button.
   */
  private View tvSaveView;

  public ChannelQRCodeActivity_ViewBinding(ChannelQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelQRCodeActivity_ViewBinding(final ChannelQRCodeActivity target, View source) {
    this.target = target;

    target.clSaveImage = Utils.findRequiredViewAsType(source, R.id.clSaveImage, "field 'clSaveImage'", ConstraintLayout.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.qivImage = Utils.findRequiredViewAsType(source, R.id.qivImage, "field 'qivImage'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // quick double tap triggers a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelQRCodeActivity target = this.target;
    // Throws when unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clSaveImage = null;
    target.ivQRCode = null;
    target.qivImage = null;
    target.tvName = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
