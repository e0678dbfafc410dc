/*
 * Shows a searchable, paged course list that queries the same Constants.Course endpoint as the
 * main course screen, adding the typed text as the name filter when there is any. The keyboard's
 * search key, pull-to-refresh and onResume reset pageNumber to 1 and call getSearchCourse;
 * load-more calls it with whatever page handleData has set. handleData clears the list on page 1,
 * appends the rows, and moves to the next page only after a full page of 10. The Cancel button
 * either closes CourseSearchActivity or, when the fragment sits in another activity, calls the
 * cancel callback.
 */
package uyl.cn.kyddrive.jingang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.IAction;
import uyl.cn.kyddrive.jingang.base.BaseFragment;
import uyl.cn.kyddrive.jingang.bean.CourseMainBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

/**
 * 课程中心搜索
 */
public class CourseMainFragment_Search extends BaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private CourseListAdapter mAdapter;
    /**
     * Next page to request. It is reset to 1 by a new search, a refresh or a resume, and advanced
     * only after a full page.
     */
    private int pageNumber = 1;
    /**
     * Called on Cancel only when the host activity is not CourseSearchActivity.
     */
    private IAction onClickCancel;
    /**
     * This is the adapter's backing list. Item clicks index into it, and handleData clears and
     * fills it.
     */
    List<CourseMainBean.DataBean> mDataList = new ArrayList<>();

    public static CourseMainFragment_Search newInstance() {
        return new CourseMainFragment_Search();
    }

    public CourseMainFragment_Search setActionCancel(IAction onClickCancel) {
        this.onClickCancel = onClickCancel;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_main_search;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a new search. Other editor actions pass
            // through untouched.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNumber = 1;
                getSearchCourse();

                getBaseActivity().hideKeyboard();
            }
            // Returning false leaves the event unconsumed, so the editor's default handling of the
            // action still runs.
            return false;
        });
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getSearchCourse();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                getSearchCourse();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CourseListAdapter(mDataList);
        // A transparent empty view with fixed text. It is set once here and never changed later.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_transparent, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText("暂无搜索结果");
        mAdapter.setEmptyView(emptyView);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            startActivity(new Intent(mActivity, CourseDetailActivity.class).putExtra("id", mDataList.get(position).getId()));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("BaseFragment", "CourseMainFragment_Search---onResume---");
        // Each resume runs page 1 again with whatever text is in the box, so an empty box lists
        // courses without a name filter.
        pageNumber = 1;
        getSearchCourse();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i("BaseFragment", "CourseMainFragment_Search---onHiddenChanged---" + hidden);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tvCancel})
    public void onClick(View view) {
        if (view.getId() == R.id.tvCancel) {
            // When the fragment is its own search screen, Cancel closes the activity. Otherwise it
            // tells the host through the callback and hides the keyboard.
            if (getActivity() instanceof CourseSearchActivity) {
                getActivity().finish();
            } else {
                if (onClickCancel != null) {
                    onClickCancel.callback();
                }

                getBaseActivity().hideKeyboard();
            }

        }
    }

    private void getSearchCourse() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", pageNumber + "");
        // The size must stay 10, because handleData treats any page shorter than 10 as the last
        // one.
        map.put("pagesize", "10");
        // The name filter is sent only when the box has text. With the box empty, the request has
        // no name parameter at all.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            map.put("name", etSearch.getText().toString());
        }
        postData(Constants.Course, map, new DialogCallback<ResponseBean<CourseMainBean>>((BaseActivity) mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<CourseMainBean>> response) {
                // Any answer stops the refresh and load-more animations; only code 100 applies results.
                // This screen never switches the empty view between states.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    handleData(response.body().data);
                }
            }
        });
    }

    private void handleData(CourseMainBean bean) {
        List<CourseMainBean.DataBean> data = bean.getData();
        // The clear happens before the null check, so a page-1 reply without data still empties
        // the list.
        if (pageNumber == 1) {
            mDataList.clear();
        }
        // A reply without a data list ends paging and redraws the remaining rows.
        if (data == null) {
            mRefresh.setEnableLoadMore(false);
            mAdapter.notifyDataSetChanged();
            return;
        }
        // For example, 10 rows on page 1 move pageNumber to 2 with load-more on. A following page
        // of 3 rows turns load-more off and leaves pageNumber at 2.
        if (data.size() < 10) {
            mRefresh.setEnableLoadMore(false);
        } else {
            pageNumber += 1;
            mRefresh.setEnableLoadMore(true);
        }
        mDataList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same row binding as the main course list: cover with a placeholder on error, name, time, a
     * view count with a fixed suffix, and a "new" badge when is_read is 0.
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
            helper.setText(R.id.tvNumber, item.getNum() + "次浏览");
            helper.setVisible(R.id.ivNew, item.getIs_read() == 0);
        }
    }
}
