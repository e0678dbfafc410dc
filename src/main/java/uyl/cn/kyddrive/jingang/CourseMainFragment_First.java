/*
 * Shows a course list screen with a banner carousel on top and a paged list below, both filled
 * from one paged request to Constants.Course. getData posts the current pageNumber with page size
 * 10, and handleData then does the work: it builds the banner once, clears the list on page 1,
 * appends the rows, and advances pageNumber. Pull-to-refresh, onResume and the empty view's retry
 * button all go through getData, and refresh and resume first reset pageNumber to 1. mDataList is
 * the list the adapter holds, so item clicks and appends both act on it directly. The empty view
 * is switched between its no-data and error layouts by showEmpty and showError depending on how
 * the request ended.
 */
package uyl.cn.kyddrive.jingang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bririra.commondata.Constants;
import com.bririra.network.Utils.Logger;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.IAction;
import uyl.cn.kyddrive.jingang.base.BaseFragment;
import uyl.cn.kyddrive.jingang.bean.CourseMainBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.utils.CustomIndicator;

/**
 * 课程中心
 */
public class CourseMainFragment_First extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    CustomIndicator indicator;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private CourseListAdapter mAdapter;
    private IAction onClickSearch;
    /**
     * Banner image URLs. While this is empty, the next successful response sets up the banner;
     * after that, later responses leave the banner unchanged.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Page to request next. It starts at 1 and is advanced only after a full page of 10 rows
     * arrives.
     */
    private int pageNumber = 1;
    /**
     * The adapter is built on this same list, so clearing or appending here and then calling
     * notifyDataSetChanged is how the rows on screen change.
     */
    List<CourseMainBean.DataBean> mDataList = new ArrayList<>();

    public static CourseMainFragment_First newInstance() {

        return new CourseMainFragment_First();
    }

    /**
     * Returns this so it can be chained after newInstance(). The callback itself is never invoked
     * here; it only has to be non-null for a tap on the search bar to open the search screen.
     */
    public CourseMainFragment_First setActionSearch(IAction onClickSearch) {
        this.onClickSearch = onClickSearch;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_main_first;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the custom indicator in step with the banner by passing it the image count
                // and the newly selected position.
                indicator.onPageChanged(images.size(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more reuses pageNumber as handleData left it, which after a full page is
                // already the next page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1, so handleData clears the list before it adds the
                // new rows.
                pageNumber = 1;
                getData();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CourseListAdapter(mDataList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The position indexes mDataList directly, because the adapter shows exactly that list
            // and has no header.
            startActivity(new Intent(mActivity, CourseDetailActivity.class).putExtra("id", mDataList.get(position).getId()));
        });
        // Inflated with no parent. The adapter shows this view while the list is empty, and its
        // retry button asks again for whatever page pageNumber currently holds.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        view.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();

            }
        });
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the list, so the rows stay current after
        // returning from the detail or search screen.
        pageNumber = 1;
        getData();
        Logger.i("BaseFragment", "CourseMainFragment_First---onResume---");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i("BaseFragment", "CourseMainFragment_First---onHiddenChanged---" + hidden);
    }

    @Override
    public void initData() {

    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", pageNumber + "");
        map.put("pagesize", "10");
        // The name filter is always sent as an empty string, so this screen asks for the
        // unfiltered list.
        map.put("name", "");
        postData(Constants.Course, map, new DialogCallback<ResponseBean<CourseMainBean>>((BaseActivity) mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<CourseMainBean>> response) {
                // Both animations are stopped on any successful reply, because the same request
                // serves refresh, load-more and retry.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                // Only code 100 applies the data.
                if (response.body().code == 100) {
                    handleData(response.body().data);
                }
                // This runs for any non-null body, even when the code is not 100. It sets the
                // empty view to its no-data layout, which the user only sees if the list is empty.
                showEmpty();
            }

            @Override
            public void onError(Response<ResponseBean<CourseMainBean>> response) {
                super.onError(response);
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                // On a failed request the empty view switches to its error layout, and the list
                // keeps whatever rows it already had.
                showError();
            }
        });
    }

    private void handleData(CourseMainBean bean) {
        // The banner is built only on the first successful response, while images is still empty.
        if (null == images || images.size() <= 0) {
            images = bean.getBanner();
            BannerImageAdapter bannerAdapter = new BannerImageAdapter<String>(images) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Every banner image is loaded with 30-pixel rounded corners.
                    Glide.with(holder.imageView).load(data).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.imageView);
                }
            };

            banner.setAdapter(bannerAdapter);
            banner.start();
            // The indicator is reset to the first of the new images.
            indicator.onPageChanged(images.size(), 0);
            // With zero or one image there is nothing to page through, so the indicator is hidden.
            if (images.size() <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
        }
        List<CourseMainBean.DataBean> data = bean.getData();
        // The clear happens before the null check, so a page-1 reply without data still empties
        // the list.
        if (pageNumber == 1) {
            mDataList.clear();
        }
        // A reply without a data list ends paging and redraws whatever is left, which is an empty
        // list on page 1.
        if (data == null) {
            mRefresh.setEnableLoadMore(false);
            mAdapter.notifyDataSetChanged();
            return;
        }
        // A short page means the last page. For example, page 1 returns 10 rows, so pageNumber
        // becomes 2 and load-more stays on. Page 2 then returns 4 rows, so load-more turns off and
        // pageNumber stays at 2.
        if (data.size() < 10) {
            mRefresh.setEnableLoadMore(false);
        } else {
            pageNumber += 1;
            mRefresh.setEnableLoadMore(true);
        }
        mDataList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rlSearch)
    public void onClick(View view) {
        if (view.getId() == R.id.rlSearch) {
            // The search screen opens only when a search action was set through setActionSearch.
            if (onClickSearch != null) {
                startActivity(new Intent(getActivity(), CourseSearchActivity.class));
            }

        }
    }

    /**
     * Binds each course row: cover image, name, creation time and view count.
     */
    private class CourseListAdapter extends BaseQuickAdapter<CourseMainBean.DataBean, BaseViewHolder> {

        public CourseListAdapter(List<CourseMainBean.DataBean> data) {
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseMainBean.DataBean item) {
            QMUIRadiusImageView qivImage = helper.getView(R.id.qivImage);
            Glide.with(mContext).load(item.getImage()).apply(new RequestOptions()
                    .error(R.mipmap.default_img_shop)).into(qivImage);
            helper.setText(R.id.tvTitle, item.getName());
            helper.setText(R.id.tvTime, item.getCreate_time());
            // The count is shown followed by a fixed text suffix.
            helper.setText(R.id.tvNumber, item.getNum() + "次浏览");
            // The "new" badge is shown only when is_read is 0; any other value hides it.
            helper.setVisible(R.id.ivNew, item.getIs_read() == 0);
        }
    }

    /**
     * Shows the no-data layout in the empty view and hides the error layout. showError does the
     * opposite, so exactly one of the two is visible.
     */
    void showEmpty() {
        mAdapter.getEmptyView().findViewById(R.id.error_view).setVisibility(View.GONE);
        mAdapter.getEmptyView().findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
    }

    void showError() {
        mAdapter.getEmptyView().findViewById(R.id.error_view).setVisibility(View.VISIBLE);
        mAdapter.getEmptyView().findViewById(R.id.layout_no_data).setVisibility(View.GONE);
    }
}
