/*
 * Binds InviteActivity's four view fields and routes taps on butInvite0 and butInvite1 to its
 * onClick, then clears them on unbind. Construction throws if an id is missing or has the wrong
 * type.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * The button views are kept only so that unbind can remove their listeners, since the activity
   * holds no fields for them.
   */
  private View butInvite0View;

  private View butInvite1View;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    View view;
    target.qivInvite = Utils.findRequiredViewAsType(source, R.id.qivInvite, "field 'qivInvite'", QMUIRadiusImageView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.ivInvite, "field 'ivInvite'", ImageView.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mFlShowInviteDetail = Utils.findRequiredViewAsType(source, R.id.fl_show_inviteDetail, "field 'mFlShowInviteDetail'", FrameLayout.class);
    // Both buttons share one handler, and onClick tells them apart by view id. Debouncing drops a
    // second tap that comes too soon, which limits repeated clipboard copies and permission
    // requests.
    view = Utils.findRequiredView(source, R.id.butInvite0, "method 'onClick'");
    butInvite0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butInvite1, "method 'onClick'");
    butInvite1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qivInvite = null;
    target.ivInvite = null;
    target.mTvInviteCode = null;
    target.mFlShowInviteDetail = null;

    butInvite0View.setOnClickListener(null);
    butInvite0View = null;
    butInvite1View.setOnClickListener(null);
    butInvite1View = null;
  }
}
