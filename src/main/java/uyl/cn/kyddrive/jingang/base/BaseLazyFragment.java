/*
 * Turns the base class's one-shot loadData into loading driven by visibility. initData fires on
 * the first change to visible after the view exists. onFragmentVisibleChange fires on each real
 * change, whether the hint arrives before or after onViewCreated.
 */
package uyl.cn.kyddrive.jingang.base;

/**
 * ViewPager 里的懒加载 Fragment：第一次可见时才 initData，可见性变化时回调 onFragmentVisibleChange
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /** 分页列表的当前页 */
    protected int page = 1;
    private boolean isViewCreated = false;
    private boolean isFirstVisible = true;
    private boolean isVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    protected void loadData() {
        isViewCreated = true;
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isVisibleToUser = false;
        isFirstVisible = true;
    }

    /**
     * Repeated values are dropped, so a true hint set before the view existed and applied again by
     * loadData fires only once. Once onDestroyView resets the flags, the next view loads again.
     */
    private void dispatchVisible(boolean visible) {
        if (isVisibleToUser == visible) {
            return;
        }
        isVisibleToUser = visible;
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            initData();
        }
        onFragmentVisibleChange(visible);
    }

    /**
     * 对用户可见或不可见时调用
     */
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
    }
}
