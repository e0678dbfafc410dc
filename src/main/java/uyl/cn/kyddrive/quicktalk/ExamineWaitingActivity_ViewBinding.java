/*
 * Finds the tips text view and assigns it to the activity's field, and routes clicks on btnJoin to
 * the activity's onClick. unbind removes both again.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class ExamineWaitingActivity_ViewBinding implements Unbinder {
  private ExamineWaitingActivity target;

  private View btnJoinView;

  @UiThread
  public ExamineWaitingActivity_ViewBinding(ExamineWaitingActivity target) {
    // Without an explicit root view, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineWaitingActivity_ViewBinding(final ExamineWaitingActivity target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnJoin, "method 'onClick'");
    btnJoinView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap calls onClick once.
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
    ExamineWaitingActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;

    // Removing the listener releases the anonymous class that captured the activity.
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
  }
}
