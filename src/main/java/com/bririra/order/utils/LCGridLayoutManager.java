/*
 * A GridLayoutManager that passes its constructor arguments on unchanged and reports that it can't
 * scroll vertically, so vertical drags fall through to the scrolling parent.
 */
package com.bririra.order.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 位置纠错页的图片网格：放在滚动页面里，自身不滚动
 */
public class LCGridLayoutManager extends GridLayoutManager {

    public LCGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
