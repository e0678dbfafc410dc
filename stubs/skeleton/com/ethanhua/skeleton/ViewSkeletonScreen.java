// Stand-in for Skeleton (com.ethanhua.skeleton.ViewSkeletonScreen): swaps a view for a placeholder
// layout in its parent, and back on hide(). No shimmer is drawn.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library, which shimmers the placeholder by default, this stub shows it static, so
 * shimmer() and duration() change nothing.
 */
public class ViewSkeletonScreen {
    private final View actualView;
    private final View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        ViewGroup parent = (ViewGroup) actualView.getParent();
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(builder.layoutResId, parent, false);
        int index = parent.indexOfChild(actualView);
        parent.removeView(actualView);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(skeletonView);
        parent.removeView(skeletonView);
        parent.addView(actualView, index, skeletonView.getLayoutParams());
    }

    public static class Builder {
        private final View view;
        private int layoutResId;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResId) {
            layoutResId = skeletonLayoutResId;
            return this;
        }

        /** The shimmer colour; the stand-in draws no shimmer. */
        public Builder color(int colorResId) {
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public ViewSkeletonScreen show() {
            return new ViewSkeletonScreen(this);
        }
    }
}
