/*
 * Static click throttle keyed by view id, one second per id.
 */
package uyl.cn.kyddrive.utils;

import android.util.SparseArray;

/**
 * 防重复点击
 */
public class AntiShake {

    private static final long INTERVAL = 1000;
    /**
     * Shared by all callers for the whole process. Entries are never removed.
     */
    private static final SparseArray<Long> lastClickTimes = new SparseArray<>();

    /**
     * 同一控件 1 秒内再次点击返回 true(忽略这次点击)
     */
    public static boolean check(int id) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(id);
        // Uses the wall clock, so a clock change can shorten or extend the window. A rejected
        // click does not refresh the stored time.
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        lastClickTimes.put(id, now);
        return false;
    }
}
