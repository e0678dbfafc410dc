/*
 * Finds the fragment's refresh layout and recycler view in the given root view and assigns them to
 * its fields. unbind clears both fields and throws if it is called a second time.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and the field name
    // given here appears in that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
  }
}
