/*
 * Shows the driver's payment collection history as a paged list with pull-to-refresh and
 * load-more. initView wires up the refresh layout, the adapter, an empty view and an end-of-list
 * footer, then fetches the first page. requestData posts the shared page counter and either
 * replaces or appends the adapter data. Each full page of ten advances the counter, and a short
 * page turns load-more off and shows the footer. Tapping a record whose type is not "1" opens the
 * chat for that order.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarel.base.BaseActivity;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.DialogObserver;
import com.bririra.order.utils.OrderUtils;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.CollectionRecordBean;
import uyl.cn.kyddrive.jingang.adapter.CollectionRecordAdapter;

public class CollectionRecordActivity extends BaseActivity {


    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CollectionRecordAdapter adapter;
    TextView footView;

    /**
     * Page number sent with each request, starting at 1. It is reset to 1 on refresh and advanced
     * only after a full page arrives.
     */
    int page=1;
    @Override
    public void initView() {
        setIvBack();
        setTvTitle("收款记录");
        refreshLayout=findViewById(R.id.smartRefresh);
        recyclerView=findViewById(R.id.lRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page before the request makes onNext replace the list instead of
                // appending to it.
                page=1;
                requestData();
            }
        });
        adapter =new CollectionRecordAdapter();
        adapter.bindToRecyclerView(recyclerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView textView = (TextView)emptyView.findViewById(R.id.tvEmpty);
        textView.setText("暂无收款记录");
        adapter.setEmptyView(emptyView);
        // The footer stays attached to the adapter, and onNext only toggles its visibility.
        footView = (TextView) LayoutInflater.from(this).inflate(R.layout.foot_rank, null);
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setText("——没有更多了——");
        adapter.addFooterView(footView);
        // The first load runs right away while page is still 1.
        requestData();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CollectionRecordBean item = this.adapter.getItem(position);
            // Type "1" records do nothing on tap. Other types jump to the chat using the record's
            // order id and channel.
            if (!item.getType().equals("1")) {
                OrderUtils.jumpTochat(this,item.getOrder_id(),item.getChannel());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_record;
    }

    void requestData(){

            // The limit of 10 must match the threshold of 10 in onNext, which treats any shorter
            // page as the last one.
            RxHttp.postForm("/driver/getPaymentHistory")
                    .add("page", page)
                    .add("limit", 10)
                    .asResponseList(CollectionRecordBean.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(new DialogObserver<List<CollectionRecordBean>>(this){

                        @Override
                        public void onNext(@NonNull List<CollectionRecordBean> list) {
                            // Page 1 replaces the data and later pages append to it.
                            if(page==1){
                                adapter.setNewData(list);
                            }else {
                                adapter.addData(list);
                            }
                            // Both finish calls are made because this one callback serves both
                            // refresh and load-more requests.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Example: 23 records arrive as pages of 10, 10 and 3. The first two
                            // pages advance page to 2 and then 3. The third disables load-more and
                            // shows the footer, since the adapter holds 23 items. If the very
                            // first page is empty, the footer stays hidden so only the empty view
                            // shows.
                            if(list.size()<10){
                                refreshLayout.setEnableLoadMore(false);
                                if(adapter.getData().size()==0){
                                    footView.setVisibility(View.GONE);
                                }else{
                                    footView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                footView.setVisibility(View.GONE);
                                page++;
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }

                       @Override
                       public void onError(ApiException e) {
                           // Both animations are ended on failure. page is left unchanged, so the
                           // next load-more asks for the same page again.
                           super.onError(e);
                           refreshLayout.finishRefresh();
                           refreshLayout.finishLoadMore();
                       }
                   });

    }

}
