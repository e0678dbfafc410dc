/*
 * Connects HomeChooseActivity's three area labels and four clickable views, sending every click to
 * the activity's single onClick, which tells them apart by view id. unbind clears the labels and
 * detaches the click listeners.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class HomeChooseActivity_ViewBinding implements Unbinder {
  private HomeChooseActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener later.
   */
  private View view2131296471;

  private View view2131297070;

  private View view2131297071;

  private View view2131297072;

  /**
   * The decor view is used as the source, so ids are found anywhere in the window content.
   */
  public HomeChooseActivity_ViewBinding(HomeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeChooseActivity_ViewBinding(final HomeChooseActivity target, View source) {
    this.target = target;

    View view;
    target.tvArea0 = Utils.findRequiredViewAsType(source, R.id.tvHomeArea0, "field 'tvArea0'", TextView.class);
    target.tvArea1 = Utils.findRequiredViewAsType(source, R.id.tvHomeArea1, "field 'tvArea1'", TextView.class);
    target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tvHomeArea2, "field 'tvArea2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linHomeArea0, "method 'onClick'");
    view2131297070 = view;
    // A debouncing listener drops a click that arrives while another debounced click is still
    // being handled, which keeps a double tap from opening two region screens or posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linHomeArea1, "method 'onClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linHomeArea2, "method 'onClick'");
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button goes to the same onClick method as the three rows.
    view = Utils.findRequiredView(source, R.id.butHome, "method 'onClick'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeChooseActivity target = this.target;
    // A second unbind throws; the target is cleared first so that later calls fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea0 = null;
    target.tvArea1 = null;
    target.tvArea2 = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view field is cleared.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
