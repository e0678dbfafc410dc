/*
 * Gives every item the same 4dp inset on all four sides, so neighbouring items sit 8dp apart and
 * the list edge keeps 4dp; the pixel size is computed once per instance.
 */
package com.bririra.find.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 发现瀑布流的间距：每个 item 四周留 4dp
 */
public class FindLineDecoration extends RecyclerView.ItemDecoration {
    private final int space = SizeUtils.dp2px(4f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
