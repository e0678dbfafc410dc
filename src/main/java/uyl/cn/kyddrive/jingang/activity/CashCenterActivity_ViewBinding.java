/*
 * Connects CashCenterActivity to its layout. The constructor finds tvMoney, smartRefresh and
 * lRecyclerView under the given root, which defaults to the window's decor view, and fails if any
 * is missing or has the wrong type. It also routes tvCashAll clicks through a debouncing listener
 * to onClick. unbind releases all of these.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uyl.cn.kyddrive.R;

public class CashCenterActivity_ViewBinding implements Unbinder {
    private CashCenterActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View cashAllView;

    public CashCenterActivity_ViewBinding(CashCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashCenterActivity_ViewBinding(CashCenterActivity target, View view) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(view, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.lRecyclerView = Utils.findRequiredViewAsType(view, R.id.lRecyclerView, "field 'lRecyclerView'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.tvCashAll, "method 'onClick'");
        cashAllView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CashCenterActivity target = this.target;
        // A second unbind throws instead of repeating the clearing; target is nulled first so
        // later calls see it as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.smartRefresh = null;
        target.lRecyclerView = null;

        cashAllView.setOnClickListener(null);
        cashAllView = null;
    }
}
