/*
 * Vertical LinearLayout that inflates one child per item in its adapter's list, so every row
 * exists at once and none is recycled. setAdapter calls updateUI, which clears the children and
 * rebuilds them in bindAll; changes to the list show only after updateUI runs again. Clicks and
 * long clicks on any row go to one listener with that row's position.
 */
package com.ralrarel.view.nestfulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 不滚动、一次铺满所有行的列表，用于嵌在列表项里(评论下的回复)
 */
public class NestFullListView extends LinearLayout {

    private NestFullViewAdapter<?> mAdapter;
    private OnItemClickListener onItemClickListener;

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullViewAdapter<?> adapter) {
        mAdapter = adapter;
        updateUI();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 按适配器的数据重新生成所有行
     */
    public void updateUI() {
        removeAllViews();
        if (mAdapter == null || mAdapter.getDatas() == null) {
            return;
        }
        // bindAll is generic so the item type hidden by the wildcard field lines up with onBind.
        bindAll(mAdapter);
    }

    private <T> void bindAll(NestFullViewAdapter<T> adapter) {
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            final int position = i;
            // Inflated with this view as parent but not attached, so the row's XML layout params
            // are kept; addView attaches it after onBind.
            View view = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), this, false);
            adapter.onBind(i, adapter.getDatas().get(i), new NestFullViewHolder(view));
            view.setOnClickListener(v -> {
                // The listener is read when the row is clicked, so one set after updateUI still
                // applies.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
            view.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongItemClick(this, v, position);
                }
                // Long clicks are always consumed, even with no listener, so they never also count
                // as a click.
                return true;
            });
            addView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);

        void onLongItemClick(NestFullListView parent, View view, int position);
    }
}
