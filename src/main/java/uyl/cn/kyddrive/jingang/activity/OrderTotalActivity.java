/*
 * Shows the driver's orders in four tabs, each a ViewPager2 page backed by an
 * OrderTotalListFragment for the same list endpoint with a different status argument. initView
 * builds the adapter and links tab titles to pages through a TabLayoutMediator; initData does
 * nothing.
 */
package uyl.cn.kyddrive.jingang.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralrarel.base.BaseActivity;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.fragment.OrderTotalListFragment;

public class OrderTotalActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.noScrollViewPage)
    ViewPager2 viewPager2;

    /**
     * Tab titles; their count also sets the page count and the offscreen limit, and their order
     * decides the argument each page gets.
     */
    private String[] titles = {"进行中","待支付","已完成", "已取消"};

    private int page = 0;

    private TabLayoutMediator mediator;

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("闪电对话");
        setFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tablayout;
    }

    @Override
    public void initData() {

    }

    public void setFragment(){
        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // The position becomes a one-based string: the first tab gets "1", the fourth gets
                // "4".
                return new OrderTotalListFragment("/order/getOrderList",(position + 1) + "");
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        };
        //绑定ViewPager2和Adapter
        viewPager2.setAdapter(adapter);
        // page is only ever 0 here, so the first tab opens first.
        viewPager2.setCurrentItem(page);
        //设置预加载页面的个数
        viewPager2.setOffscreenPageLimit(titles.length);
        //联动TabLayout和ViewPager2
        mediator = new TabLayoutMediator(tabLayout, viewPager2,
                (tab, position) -> {
                    tab.setText(titles[position]);
                });
        // attach must come after setAdapter, since the mediator reads the adapter's page count to
        // create the tabs.
        mediator.attach();
    }
}
