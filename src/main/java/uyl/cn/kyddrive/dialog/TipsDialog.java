/*
 * Shows a dialog whose window is placed next to an anchor view, at a fixed point, or by gravity
 * flags around the anchor. Builder-style setters record the content view, the anchor's screen
 * location and size, the offsets and the mode; nothing is placed until onCreate, so they must be
 * called before the dialog is first shown. onCreate measures the content, then one placement
 * routine pins the window to the top-left and writes x and y into its layout params, subtracting
 * the status bar height from anchor-based y values.
 */
package uyl.cn.kyddrive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bririra.network.Utils.Logger;

import uyl.cn.kyddrive.R;

/**
 * 自定义的提示框,有三种方式控制提示框的位置:点、方位、gravity
 */
public class TipsDialog extends Dialog {
    private View mContentView;

    private Rect mAnchorRect;
    private Point mPoint;
    private int[] mAnchorViewLocation;

    private int mOffsetX;
    private int mOffsetY;
    /**
     * Read once at construction; it is -1 when the lookup in getStatusHeight fails, which then
     * shifts anchor-based positions down by one pixel.
     */
    private int mStatusBarHeight;

    /**
     * gravity, 支持LEFT， TOP， RIGHT， BOTTOM， TipGravity内可见
     */
    private int mGravity;
    /**
     * position 默认控制，支持左上右下
     */
    private Position mPosition;


    public TipsDialog(Context context) {
        super(context, R.style.tips_dialog);
        mPosition = Position.NONE;
        mGravity = TipGravity.RIGHT;
        mAnchorViewLocation = new int[2];
        mStatusBarHeight = getStatusHeight(getContext());
        Logger.i("TipsDialog", "TipsDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContentView != null) {
            setContentView(mContentView);
        }
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the measured size is the
        // content's preferred size, which the placement routines use to centre and offset the
        // window.
        mContentView.measure(0, 0);
        Logger.i("宽高", mContentView.getMeasuredWidth() + "  " + mContentView.getMeasuredHeight());
        // With the default Position.NONE and no point the gravity flags are used. A point is used
        // whenever one is set. Otherwise the anchor Position is used.
        if (mPosition == Position.NONE && mPoint == null) {
            dialogGravity();
        } else if (mPoint != null) {
            dialogPoint();
        } else {
            dialogPosition();
        }
        Logger.i("TipsDialog", "onCreate");

    }

    public TipsDialog setAnchorView(View v) {
        Logger.i("TipsDialog", "setAnchorView");
        // Uses the anchor's measured size and current screen location, so the anchor should
        // already be laid out; if it moves after this call the stored location goes stale.
        mAnchorRect = new Rect(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.getLocationOnScreen(mAnchorViewLocation);
        return this;
    }

    public TipsDialog addContentView(View view) {
        mContentView = view;
        if (view != null) {
            // Any tap on the content closes the tip.
            mContentView.setOnClickListener(v -> { dismiss(); });
        }
        return this;
    }

    public TipsDialog setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    /**
     * Takes TipGravity bit flags, which can be combined with |, for example TOP | RIGHT.
     */
    public TipsDialog setGravity(int priority) {
        mGravity = priority;
        return this;
    }

    public TipsDialog setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    public TipsDialog setPoint(Point point) {
        mPoint = point;
        return this;
    }

    public TipsDialog setTransParentBackground() {
        if (getWindow() == null) {
            return this;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    public TipsDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null) {
            // A null listener is ignored, so any listener set earlier stays in place.
            super.setOnDismissListener(listener);
        }
        return this;
    }

    public enum Position {
        NONE, LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * Does nothing without an anchor; the window then keeps its default placement.
     */
    private void dialogPosition() {
        if (mAnchorRect == null) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Top-left gravity makes params.x and params.y absolute offsets from the screen's top-left
        // corner.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();

        switch (mPosition) {
            case BOTTOM:
            case TOP:
                //在锚点的水平方向居中
                params.x = mAnchorViewLocation[0] + mAnchorRect.width() / 2 -
                        mContentView.getMeasuredWidth() / 2 + mOffsetX;
                if (mPosition == Position.BOTTOM) {
                    // Example for BOTTOM with the anchor at (100, 500) sized 200x80, content
                    // 120x60, status bar 50 and zero offsets: x = 100 + 100 - 60 = 140 and y = 500
                    // + 80 - 50 = 530.
                    params.y = mAnchorViewLocation[1] + mAnchorRect.height() + mOffsetY - mStatusBarHeight;
                } else {
                    params.y = mAnchorViewLocation[1] - mContentView.getMeasuredHeight() + mOffsetY - mStatusBarHeight;
                }
                break;
            case LEFT:
            case RIGHT:
                params.y = mAnchorViewLocation[1] + mOffsetY + mAnchorRect.height() / 2 -
                        mContentView.getMeasuredHeight() / 2 - mStatusBarHeight;
                if (mPosition == Position.RIGHT) {
                    params.x = mAnchorViewLocation[0] + mAnchorRect.width() + mOffsetX;
                } else {
                    params.x = mAnchorViewLocation[0] - mContentView.getMeasuredWidth() + mOffsetX;
                }
                break;
            default:
                break;
        }
        mContentView.invalidate();
        window.setAttributes(params);
    }

    /**
     * Each constant is a distinct bit, so one horizontal flag and one vertical flag can be
     * combined in mGravity.
     */
    public class TipGravity {
        public static final int LEFT = 1;
        public static final int RIGHT = 1 << 1;
        public static final int TOP = 1 << 2;
        public static final int BOTTOM = 1 << 3;
    }

    /**
     * Like dialogPosition it needs an anchor, even though it is chosen whenever no Position and no
     * point are set.
     */
    private void dialogGravity() {
        if (mAnchorRect == null) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();

        //leftAlign
        if ((mGravity & TipGravity.LEFT) == TipGravity.LEFT) {
            params.x = mAnchorViewLocation[0] + mOffsetX - mContentView.getMeasuredWidth();
        } else if ((mGravity & TipGravity.RIGHT) == TipGravity.RIGHT) {
            params.x = mAnchorViewLocation[0] + mOffsetX + mAnchorRect.width();
        } else {
            params.x = mAnchorViewLocation[0] + mOffsetX + mAnchorRect.width() / 2 - mContentView.getMeasuredWidth() / 2;
        }

        //topAlign
        if ((mGravity & TipGravity.TOP) == TipGravity.TOP) {
            params.y = mAnchorViewLocation[1] + mOffsetY - mStatusBarHeight - mContentView.getMeasuredHeight();
        } else if ((mGravity & TipGravity.BOTTOM) == TipGravity.BOTTOM) {
            params.y = mAnchorViewLocation[1] + mOffsetY - mStatusBarHeight + mAnchorRect.height();
        } else {
            params.y = mAnchorViewLocation[1] + mOffsetY - mStatusBarHeight + mAnchorRect.height() / 2 -
                    mContentView.getMeasuredHeight() / 2;
        }
        Logger.i("dialog_position", params.x + "  " + params.y);
        window.setAttributes(params);
    }

    private void dialogPoint() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        // The point is used as given, with no offsets and no status bar adjustment, and no anchor
        // is needed.
        params.x = mPoint.x;
        params.y = mPoint.y;
        Logger.i("dialog_position", params.x + "  " + params.y);

        window.setAttributes(params);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection; any
            // exception falls through to the -1 result.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            // The field value is a resource id, which is resolved here to a pixel size through the
            // application's resources.
            statusHeight = context.getApplicationContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

}
