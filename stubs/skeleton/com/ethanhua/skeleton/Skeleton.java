// Stand-in for Skeleton (com.ethanhua.skeleton.Skeleton): shows a placeholder layout in place of a
// view (ViewSkeletonScreen) or placeholder rows in a RecyclerView (RecyclerViewSkeletonScreen)
// until hide() puts the real content back.
package com.ethanhua.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {
    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
