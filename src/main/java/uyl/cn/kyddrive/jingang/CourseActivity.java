/*
 * Hosts a two-tab course screen that swaps a main course fragment and a "mine" fragment inside
 * content_layout. initView builds both fragments once and shows the main one. Each tab click
 * restyles both tab icons and labels, retitles the bar and calls switchContent. switchContent
 * keeps both fragments alive by hiding the old one and adding or showing the new one, and
 * fragment_current records which one is visible.
 */
package uyl.cn.kyddrive.jingang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.base.BaseActivity;

import uyl.cn.kyddrive.R;

public class CourseActivity extends BaseActivity {

    @BindView(R.id.main_image_view)
    ImageView ivMain;
    @BindView(R.id.main_text_view)
    TextView tvMain;
    @BindView(R.id.mine_image_view)
    ImageView ivMine;
    @BindView(R.id.mine_text_view)
    TextView tvMine;

    Fragment fragment_main;
    Fragment fragment_mine;

    /**
     * Starts as null, so the first switchContent call always goes ahead. After that it is the
     * fragment currently shown, and switchContent compares against it.
     */
    Fragment fragment_current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("课程学习");
        fragment_main = new CourseMainFragment();
        fragment_mine = new CourseMineFragment();
        // Passing null as the outgoing fragment means nothing is hidden. fragment_main is not
        // added yet, so it is added to content_layout.
        switchContent(null, fragment_main);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.main_layout_view, R.id.mine_layout_view})
    public void onClick(View v) {
        // Each branch gives its own tab the selected icon and green text, gives the other tab the
        // unselected icon and color_c0 text, then switches. Tapping the tab already shown still
        // restyles it, but switchContent does nothing.
        switch (v.getId()) {
            case R.id.main_layout_view:
                ivMain.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_kcxx1));
                tvMain.setTextColor(getResources().getColor(R.color.color_green_text));
                ivMine.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_wdxx2));
                tvMine.setTextColor(getResources().getColor(R.color.color_c0));
                setTvTitle("课程学习");
                //切换fragment
                switchContent(fragment_mine, fragment_main);
                break;
            case R.id.mine_layout_view:
                ivMain.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_kcxx2));
                tvMain.setTextColor(getResources().getColor(R.color.color_c0));
                ivMine.setImageDrawable(getResources().getDrawable(R.drawable.tab_ic_wdxx1));
                tvMine.setTextColor(getResources().getColor(R.color.color_green_text));
                setTvTitle("我的学习");
                //切换fragment
                switchContent(fragment_main, fragment_mine);
                break;
        }
    }

    //切换fragment
    private void switchContent(Fragment fragment, Fragment fragment_current) {
        // The parameter shadows the field of the same name, so this.fragment_current is the
        // visible fragment and the bare name is the incoming one. When they match, no transaction
        // is made and the keyboard is left alone.
        if (this.fragment_current != fragment_current) {
            this.fragment_current = fragment_current;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The outgoing fragment is hidden only if it exists and is attached. This covers the
            // null passed on the first call.
            if (fragment != null && fragment.isAdded()) {
                transaction.hide(fragment);
            }
            // Adding happens only the first time a fragment is shown. Later switches use show, so
            // each fragment keeps its state instead of being recreated.
            if (!fragment_current.isAdded()) {//判断新的fragment是否已经被添加过
                transaction.add(R.id.content_layout, fragment_current);
            } else {
                transaction.show(fragment_current);
            }
            transaction.commit();
            //隐藏输入法
            hideKeyboard();
        }
    }
}
