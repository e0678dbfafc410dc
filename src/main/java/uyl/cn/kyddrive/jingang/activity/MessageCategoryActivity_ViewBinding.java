/*
 * Finds MessageCategoryActivity's refresh layout and list among its window's views, stores them in
 * its fields, and nulls those fields on unbind.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class MessageCategoryActivity_ViewBinding implements Unbinder {
    private MessageCategoryActivity target;

    public MessageCategoryActivity_ViewBinding(MessageCategoryActivity target) {
        // With no root given, views are looked up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MessageCategoryActivity_ViewBinding(MessageCategoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageCategoryActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRecycler = null;
    }
}
