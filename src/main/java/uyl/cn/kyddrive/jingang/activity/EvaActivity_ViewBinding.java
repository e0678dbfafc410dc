/*
 * Fills EvaActivity's seven view fields by id from the layout, checking each view's type as it
 * goes, and attaches no click listeners. unbind nulls all seven fields and throws if it is called
 * a second time.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

public class EvaActivity_ViewBinding implements Unbinder {
  private EvaActivity target;

  @UiThread
  public EvaActivity_ViewBinding(EvaActivity target) {
    // Uses the window decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaActivity_ViewBinding(EvaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so a layout change
    // that drops one of these ids fails at bind time.
    target.qivEva = Utils.findRequiredViewAsType(source, R.id.qivEva, "field 'qivEva'", QMUIRadiusImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvEvaCar_num, "field 'tvCarNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvEvaName, "field 'tvName'", TextView.class);
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tvEvaXing, "field 'tvXing'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvEvaNum, "field 'tvNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvEva, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qivEva = null;
    target.tvCarNum = null;
    target.tvName = null;
    target.tvXing = null;
    target.ratingBar = null;
    target.tvNum = null;
    target.recyclerView = null;
  }
}
