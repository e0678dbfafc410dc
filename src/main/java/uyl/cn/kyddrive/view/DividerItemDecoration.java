/*
 * Gives every RecyclerView row a right margin equal to the dp15 dimension resource, with no offset
 * on the other sides.
 */
package uyl.cn.kyddrive.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uyl.cn.kyddrive.R;

/**
 * recyclerview divide
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    public DividerItemDecoration(Context context) {
        this.mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The dimension resource is in pixels and is truncated to an int; the base call above
        // leaves the other sides at zero.
        outRect.right = (int) mContext.getResources().getDimension(R.dimen.dp15);
    }
}
