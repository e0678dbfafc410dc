/*
 * Adds skeleton-screen support and a coded error-view entry point to Base2Adapter, fixing
 * IViewHolder as the holder type for every subclass.
 */
package com.ralrarel.adapter;

import androidx.annotation.LayoutRes;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

/**
 * 列表适配器基类：子类实现 convert(IViewHolder, T)；空、错误、加载中的占位由 Base2Adapter 提供，
 * ListAdapter、PageAdapter 在此之上加载列表和分页。
 */
public abstract class BaseAdapter<T> extends Base2Adapter<T, IViewHolder> {

    /**
     * 骨架屏布局，大于 0 时首页加载不显示加载中占位
     */
    public int skeletonLayout = 0;
    /**
     * Null until showSkeleton has run; the returned screen is kept here so it can be hidden later.
     */
    public RecyclerViewSkeletonScreen skeletonScreen;

    public BaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setSkeletonLayout(@LayoutRes int layoutResId) {
        skeletonLayout = layoutResId;
    }

    /**
     * 绑定的列表先显示骨架屏，首页数据到了再隐藏(PageAdapter)
     */
    public void showSkeleton() {
        // Binds the skeleton to getRecyclerView(), so the adapter must already be attached to its
        // list, and this adapter is given as the one the skeleton stands in for.
        skeletonScreen = Skeleton.bind(getRecyclerView()).adapter(this).load(skeletonLayout).show();
    }

    /**
     * 请求失败的占位，点击重试调用 setListener 设置的监听
     */
    public void showErrorView(int code) {
        // The code is not used: every code shows the same error view.
        showErrorView();
    }
}
