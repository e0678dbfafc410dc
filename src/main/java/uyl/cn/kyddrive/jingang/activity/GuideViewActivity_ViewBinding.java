/*
 * Connects GuideViewActivity's eight annotated fields to views found in a source view, and clears
 * them again on unbind.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class GuideViewActivity_ViewBinding implements Unbinder {
  private GuideViewActivity target;

  /**
   * Using the decor view as the source lets the ids be looked up across the whole window content.
   */
  public GuideViewActivity_ViewBinding(GuideViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideViewActivity_ViewBinding(GuideViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.guide001 = Utils.findRequiredViewAsType(source, R.id.tvGuide001, "field 'guide001'", TextView.class);
    // These two fields are declared as plain View, so no type check or cast is needed.
    target.guide002 = Utils.findRequiredView(source, R.id.vGuide002, "field 'guide002'");
    target.guide003 = Utils.findRequiredView(source, R.id.vGuide003, "field 'guide003'");
    target.guide004 = Utils.findRequiredViewAsType(source, R.id.tvGuide004, "field 'guide004'", TextView.class);
    target.guide005 = Utils.findRequiredViewAsType(source, R.id.tvGuide005, "field 'guide005'", TextView.class);
    target.guide006 = Utils.findRequiredViewAsType(source, R.id.tvGuide006, "field 'guide006'", TextView.class);
    target.guide007 = Utils.findRequiredViewAsType(source, R.id.ivGuide007, "field 'guide007'", ImageView.class);
    target.guide008 = Utils.findRequiredViewAsType(source, R.id.tvGuide008, "field 'guide008'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideViewActivity target = this.target;
    // A second unbind throws; the target reference is cleared first so that later calls fail this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide001 = null;
    target.guide002 = null;
    target.guide003 = null;
    target.guide004 = null;
    target.guide005 = null;
    target.guide006 = null;
    target.guide007 = null;
    target.guide008 = null;
  }
}
