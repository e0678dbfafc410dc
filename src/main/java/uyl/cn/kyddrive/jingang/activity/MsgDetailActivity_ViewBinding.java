/*
 * Assigns the four text views of MsgDetailActivity, found either in its window's decor view or in
 * a given root. unbind clears them and throws if it is called a second time.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // This form searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MsgDetailActivity_ViewBinding(MsgDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailTime, "field 'tvTime'", TextView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailSee, "field 'tvSee'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgDetailActivity target = this.target;
    // target is cleared right after this check, so any later unbind reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvSee = null;
    target.tvContent = null;
  }
}
