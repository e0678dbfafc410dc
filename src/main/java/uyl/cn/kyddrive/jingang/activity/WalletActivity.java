/*
 * Shows the wallet screen as a ViewPager2 holding a single page, the WalletMxFragment, with its
 * tab bar hidden. initView reads the starting page from the "page" extra and then builds the
 * adapter, selects that page and attaches a TabLayoutMediator that links the hidden tabs to the
 * pager. The page-change callbacks have empty bodies.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralrarel.base.BaseActivity;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.fragment.WalletMxFragment;
import uyl.cn.kyddrive.jingang.fragment.WalletYhqFragment;

public class WalletActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.noScrollViewPage)
    ViewPager2 viewPager2;

    /**
     * Only its length is used, as the offscreen page limit, which gives 1.
     */
    private String[] titles = {"明细"};
    private TabLayoutMediator mediator;
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.tablayout;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("我的钱包");

        // Defaults to 1 when the extra is missing; with a single page, ViewPager2 clamps
        // setCurrentItem to index 0.
        page = getIntent().getIntExtra("page",1);
        tabLayout.setVisibility(View.GONE);
        setFragment();
    }

    @Override
    public void initData() {

    }

    public void setFragment(){
        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(),getLifecycle()) {

            @Override
            public Fragment createFragment(int position) {
                // Position 0 gives WalletMxFragment and any other position gives
                // WalletYhqFragment, but with getItemCount returning 1 only position 0 is
                // requested.
                if(position == 0){
                   return new WalletMxFragment(WalletActivity.this);
                }else{
                   return new WalletYhqFragment(WalletActivity.this);
                }
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        viewPager2.setAdapter(adapter);
        viewPager2.setCurrentItem(page);
        viewPager2.setOffscreenPageLimit(titles.length);

        //设置涟漪颜色
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.green20)));
        // The mediator creates one tab per adapter item; this strategy leaves each tab's text
        // unset.
        mediator = new TabLayoutMediator(tabLayout,viewPager2,new TabLayoutMediator.TabConfigurationStrategy(){

            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
            }
        });
        mediator.attach();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
