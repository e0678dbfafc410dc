/*
 * Connects LoginActivity to its layout. The constructor looks up each required view in the source
 * view, assigns the typed ones to the activity's fields, and routes clicks on eight views to the
 * activity's single onClick method. A view that is both a field and a click target is fetched once
 * and then cast, so the field and the listener share one instance. The eight private View fields
 * let unbind detach those listeners later, and unbind may run only once.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.PhoneEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private LoginActivity target;

  /**
   * Only clickable views are kept in fields like this one, so unbind can remove their listeners.
   * etPhone, etVerify and checkBtn get no listener and need no such field.
   */
  private View view2131297357;

  private View view2131297030;

  private View view2131296475;

  private View view2131296734;

  private View view2131296733;

  private View view2131296732;

  private View view2131296730;

  private View view2131296731;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type. The quoted text only
    // names the binding in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etPhone'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.ivLoginPhoneClear, "field 'ivPhoneClear' and method 'onClick'");
    target.ivPhoneClear = Utils.castView(view, R.id.ivLoginPhoneClear, "field 'ivPhoneClear'", ImageView.class);
    view2131297357 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.etLoginVerify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLoginVerify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.tvLoginVerify, "field 'tvVerify'", TextView.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.checkBtn, "field 'checkBtn'", CheckBox.class);
    // The login button and the five icons below are click-only and have no field. They all share
    // onClick, which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.butLogin, "method 'onClick'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoginWeibo, "method 'onClick'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoginWechat, "method 'onClick'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoginQq, "method 'onClick'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoginAli, "method 'onClick'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoginDouyin, "method 'onClick'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first so a repeat call throws. It then nulls the activity's fields and removes
    // each listener, because every anonymous listener captures target and would otherwise keep the
    // activity reachable from its view.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivPhoneClear = null;
    target.etVerify = null;
    target.tvVerify = null;
    target.checkBtn = null;

    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
  }
}
