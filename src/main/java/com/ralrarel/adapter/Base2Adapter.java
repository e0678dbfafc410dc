/*
 * Extends BaseQuickAdapter so the list's empty-view slot can be switched between loading, empty
 * and error layouts. Each show method inflates its layout against the parent of getRecyclerView(),
 * cast to ViewGroup, and then installs it with setEmptyView. A refresh tap on the error layout is
 * passed to the OnReloadListener registered through setListener.
 */
package com.ralrarel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.R;

import java.util.List;

public abstract class Base2Adapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    /**
     * Checked for null at each click, so a refresh tap before setListener is called does nothing.
     */
    private OnReloadListener listener;
    public Base2Adapter(int layoutResId) {
        super(layoutResId);
    }

    public Base2Adapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void showEmptyView() {
        notifyDataSetChanged();
        View inflate = setDefaultEmptyView((ViewGroup) getRecyclerView().getParent());

        setEmptyView(inflate);
    }

    public void showErrorView() {
        notifyDataSetChanged();
        View inflate = setDefaultError((ViewGroup) getRecyclerView().getParent());
        // The handler reads the listener field when the click happens, so a listener set after
        // showErrorView still receives the reload.
        inflate.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onReload();
                }
            }
        });
        setEmptyView(inflate);
    }

    public void showLoading() {
        notifyDataSetChanged();

        View loadingView = setDefaultLoadingView((ViewGroup) getRecyclerView().getParent());
        setEmptyView(loadingView);

    }
    public void setListener(OnReloadListener listener){
        this.listener = listener;
    }
    private final View setDefaultError(ViewGroup viewGroup) {
        int layoutId = R.layout.layout_error;
        // With attachToRoot false, the parent only supplies layout params; the inflated view is
        // not added to it here.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }

    public View setDefaultEmptyView(ViewGroup viewGroup) {
        int layoutId = R.layout.layout_empty;
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }
    public View setDefaultLoadingView(ViewGroup viewGroup) {
        int layoutId = R.layout.layout_loading;
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }
    public interface OnReloadListener{
        void onReload();
    }
    /**
     * Returns the same RecyclerView whose parent the show methods inflate their layouts against.
     */
    public RecyclerView getReView(){
        return getRecyclerView();
    }
}
