/*
 * Connects CustomerServiceCenterActivity to its layout. The question list is stored in a field,
 * and the change-list, feedback and phone rows are each stored in a field and given a click
 * listener. That listener forwards the clicked view to onViewClicked, whose switch on the id picks
 * the action. unbind clears the fields and listeners and can run only once per binding.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class CustomerServiceCenterActivity_ViewBinding implements Unbinder {
  private CustomerServiceCenterActivity target;

  private View llChangeListView;

  private View rlFeedbackView;

  private View rlPhoneView;

  @UiThread
  public CustomerServiceCenterActivity_ViewBinding(CustomerServiceCenterActivity target) {
    // Searches from the window decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceCenterActivity_ViewBinding(final CustomerServiceCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks this id; castView then checks that the found view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_change_list, "field 'llChangeList' and method 'onViewClicked'");
    target.llChangeList = Utils.castView(view, R.id.ll_change_list, "field 'llChangeList'", LinearLayout.class);
    // Kept here as well as on the activity, so unbind can still remove the listener after the
    // activity's field is nulled.
    llChangeListView = view;
    // The debouncing listener filters out repeated clicks fired in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rvQuestions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
    target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChangeList = null;
    target.rvQuestions = null;
    target.rlFeedback = null;
    target.rlPhone = null;

    llChangeListView.setOnClickListener(null);
    llChangeListView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
  }
}
