/*
 * Binds the content_layout FrameLayout of CourseMainFragment by id and clears it again on unbind.
 * A second unbind throws.
 */
package uyl.cn.kyddrive.jingang;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class CourseMainFragment_ViewBinding implements Unbinder {
  private CourseMainFragment target;

  public CourseMainFragment_ViewBinding(CourseMainFragment target, View source) {
    this.target = target;

    // This throws if the layout has no content_layout view or that view is not a FrameLayout.
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CourseMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_layout = null;
  }
}
