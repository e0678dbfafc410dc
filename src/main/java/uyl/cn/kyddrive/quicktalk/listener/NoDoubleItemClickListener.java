/*
 * Item click listener for BaseQuickAdapter that forwards a tap to onNoDoubleClick only when one
 * second has passed since the last forwarded tap.
 */
package uyl.cn.kyddrive.quicktalk.listener;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表条目防止连续点击：距上一次有效点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略
 */
public abstract class NoDoubleItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * A single timestamp per listener instance, so one listener set on an adapter throttles taps
     * across all positions, not per item.
     */
    private long lastClickTime = 0;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(adapter, view, position);
        }
    }

    public abstract void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position);
}
