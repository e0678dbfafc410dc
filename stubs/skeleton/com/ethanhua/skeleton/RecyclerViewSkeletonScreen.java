// Stand-in for Skeleton (com.ethanhua.skeleton.RecyclerViewSkeletonScreen): gives the RecyclerView an
// adapter of placeholder rows (the loaded layout), and its real adapter back on hide().
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows ten blank placeholder rows in the RecyclerView at once, and hide() puts the given adapter
 * back; unlike the library, which shimmers the rows by default, these rows stay static.
 */
public class RecyclerViewSkeletonScreen {
    private static final int ROWS = 10;
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        final int layoutResId = builder.layoutResId;
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return ROWS;
            }
        });
    }

    public void hide() {
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter actualAdapter;
        private int layoutResId;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            actualAdapter = adapter;
            return this;
        }

        public Builder load(int skeletonLayoutResId) {
            layoutResId = skeletonLayoutResId;
            return this;
        }

        /** The shimmer colour; the stand-in draws no shimmer. */
        public Builder color(int colorResId) {
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            return new RecyclerViewSkeletonScreen(this);
        }
    }
}
