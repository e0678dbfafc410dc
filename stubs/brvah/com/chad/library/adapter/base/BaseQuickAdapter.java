// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter):
// a RecyclerView adapter that inflates one layout per row (or one per type through a
// MultiTypeDelegate), binds rows through convert(), shows an empty view when the data is empty and
// delivers item and child clicks, with a header and a footer row around the data. Only the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x00000555;
    private static final int HEADER_VIEW = 0x00000273;
    private static final int FOOTER_VIEW = 0x00000819;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;
    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyLayout;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private boolean mLoadMoreEndClick;
    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private UpFetchListener mUpFetchListener;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Unlike the library, which throws when the adapter is bound a second time, a second call
        // here simply rebinds to the new RecyclerView.
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    /** Protected as in the library: a Kotlin caller's own recyclerView inside adapter.apply { } stays its own. */
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** The view shown as the only row while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        mEmptyLayout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        if (mData.isEmpty()) notifyDataSetChanged();
    }

    /** Inflates the layout under the bound RecyclerView, so bindToRecyclerView must come first. */
    public void setEmptyView(int layoutResId) {
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    /** The header row above the data (not shown while the empty view is); replaces an earlier header. */
    public int setHeaderView(View header) {
        // Unlike the library, which swaps only the header view at index 0 and keeps the rest,
        // every earlier header view is removed here before the new one is added.
        if (mHeaderLayout != null) mHeaderLayout.removeAllViews();
        addHeaderView(header);
        return 0;
    }

    /** Whether a tap on the "no more data" footer loads again; this stand-in shows no footer. */
    public void enableLoadMoreEndClick(boolean enable) {
        mLoadMoreEndClick = enable;
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    /** Views stacked in one row above the data (row 0), which moves the data's rows down by one. */
    public void addHeaderView(View header) {
        mHeaderLayout = addTo(mHeaderLayout, header);
    }

    /** Views stacked in one row below the data. */
    public void addFooterView(View footer) {
        mFooterLayout = addTo(mFooterLayout, footer);
    }

    private LinearLayout addTo(LinearLayout layout, View view) {
        if (layout == null) {
            layout = new LinearLayout(view.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.addView(view);
        notifyDataSetChanged();
        return layout;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Nullable
    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /** The view viewId of the row at position while that row is laid out, else null. */
    @Nullable
    public View getViewByPosition(int position, int viewId) {
        RecyclerView.ViewHolder holder = mRecyclerView == null ? null : mRecyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Up-fetch (loading older rows when the top is reached) is never switched on by the app. */
    public boolean isUpFetchEnable() {
        return false;
    }

    public void setUpFetchListener(UpFetchListener upFetchListener) {
        mUpFetchListener = upFetchListener;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY_VIEW;
        if (position < getHeaderLayoutCount()) return HEADER_VIEW;
        position -= getHeaderLayoutCount();
        if (position >= mData.size()) return FOOTER_VIEW;
        return mMultiTypeDelegate != null ? mMultiTypeDelegate.getDefItemViewType(mData, position) : 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            if (mEmptyLayout.getParent() != null) ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            return createBaseViewHolder(mEmptyLayout);
        }
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            View layout = viewType == HEADER_VIEW ? mHeaderLayout : mFooterLayout;
            if (layout.getParent() != null) ((ViewGroup) layout.getParent()).removeView(layout);
            return createBaseViewHolder(layout);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.setAdapter(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Unlike the library, which subtracts the header row as the click listener above does,
            // this passes on the adapter position, so with a header the first data row arrives as
            // 1 rather than 0.
            int position = holder.getBindingAdapterPosition();
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiTypeDelegate != null ? mMultiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Builds the holder class named as K by the subclass, or a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                Type raw = a instanceof ParameterizedType ? ((ParameterizedType) a).getRawType() : a;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw) && raw != BaseViewHolder.class) {
                    try {
                        // Unlike the library, which also builds non-static inner holder classes
                        // with the adapter as outer instance and falls back to a plain
                        // BaseViewHolder when construction fails, this tries only a constructor
                        // taking a View, and a failure throws IllegalStateException.
                        Constructor<?> k = ((Class<?>) raw).getDeclaredConstructor(View.class);
                        k.setAccessible(true);
                        return (K) k.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + raw, e);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW) return;
        position -= getHeaderLayoutCount();
        convert(holder, mData.get(position));
        // the last row shown asks for the next page, one request at a time, until the end is reached
        if (position == mData.size() - 1 && mLoadMoreListener != null && mLoadMoreEnable && !mLoading && !mLoadMoreEnd) {
            mLoading = true;
            holder.itemView.post(mLoadMoreListener::onLoadMoreRequested);
        }
    }

    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoading, mLoadMoreEnd, mLoadMoreEnable = true;

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        // Unlike the library, which redraws the whole list when the added rows are all of the data
        // (so a shown empty view is replaced), this notifies only the inserted range, even when
        // the count was the single empty-view row.
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(getHeaderLayoutCount() + position);
        notifyItemRangeChanged(getHeaderLayoutCount() + position, mData.size() - position);
        if (mData.isEmpty()) notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    /**
     * Unlike the library, which shows a failure row and waits for a tap to retry, clearing the
     * flag here lets the next bind of the last data row request the page again at once.
     */
    public void loadMoreFail() {
        mLoading = false;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface UpFetchListener {
        void onUpFetch();
    }
}
