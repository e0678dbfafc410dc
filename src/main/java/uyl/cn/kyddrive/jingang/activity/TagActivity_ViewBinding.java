/*
 * Wires TagActivity to its layout: it looks up the three label inputs and the submit button under
 * a root view and routes button clicks to onClick. unbind reverses every step so the activity no
 * longer holds the views.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uyl.cn.kyddrive.R;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  private View butTagView;

  public TagActivity_ViewBinding(TagActivity target) {
    // The one-argument form uses the window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TagActivity_ViewBinding(final TagActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or the view has another type.
    target.etTag0 = Utils.findRequiredViewAsType(source, R.id.etTag0, "field 'etTag0'", EditText.class);
    target.etTag1 = Utils.findRequiredViewAsType(source, R.id.etTag1, "field 'etTag1'", EditText.class);
    target.etTag2 = Utils.findRequiredViewAsType(source, R.id.etTag2, "field 'etTag2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.butTag, "method 'onClick'");
    butTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TagActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTag0 = null;
    target.etTag1 = null;
    target.etTag2 = null;

    butTagView.setOnClickListener(null);
    butTagView = null;
  }
}
