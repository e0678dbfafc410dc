/*
 * Connects CourseMainFragment_First to its inflated layout through ButterKnife. The constructor
 * finds each required view by id, stores it in the fragment's fields, and routes taps on the
 * search bar to the fragment's onClick. unbind reverses this: it nulls those fields and removes
 * the click listener. It can be called only once.
 */
package uyl.cn.kyddrive.jingang;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.utils.CustomIndicator;

public class CourseMainFragment_First_ViewBinding implements Unbinder {
  private CourseMainFragment_First target;

  private View rlSearchView;

  public CourseMainFragment_First_ViewBinding(final CourseMainFragment_First target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so a wrong layout fails at bind time instead of later.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    // The search bar view is kept so unbind can remove its listener afterwards.
    rlSearchView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CustomIndicator.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseMainFragment_First target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.rlSearch = null;
    target.banner = null;
    target.indicator = null;
    target.mRecycler = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
