/*
 * ButterKnife view binding for UserActivity. The constructor looks up seventeen views by id and
 * stores them in the activity's fields. It then connects thirteen clickable rows to the activity's
 * single onClick, keeping each row in its own field. unbind reverses both steps so the activity
 * and its views can be released, and it may run only once per binding.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;

/**
 * One binding serves exactly one UserActivity; target is its only link back and is cleared first
 * in unbind.
 */
public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * Each view field below holds one clickable row, kept only so unbind can remove that row's
   * listener.
   */
  private View view2131296594;

  private View view2131296595;

  private View view2131296602;

  private View view2131296601;

  private View view2131296592;

  private View view2131296591;

  private View view2131296590;

  private View view2131296589;

  private View view2131296588;

  private View view2131296598;

  private View view2131296599;

  private View view2131296600;

  private View view2131296597;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name is used in that error. The layout must therefore contain every id below
    // with the expected type.
    target.qivHead = Utils.findRequiredViewAsType(source, R.id.qivUserHead, "field 'qivHead'", QMUIRadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvUserSex, "field 'tvSex'", TextView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvUserHome, "field 'tvHome'", TextView.class);
    target.linDriver = Utils.findRequiredViewAsType(source, R.id.linUserDriver, "field 'linDriver'", LinearLayout.class);
    // Same lookup for the Life rows. A type mismatch, such as a TextView where QMUIRadiusImageView
    // is expected, fails here at bind time.
    target.qivLifeHead = Utils.findRequiredViewAsType(source, R.id.qivUserLifeHead, "field 'qivLifeHead'", QMUIRadiusImageView.class);
    target.tvLifeName = Utils.findRequiredViewAsType(source, R.id.tvUserLifeName, "field 'tvLifeName'", TextView.class);
    target.tvLifeType = Utils.findRequiredViewAsType(source, R.id.tvUserLifeType, "field 'tvLifeType'", TextView.class);
    target.tvLifeHome = Utils.findRequiredViewAsType(source, R.id.tvUserLifeHome, "field 'tvLifeHome'", TextView.class);
    target.linLife = Utils.findRequiredViewAsType(source, R.id.linUserLife, "field 'linLife'", LinearLayout.class);
    // The Cs group ends with its container linCs, so the activity holds both the rows and the
    // layout around them.
    target.qivCsHead = Utils.findRequiredViewAsType(source, R.id.qivUserCsHead, "field 'qivCsHead'", QMUIRadiusImageView.class);
    target.tvCsName = Utils.findRequiredViewAsType(source, R.id.tvUserCsName, "field 'tvCsName'", TextView.class);
    target.tvCsGoods = Utils.findRequiredViewAsType(source, R.id.tvUserCsGoods, "field 'tvCsGoods'", TextView.class);
    target.tvCsHome = Utils.findRequiredViewAsType(source, R.id.tvUserCsHome, "field 'tvCsHome'", TextView.class);
    target.tvCsTag = Utils.findRequiredViewAsType(source, R.id.tvUserCsTag, "field 'tvCsTag'", TextView.class);
    target.linCs = Utils.findRequiredViewAsType(source, R.id.linUserCs, "field 'linCs'", LinearLayout.class);
    target.tvUserAreas = Utils.findRequiredViewAsType(source, R.id.tvUserAreas, "field 'tvUserAreas'", TextView.class);
    // findRequiredView checks only that the id exists, not its type, because the row is used
    // purely as a click target.
    view = Utils.findRequiredView(source, R.id.linUserHead, "method 'onClick'");
    view2131296594 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same onClick with the clicked view, so UserActivity must tell rows
        // apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserHome, "method 'onClick'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserSex, "method 'onClick'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserName, "method 'onClick'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Cs rows start here; each row has its own listener object, so the order of registration
    // does not change behaviour.
    view = Utils.findRequiredView(source, R.id.linUserCsTag, "method 'onClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserCsName, "method 'onClick'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserCsHome, "method 'onClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserCsHead, "method 'onClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserCsGoods, "method 'onClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Life rows follow; like the rest, each one ends in target.onClick.
    view = Utils.findRequiredView(source, R.id.linUserLifeHome, "method 'onClick'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserLifeName, "method 'onClick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserLifeType, "method 'onClick'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linUserLifeHead, "method 'onClick'");
    view2131296597 = view;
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
    UserActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected even if the activity object is
    // still referenced.
    target.qivHead = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvHome = null;
    target.linDriver = null;
    target.qivLifeHead = null;
    target.tvLifeName = null;
    target.tvLifeType = null;
    target.tvLifeHome = null;
    target.linLife = null;
    target.qivCsHead = null;
    target.tvCsName = null;
    target.tvCsGoods = null;
    target.tvCsHome = null;
    target.tvCsTag = null;
    target.linCs = null;
    target.tvUserAreas = null;

    // Removing each listener breaks the link from the view back to target, and then the field
    // itself is dropped; all thirteen fields are handled once each.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
