/*
 * Shows the driver's withdrawable balance and a paged list of records, and runs a WeChat
 * withdrawal. initView wires the adapter and the pull-to-refresh and load-more listeners, and both
 * listeners call getCashList. getCashList posts the inherited page counter with a page size of 10.
 * On code 100 it stores the server's type and balance in mType and mMoney, shows the balance, and
 * replaces or appends rows. The tvCashAll click reads mType and mMoney, so its outcome depends on
 * the last successful list load; a confirmed withdrawal goes through getCash, which shows a
 * success dialog and reloads from page 1.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.CashCenterBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.SimpleResponse;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class CashCenterActivity extends BaseActivity {

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.lRecyclerView)
    RecyclerView lRecyclerView;
    /**
     * Backing list shared with mAdapter; getCashList clears it on page 1, appends later pages,
     * then hands it back to the adapter.
     */
    private List<CashCenterBean.CashData> dataList = new ArrayList<>();
    private CashAdapter mAdapter;
    /**
     * Withdrawal mode reported by the server; it stays 0 until the first successful list load, and
     * only the value 1 opens the withdrawal path in onClick.
     */
    private int mType;
    /**
     * Balance string from the server, shown in tvMoney; it is null until the first successful
     * load, and onClick treats that like an empty value.
     */
    private String mMoney;

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("提现中心");
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CashAdapter(R.layout.item_cash_center);
        mAdapter.setNewData(dataList);
        mAdapter.bindToRecyclerView(lRecyclerView);
        // Shown by the adapter whenever dataList has no rows.
        mAdapter.setEmptyView(R.layout.layout_empty_cashcenter);
        // Pull-to-refresh restarts at page 1, while load-more reuses the current page, which
        // getCashList has already advanced after a full page.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getCashList();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            getCashList();
        });
    }

    @Override
    public void initData() {
        // The first load always starts from page 1.
        page = 1;
        getCashList();
    }


    @OnClick({ R.id.tvCashAll })
    public void onClick(View view) {
        if (view.getId() == R.id.tvCashAll) {
            // With mType 1 the driver needs a bound WeChat account: if unbound, a prompt offers to
            // open AccountBangdingActivity; if bound, the confirm dialog opens.
            if (mType == 1) {
                if (!getDriverInfo().isBingdingWechat()) {
                    IAlertDialog dialog = new IAlertDialog(this, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER);
                    dialog.setTitle("提示");
                    dialog.setMsg("您暂未绑定微信账户，请前往绑定后在进行提现吧～");
                    dialog.setPositiveMsg("去绑定");
                    dialog.setNegativeMsg("取消");
                    dialog.setPositiveOnClickListener((dialog1, which) -> goToActivity(AccountBangdingActivity.class));
                    dialog.show();
                } else {
                    openCashDialog();
                }
            } else {
                // Any other mType only shows a toast. An empty or null mMoney, or a value below 1
                // such as "0.50", gets the below-1 message; isEmpty is checked first, so
                // Float.valueOf never sees an empty string. Every other balance gets the
                // once-a-day message.
                if (TextUtils.isEmpty(mMoney) || Float.valueOf(mMoney) < 1) {
                    ToastUtils.showToast("当前金额小于1元,不可提现");
                } else {
                    ToastUtils.showToast("一天只可以提现一次哦！");
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_center;
    }

    //获取提现数据
    private void getCashList() {
        // Posts page and a fixed pagesize of 10; the reply also carries the balance and type, so
        // every page load refreshes them.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(10));
        postData(Constants.Driver_CashCenter, map, new DialogCallback<ResponseBean<CashCenterBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<CashCenterBean>> response) {
                // Stops the refresh spinner before any check, so it ends even when the body is
                // null.
                smartRefresh.finishRefresh();
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    mType = response.body().data.getType();
                    mMoney = response.body().data.getMoney();
                    tvMoney.setText(mMoney);

                    // A first-page reply replaces the list and re-enables load-more, which a short
                    // earlier page may have turned off.
                    if (page == 1) {
                        smartRefresh.setEnableLoadMore(true);
                        dataList.clear();
                    }
                    List<CashCenterBean.CashData> list = response.body().data.getList();
                    // A full page of 10 advances page and keeps load-more on, while fewer rows or
                    // a null list ends paging. With 25 records, pages 1 and 2 return 10 each and
                    // page reaches 3; page 3 returns 5 and load-more is disabled.
                    if (list == null) {
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishLoadMore();
                        // A null list still pushes dataList to the adapter, so a cleared first
                        // page shows the empty view.
                        mAdapter.setNewData(dataList);
                        return;
                    } else if (list.size() < 10) {
                        smartRefresh.setEnableLoadMore(false);
                        smartRefresh.finishLoadMore();
                    } else {
                        page++;
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.finishLoadMore();
                    }
                    dataList.addAll(response.body().data.getList());
                    mAdapter.setNewData(dataList);
                } else {
                    // Non-100 replies end any load-more in progress and show the server message;
                    // the list and balance keep their previous values.
                    smartRefresh.finishLoadMore();
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    private void getCash() {
        Map<String, String> map = new HashMap<>();
        // The request carries no parameters; the amount is not sent from here.
        postData(Constants.Driver_CashCenter_Cash, map, new DialogCallback<SimpleResponse>(this) {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body() == null) {
                    return;
                }
                // The server message is shown for every reply that has a body, success or not.
                ToastUtils.showToast(response.body().msg);
                // On code 100 page is reset and the list reloaded, so the balance and records
                // reflect the withdrawal.
                if (response.body().code == 100) {
                    openSuccessDialog();
                    page = 1;
                    getCashList();
                } else if (response.body().code == 201) {

                    // Code 201 offers a support contact: the positive button dials the service
                    // phone from UserUtils, or opens a web page when no phone is stored.
                    IAlertDialog.showDialog(CashCenterActivity.this,"提示",response.body().msg,"联系客服","取消", (dialog1, which) -> {
                        //拨打电话
                        String service_phone = UserUtils.getUserData().getService_phone();
                        if (TextUtils.isEmpty(service_phone)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://online.example"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + service_phone));
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }


    private void openCashDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // A transparent window background lets only the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = View.inflate(this, R.layout.dialog_cash_wechat, null);
        dialog.setView(view);
        dialog.show();
        // Confirm sends the withdrawal request and closes the dialog at once; getCash's callback
        // handles the reply afterwards.
        view.findViewById(R.id.tvConfrim).setOnClickListener(view1 -> {
            getCash();
            dialog.dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // After show(), the width is set to 90% of the display width and the dialog is centered;
        // for example, 1080 px gives 972 px.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layoutParams.width = (int) (metrics.widthPixels * 0.9);
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * 提交成功弹窗
     */
    private void openSuccessDialog() {
        // Has only a close button; it is shown after a code-100 withdrawal reply.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = View.inflate(this, R.layout.dialog_cash_success, null);
        alertDialog.setView(view);
        alertDialog.show();
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        // Measures through the activity's window manager and sets the width to 95% of the display;
        // for example, 1080 px gives 1026 px.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layoutParams.width = (int) (metrics.widthPixels * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Binds each CashData to the item_cash_center row layout fixed in the super call.
     */
    public class CashAdapter extends BaseAdapter<CashCenterBean.CashData> {

        public CashAdapter(int layoutRes) {
            super(R.layout.item_cash_center);
        }

        @Override
        protected void convert(IViewHolder holder, CashCenterBean.CashData item) {
            // Loads the head image with the application context and shows the default head while
            // it loads; the money text gets a leading plus sign.
            Glide.with(getApplicationContext()).load(item.getHeadimg())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_head))
                    .into(((ImageView) holder.getView(R.id.qivHead)));
            ((TextView) holder.getView(R.id.tvTime)).setText(item.getCreate_time());
            ((TextView) holder.getView(R.id.tvMoney)).setText("+" + item.getMoney());
            ((TextView) holder.getView(R.id.tvName)).setText(item.getName());
        }

    }
}
