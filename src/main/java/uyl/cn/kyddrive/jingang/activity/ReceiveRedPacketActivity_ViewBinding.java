/*
 * Connects ReceiveRedPacketActivity's seven bound fields to views by id and routes clicks on
 * ll_back to the activity's onClick. The clickable view is kept in a field so that unbind can
 * remove its listener as well as clearing the fields. Calling unbind twice throws
 * IllegalStateException.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

public class ReceiveRedPacketActivity_ViewBinding implements Unbinder {
  private ReceiveRedPacketActivity target;

  /**
   * Holds the ll_back view so unbind can detach its listener; it is set in the constructor and
   * cleared in unbind.
   */
  private View view7f090392;

  public ReceiveRedPacketActivity_ViewBinding(ReceiveRedPacketActivity target) {
    // Without an explicit root, the lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveRedPacketActivity_ViewBinding(final ReceiveRedPacketActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.qivHead = Utils.findRequiredViewAsType(source, R.id.qivHead, "field 'qivHead'", QMUIRadiusImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvFEE = Utils.findRequiredViewAsType(source, R.id.tvFEE, "field 'tvFEE'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090392 = view;
    // The debouncing listener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveRedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.qivHead = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvMoney = null;
    target.tvFEE = null;
    target.textView8 = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous listener after unbind.
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
  }
}
