/*
 * Binds AboutActivity's eight view fields and routes taps on nine views to its onClick, then
 * undoes both. Lookups run under a root view, either one that is passed in or the window's decor
 * view. A view that is both a field and a click target is found once and reused for both. Each
 * click view is also kept in a field, so unbind can detach its listener after clearing the
 * activity's fields.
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

import uyl.cn.kyddrive.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, and a null value rejects a second call.
   */
  private AboutActivity target;

  /**
   * This field and the eight like it are held only so unbind can remove the listener set on that
   * view.
   */
  private View tvAbout0ClickView;

  private View tvAbout1ClickView;

  private View tvLogOffClickView;

  private View menuAboutusProductLayoutClickView;

  private View aboutusLayoutClickView;

  private View feedbackLayoutClickView;

  private View updateToupdateLayoutClickView;

  private View serviceLayoutClickView;

  private View tvAppIcpClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set or the
   * required lookups throw.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its onClick.
   */
  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // class.
    target.linUpdate = Utils.findRequiredViewAsType(source, R.id.linUpdate, "field 'linUpdate'", LinearLayout.class);
    target.updateTextAlert = Utils.findRequiredViewAsType(source, R.id.update_textalert, "field 'updateTextAlert'", TextView.class);
    // Ids used as both a field and a click target are fetched once with findRequiredView and then
    // cast, so one View carries both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvAbout0, "field 'tvAbout0' and method 'onClick'");
    target.tvAbout0 = Utils.castView(view, R.id.tvAbout0, "field 'tvAbout0'", TextView.class);
    tvAbout0ClickView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession and forwards the rest to
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout1, "field 'tvAbout1' and method 'onClick'");
    target.tvAbout1 = Utils.castView(view, R.id.tvAbout1, "field 'tvAbout1'", TextView.class);
    tvAbout1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The log-off field is looked up by tv_long_chart, the same id that AboutActivity.onClick
    // handles for log-off.
    view = Utils.findRequiredView(source, R.id.tv_long_chart, "field 'tvLogOff' and method 'onClick'");
    target.tvLogOff = Utils.castView(view, R.id.tv_long_chart, "field 'tvLogOff'", TextView.class);
    tvLogOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    // The remaining six ids have no field; only their view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.menu_aboutus_product_layout, "method 'onClick'");
    menuAboutusProductLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutus_layout, "method 'onClick'");
    aboutusLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onClick'");
    feedbackLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_toupdate_layout, "method 'onClick'");
    updateToupdateLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_layout, "method 'onClick'");
    serviceLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_icp, "method 'onClick'");
    tvAppIcpClickView = view;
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
    AboutActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.linUpdate = null;
    target.updateTextAlert = null;
    target.tvAbout0 = null;
    target.tvAbout1 = null;
    target.tvVersion = null;
    target.tvLogOff = null;
    target.tvNew = null;
    target.tvCopyright = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target; then the binding forgets the view.
    tvAbout0ClickView.setOnClickListener(null);
    tvAbout0ClickView = null;
    tvAbout1ClickView.setOnClickListener(null);
    tvAbout1ClickView = null;
    tvLogOffClickView.setOnClickListener(null);
    tvLogOffClickView = null;
    menuAboutusProductLayoutClickView.setOnClickListener(null);
    menuAboutusProductLayoutClickView = null;
    aboutusLayoutClickView.setOnClickListener(null);
    aboutusLayoutClickView = null;
    feedbackLayoutClickView.setOnClickListener(null);
    feedbackLayoutClickView = null;
    updateToupdateLayoutClickView.setOnClickListener(null);
    updateToupdateLayoutClickView = null;
    serviceLayoutClickView.setOnClickListener(null);
    serviceLayoutClickView = null;
    tvAppIcpClickView.setOnClickListener(null);
    tvAppIcpClickView = null;
  }
}
