/*
 * Connects CourseMainFragment_Search to its layout through ButterKnife. The constructor binds the
 * search box, refresh layout and list, and routes Cancel taps to onClick. unbind clears those
 * fields and the listener, and can be called only once.
 */
package uyl.cn.kyddrive.jingang;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class CourseMainFragment_Search_ViewBinding implements Unbinder {
  private CourseMainFragment_Search target;

  private View tvCancelView;

  public CourseMainFragment_Search_ViewBinding(final CourseMainFragment_Search target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The Cancel view has no field in the fragment. It is looked up only to attach the click
    // handler and is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    // Rapid repeated taps are debounced, so Cancel runs onClick only once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseMainFragment_Search target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRefresh = null;
    target.mRecycler = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
