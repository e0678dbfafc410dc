/*
 * Vertical picker wheel showing five rows of adapter text, with the selected item in the middle
 * row between two divider lines. Finger drags move every row by scrollOffset. On release the
 * offset is rounded to whole rows, added to currentItem and clamped, and the listener is called
 * only when that changes the selection. setAdapter and setCurrentItem change the selection without
 * calling the listener.
 */
package uyl.cn.kyddrive.jingang.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮：显示 5 行，中间一行为选中项，上下拖动后停在最近的一项并回调
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    /**
     * 拖动中相对当前项的偏移(像素)
     */
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public ArrayWheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        // Clamped to the adapter's range; with no items, min gives -1 and max lifts it to 0.
        this.currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is 2.2 times the text size. E.g. 16sp at scaledDensity 3 is 48 px text, giving
        // 105.6 px rows and a 528 px wheel, which resolveSize then fits to the parent's limits.
        int height = (int) (textPaint.getTextSize() * 2.2f * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        // Integer division 5/2 = 2, so the selected row is the third of five.
        float centerTop = h * (VISIBLE_ITEMS / 2);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
        for (int i = 0; i < count(); i++) {
            // Rows are placed relative to the selected item, so with h 100 the item after
            // currentItem starts at 300 plus any drag offset.
            float top = centerTop + (i - currentItem) * h + scrollOffset;
            if (top + h < 0 || top > getHeight()) {
                continue;
            }
            // The selected item is drawn dark only when no drag is in progress.
            textPaint.setColor(i == currentItem && scrollOffset == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // fm.top is negative, so this baseline centres the glyphs vertically inside the row.
            canvas.drawText(adapter.getItemText(i), getWidth() / 2f, top + (h - fm.bottom - fm.top) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up by 120 px with 100 px rows gives round(1.2) = 1, moving one item
                // forward.
                int moved = Math.round(-scrollOffset / itemHeight());
                // With no whole-row drag, an UP counts as a tap: at y 350 with 100 px rows the
                // tapped row is floor(3.5) - 2 = 1 below the middle. CANCEL never takes this path.
                if (moved == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // 点击上下的项直接选中
                    moved = (int) Math.floor(event.getY() / itemHeight()) - VISIBLE_ITEMS / 2;
                }
                // Clamping keeps a long drag, or a tap beyond the ends, on the first or last item.
                int selected = Math.max(0, Math.min(count() - 1, currentItem + moved));
                scrollOffset = 0;
                boolean changed = selected != currentItem;
                currentItem = selected;
                invalidate();
                if (changed && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
