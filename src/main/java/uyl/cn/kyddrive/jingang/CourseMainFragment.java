/*
 * Holds a first-page fragment and a search fragment as children inside content_layout. The first
 * page receives onSearch, which adds the search fragment on top. The search page receives
 * onCancel, which removes it again, so the first page stays added throughout. Hidden-state changes
 * on this fragment are passed to whichever children are currently added.
 */
package uyl.cn.kyddrive.jingang;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bririra.network.Utils.Logger;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.IAction;
import uyl.cn.kyddrive.jingang.base.BaseFragment;

/**
 * 课程学习
 */

public class CourseMainFragment extends BaseFragment {

    @BindView(R.id.content_layout)
    FrameLayout content_layout;

    CourseMainFragment_First fragment_first;
    CourseMainFragment_Search fragment_search;

    /**
     * The search fragment is added over the first page without hiding it. Adding a fragment that
     * is already added throws, so this must run only while search is closed.
     */
    IAction onSearch = () ->
            getChildFragmentManager().beginTransaction()
                    .add(R.id.content_layout, fragment_search)
                    .commit();

    IAction onCancel = () ->
            getChildFragmentManager().beginTransaction()
                    .remove(fragment_search)
                    .commit();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The lambdas read fragment_search when they run, not when they are defined, so it does
        // not matter that it is assigned on the next line. Both children exist before any action
        // can fire.
        fragment_first = CourseMainFragment_First.newInstance().setActionSearch(onSearch);
        fragment_search = CourseMainFragment_Search.newInstance().setActionCancel(onCancel);
        getChildFragmentManager().beginTransaction().add(R.id.content_layout, fragment_first).commit();
        Logger.e("BaseFragment", "CourseMainFragment_initView");
    }

    @Override
    public void initData() {
        Logger.e("BaseFragment", "CourseMainFragment_initData");

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("BaseFragment", "CourseMainFragment---onResume---");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i("BaseFragment", "CourseMainFragment---onHiddenChanged---" + hidden);
        // The isAdded checks keep the call from reaching a child that is not attached, such as the
        // search page while it is closed.
        if (fragment_first.isAdded()) fragment_first.onHiddenChanged(hidden);
        if (fragment_search.isAdded()) fragment_search.onHiddenChanged(hidden);
    }
}
