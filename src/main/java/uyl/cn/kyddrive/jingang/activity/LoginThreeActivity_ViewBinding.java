/*
 * Connects LoginThreeActivity to its layout. The constructor finds four views for the activity's
 * fields and attaches click listeners to three of them (the clear icon, the send-code text and the
 * submit button), each forwarding to onClick. The clear icon and the send-code view are fetched
 * once and cast, so each field and its listener target are the same instance. The three private
 * View fields let unbind detach those listeners, and unbind throws if it is called a second time.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.view.PhoneEditText;

public class LoginThreeActivity_ViewBinding implements Unbinder {
  private LoginThreeActivity target;

  private View view2131297341;

  private View view2131297045;

  private View view2131296476;

  /**
   * Uses the decor view, so the activity's content view must be set first or the required lookups
   * throw.
   */
  public LoginThreeActivity_ViewBinding(LoginThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginThreeActivity_ViewBinding(final LoginThreeActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etLoginThreePhone, "field 'etPhone'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.ivLoginThreePhoneClear, "field 'ivPhoneClear' and method 'onClick'");
    target.ivPhoneClear = Utils.castView(view, R.id.ivLoginThreePhoneClear, "field 'ivPhoneClear'", ImageView.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.etLoginThreeVerify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLoginThreeVerify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = Utils.castView(view, R.id.tvLoginThreeVerify, "field 'tvVerify'", TextView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button has only a listener and no field, so unbind removes its listener but never
    // nulls a field for it.
    view = Utils.findRequiredView(source, R.id.butLoginThree, "method 'onClick'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls target first so a repeat call fails at once. It then clears the four fields and
    // removes each listener, because every anonymous listener holds the activity.
    LoginThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivPhoneClear = null;
    target.etVerify = null;
    target.tvVerify = null;

    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
