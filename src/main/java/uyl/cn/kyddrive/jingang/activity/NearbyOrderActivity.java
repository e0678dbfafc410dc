/*
 * Lists waiting orders near the driver in a RecyclerView with pull-to-refresh. Every load goes
 * through getOrderList, which builds its filters from the selected tab and replaces the adapter's
 * data with the first page of results. A load is started at startup, on tab change, on
 * pull-to-refresh and by the drawer's confirm button. Row callbacks either open the order screen
 * through ARouter or flip a row's check flag locally.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.google.android.material.tabs.TabLayout;
import com.ralrarel.base.BaseActivity;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import butterknife.BindView;
import rxhttp.wrapper.param.RxHttp;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemOrderNewClickListener;
import uyl.cn.kyddrive.jingang.adapter.OrderNewAdapter;
import uyl.cn.kyddrive.jingang.bean.OrderNewData;

/**
 * 附近订单：本区域等待接单的订单，按类型分页签；抢单进入抢单页。右侧抽屉筛选订单类型。
 */
public class NearbyOrderActivity extends BaseActivity {

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recyclerView)
    RecyclerView lRecyclerView;
    @BindView(R.id.linSlidingRight)
    LinearLayout linSliding;
    @BindView(R.id.rvSlidingOrderNew)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.type_container)
    LinearLayout type_container;
    @BindView(R.id.start_container)
    LinearLayout start_container;
    @BindView(R.id.start_container2)
    View start_container2;
    @BindView(R.id.rv_choose_area)
    RecyclerView areaRecyclerView;
    @BindView(R.id.rv_choose_time)
    RecyclerView timeRecyclerView;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_choose_start)
    TextView tvChooseStart;
    @BindView(R.id.dir_time_imageView)
    ImageView imgChooseTime;
    @BindView(R.id.dir_start_imageView)
    ImageView imgChooseStart;

    /** 页签：全部、就近叫单（type 1）、电召叫单（channel 2） */
    private final String[] titles = {"全部", "就近叫单", "电召叫单"};
    /**
     * Created in initView before any load starts; the tab and refresh listeners both reach it
     * through getOrderList.
     */
    private OrderNewAdapter mAdapter;

    @Override
    public int getBaseLayout() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_order;
    }

    @Override
    public void initView() {
        // Tab order matters: getOrderList maps positions 1 and 2 to specific filters, so
        // reordering titles changes the request each tab sends.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The listener is attached after the tabs are added. TabLayout's automatic selection of
        // the first added tab therefore starts no load, and the explicit getOrderList call at the
        // end of initView does it instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getOrderList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderNewAdapter(this, (AnimationDrawable) getResources().getDrawable(R.drawable.voice_play_transform));
        lRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemOrderNewClickListener(new OnItemOrderNewClickListener() {
            @Override
            public void onItemQiang(View view, int position) {
                // 抢单走新订单弹窗，与推送来的订单一样
                ARouter.getInstance().build("/app/OrderConstantlyActivity")
                        .withString("order_id", mAdapter.getItem(position).getOrder_id())
                        .withBoolean("ignoreTips", true)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }

            @Override
            public void onItemVoice(View view, int position) {
                OrderNewData item = mAdapter.getItem(position);
                // Only the local flag changes and nothing is sent to the server; notifyItemChanged
                // rebinds just this row.
                item.setCheck(!item.isCheck());
                mAdapter.notifyItemChanged(position);
            }
        });
        // Pull-to-refresh reloads with the current tab's filters; the spinner is stopped in onNext
        // or onError.
        smartRefresh.setOnRefreshListener(refreshLayout -> getOrderList());
        getOrderList();
    }

    public void onClick(View v) {
        // Handles the back button, the drawer opener and the two drawer buttons; any other id
        // falls through with no effect.
        switch (v.getId()) {
            case R.id.ivOrderNewBack:
                finish();
                break;
            case R.id.tvOrderNewSliding:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.butSlidingOrderNew0:
                // selectTab fires onTabSelected, and so a reload, only when tab 0 is not already
                // selected; otherwise nothing is fetched.
                tabLayout.selectTab(tabLayout.getTabAt(0));
                break;
            case R.id.butSlidingOrderNew1:
                drawerLayout.closeDrawer(Gravity.END);
                // Closes the drawer, then reloads with the filters of the tab that is still
                // selected.
                getOrderList();
                break;
        }
    }

    private void getOrderList() {
        // Example: tab 0 sends an empty type and channel 1,2,3,4; tab 1 sends type 1 and channel
        // 1,2,3,4; tab 2 sends an empty type and channel 2.
        int tab = tabLayout.getSelectedTabPosition();
        // Asks only for page 1 with 10 items and empty distance bounds, so at most ten orders are
        // shown per load.
        RxHttp.postForm("order/getNewOrderList")
                .add("starting_distance", "")
                .add("end_distance", "")
                .add("page", "1")
                .add("pagesize", "10")
                .add("aid", UserUtils.getUserData().getAid() + "")
                .add("type", tab == 1 ? "1" : "")
                .add("channel", tab == 2 ? "2" : "1,2,3,4")
                .asResponseList(OrderNewData.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new SilentObserver<List<OrderNewData>>() {
                    @Override
                    public void onNext(List<OrderNewData> list) {
                        // Called in both onNext and onError, so the spinner stops whether or not
                        // the request succeeds.
                        smartRefresh.finishRefresh();
                        // Replaces the whole list, so check flags set on earlier rows are lost
                        // with the old items.
                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        smartRefresh.finishRefresh();
                        showMessage(e.getMessage());
                    }
                });
    }
}
