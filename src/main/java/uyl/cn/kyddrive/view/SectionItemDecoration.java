/*
 * Draws a group header bar above the first row of each group in a RecyclerView and pins the
 * current group's header at the top. getItemOffsets reserves the header height above each first
 * row, and onDraw paints headers into that gap beneath the items. onDrawOver paints the pinned
 * header for the top child over everything. All decisions read getSection from the list by adapter
 * position, so the list must stay in step with the adapter.
 */
package uyl.cn.kyddrive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 分组标题：每组第一行上方画出组名(getSection)，列表顶部的组名悬停。
 * 持有列表本身，列表只能原地增删，不能换成新对象。
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private final List<? extends Section> data;
    /**
     * Header height is 30dp and the text inset is 15dp, both turned into pixels with the screen
     * density.
     */
    private final int height;
    private final int paddingLeft;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionItemDecoration(Context context, List<? extends Section> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (30 * density);
        paddingLeft = (int) (15 * density);
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(13 * density);
    }

    private String sectionAt(int position) {
        // Out-of-range positions, including the -1 that getChildAdapterPosition gives for a
        // removed view, return null and count as no group.
        return position >= 0 && position < data.size() ? data.get(position).getSection() : null;
    }

    private boolean isFirstOfSection(int position) {
        String section = sectionAt(position);
        // Rows with an empty or null name never start a group. For names A, A, B, headers go above
        // positions 0 and 2.
        return !TextUtils.isEmpty(section) && (position == 0 || !section.equals(sectionAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only first rows get the gap. Other rows keep the zero offsets RecyclerView passes in.
        if (isFirstOfSection(parent.getChildAdapterPosition(view))) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfSection(position)) {
                // Fills the reserved gap, from height pixels above the child's top down to its
                // top.
                drawSection(c, parent, child.getTop() - height, sectionAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is taken as the top row. Its group name is pinned even when that row is
        // mid-group.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String section = sectionAt(position);
        if (TextUtils.isEmpty(section)) {
            return;
        }
        // 下一组的标题把悬停的标题顶上去
        int top = 0;
        // If the next row starts a new group and the top row's bottom is within one header height,
        // the pinned header is pushed up. With height 90 and bottom 40, top is -50, so the header
        // ends at 40, where the next header begins.
        if (isFirstOfSection(position + 1) && first.getBottom() < height) {
            top = first.getBottom() - height;
        }
        drawSection(c, parent, top, section);
    }

    private void drawSection(Canvas c, RecyclerView parent, int top, String section) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically; fm.top is negative. With height 90, fm.top -40 and
        // fm.bottom 10, the baseline sits 60 below top.
        float baseline = top + (height - fm.bottom - fm.top) / 2f;
        c.drawText(section, parent.getPaddingLeft() + paddingLeft, baseline, textPaint);
    }

    /**
     * 分组的数据，getSection 为组名
     */
    public interface Section {
        String getSection();
    }
}
