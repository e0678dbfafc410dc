/*
 * Connects SearchDriverInviteActivity to its layout. The constructor finds the search box, the
 * refresh layout and the list in the source view and stores them in the activity's fields. It also
 * wires the back view to onClick through a debouncing listener. unbind clears those fields and the
 * listener, and a second call throws IllegalStateException.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class SearchDriverInviteActivity_ViewBinding implements Unbinder {
  private SearchDriverInviteActivity target;

  private View view7f090280;

  public SearchDriverInviteActivity_ViewBinding(SearchDriverInviteActivity target) {
    // Uses the window's decor view as the source, so it must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDriverInviteActivity_ViewBinding(final SearchDriverInviteActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    // Kept so unbind can detach the back view's listener.
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDriverInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.refresh = null;
    target.recycler = null;

    view7f090280.setOnClickListener(null);
    view7f090280 = null;
  }
}
