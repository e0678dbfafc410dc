/*
 * Shows the driver's withdrawable balance and a paged withdrawal history with each record's state,
 * and submits withdrawals. getCashList posts the inherited page counter with a page size of 10. On
 * code 100 it stores the server's type and balance in mType and mMoney, may raise a large-balance
 * tip, and replaces or appends rows; on code 201 it offers a support contact. The click-throttled
 * withdraw button checks mMoney and then mType before calling getCashWechat, whose success shows a
 * dialog and reloads from page 1.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.CashListBean;
import uyl.cn.kyddrive.dialog.CashTipDialog;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.SimpleResponse;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.utils.DateUtil;

public class CashOutActivity extends BaseActivity {

    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.lRecyclerView)
    RecyclerView lRecyclerView;
    /**
     * Server-reported withdrawal mode; only the value 1 lets the withdraw button reach the WeChat
     * path.
     */
    private int mType = 0;
    /**
     * Starts at "0.00", so taps before the first successful load parse a number and get the
     * below-1 toast.
     */
    private String mMoney = "0.00";
    private CashAdapter mAdapter;
    private List<CashListBean.CashData> dataList = new ArrayList<>();

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("收益提现");
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CashAdapter(R.layout.item_cash_out);
        // No initial data is set here; the first getCashList reply fills the adapter.
        mAdapter.bindToRecyclerView(lRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_cashout);

        // Refresh restarts at page 1, while load-more requests the page that getCashList last
        // advanced to.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCashList();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCashList();
            }
        });

        // Only the first click in any 2-second window passes, later taps in that window are
        // dropped, and the subscription follows this activity's lifecycle on the main thread.
        RxView.clicks(findViewById(R.id.tvCashAll)).throttleFirst(2, TimeUnit.SECONDS).as(RxLife.asOnMain(this)).subscribe(o -> {
            // The balance is checked first: for example, "0.99" stops here with the below-1 toast
            // whatever mType is.
            if (Float.parseFloat(mMoney) < 1) {
                ToastUtils.showToast("当前金额小于1元,不可提现");
                return;
            }
            if (mType == 1) {
                // Removes any fragment tagged SelectCashMethodDialog before going on, so it does
                // not stay behind the prompt or the request.
                Fragment dialog = getSupportFragmentManager().findFragmentByTag("SelectCashMethodDialog");
                if (dialog != null) {
                    getSupportFragmentManager().beginTransaction().remove(dialog).commit();
                }
                // An unbound WeChat account gets a prompt leading to AccountBangdingActivity; a
                // bound one goes straight to the request, with no confirm dialog.
                if (!getDriverInfo().isBingdingWechat()) {
                    IAlertDialog dialog2 = new IAlertDialog(CashOutActivity.this, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER);
                    dialog2.setTitle("提示");
                    dialog2.setMsg("您暂未绑定微信账户，请前往绑定后在进行提现吧～");
                    dialog2.setPositiveMsg("去绑定");
                    dialog2.setNegativeMsg("取消");
                    dialog2.setPositiveOnClickListener((dialog1, which) -> goToActivity(AccountBangdingActivity.class));
                    dialog2.show();
                } else {
                    getCashWechat();
                }
            } else {
                // Any mType other than 1 only shows the once-a-day message.
                ToastUtils.showToast("一天只可以提现1次哦！");
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        getCashList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    //获取提现数据
    private void getCashList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(10));
        postData(Constants.Driver_WithEcord, map, new DialogCallback<ResponseBean<CashListBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<CashListBean>> response) {
                // The refresh spinner stops for every reply, but load-more is ended here only for
                // a null body or a non-100 code, because the success branch ends it itself.
                smartRefresh.finishRefresh();
                if (response.body() == null || response.body().code != 100) {
                    smartRefresh.finishLoadMore();
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    mType = response.body().data.getType();
                    mMoney = response.body().data.getMoney();
                    // Runs on each successful page load, including load-more pages, so a large
                    // balance raises the tip again.
                    showTipDialog();
                    tvMoney.setText(mMoney);
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        dataList.clear();
                    }
                    List<CashListBean.CashData> list = response.body().data.getList();
                    // A full page of 10 advances page, and a short or null page marks no more
                    // data. With 12 records, page 1 returns 10 and page becomes 2; page 2 returns
                    // 2 and loading stops.
                    if (list == null) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        // A null list still pushes dataList, so an emptied first page shows the
                        // empty view.
                        mAdapter.setNewData(dataList);
                        return;
                    } else if (list.size() < 10) {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        page++;
                        smartRefresh.finishLoadMore();
                    }
                    dataList.addAll(response.body().data.getList());
                    mAdapter.setNewData(dataList);
                } else if (response.body().code == 201) {
                    // Code 201 offers a support contact: the button dials the stored service
                    // phone, or opens a web page when that phone is empty.
                    IAlertDialog.showDialog(CashOutActivity.this, "提示", response.body().msg, "联系客服", "取消", (dialog1, which) -> {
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
                } else {
                    // Other codes only show the server message; mType and mMoney keep their last
                    // values.
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    //提现到微信
    private void getCashWechat() {
        // Checks the WeChat binding again before posting; an unbound account only gets a short
        // toast.
        if (!getDriverInfo().isBingdingWechat()) {
            com.blankj.utilcode.util.ToastUtils.showShort("未绑定微信账号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Posts an empty parameter map. Every reply with a body shows its message, and code 100
        // also shows the success dialog and reloads from page 1 so the balance updates.
        postData(Constants.Driver_WithEcord_Cash, map, new DialogCallback<SimpleResponse>(this) {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body() == null) {
                    return;
                }
                ToastUtils.showToast(response.body().msg);
                if (response.body().code == 100) {
                    openSuccessDialog();
                    page = 1;
                    getCashList();
                }
            }
        });
    }

    /**
     * Shows CashTipDialog through XPopup when the balance is at least 3500: "3500.00" shows it,
     * "3499.99" does not.
     */
    public void showTipDialog() {
        // A balance that cannot be parsed, such as null or a non-number, throws; the exception is
        // printed and no tip appears.
        try {
            if (Float.parseFloat(mMoney) >= 3500.0f) {
                CashTipDialog tipDialog = new CashTipDialog(this, mMoney);
                new XPopup.Builder(this).asCustom(tipDialog).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提现到支付宝
    private void getCashAlipay() {
        // Same flow as getCashWechat, but against the Alipay endpoint and without a binding check.
        Map<String, String> map = new HashMap<>();
        postData(Constants.Driver_WithEcord_AliPay, map, new DialogCallback<SimpleResponse>(this) {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body() == null) {
                    return;
                }
                ToastUtils.showToast(response.body().msg);
                if (response.body().code == 100) {
                    openSuccessDialog();
                    page = 1;
                    getCashList();
                }
            }
        });
    }


    /**
     * 提交成功弹窗
     */
    private void openSuccessDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // A transparent background leaves only the layout's own shape visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = View.inflate(this, R.layout.dialog_cash_success, null);
        alertDialog.setView(view);
        alertDialog.show();
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        // Width is 95% of the display width measured through the activity's window manager and is
        // applied after show(); for example, 1080 px gives 1026 px.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layoutParams.width = (int) (metrics.widthPixels * 0.95);
        layoutParams.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Binds each CashListBean.CashData to the item_cash_out row fixed in the super call.
     */
    public class CashAdapter extends BaseAdapter<CashListBean.CashData> {

        public CashAdapter(int layoutRes) {
            super(R.layout.item_cash_out);
        }

        /**
         * pay_type 1 labels the row as WeChat and any other value as Alipay; type then sets the
         * amount and state, and DateUtil formats create_time as year-month-day hour:minute.
         */
        @Override
        protected void convert(IViewHolder holder, CashListBean.CashData item) {
            ((TextView) holder.getView(R.id.tvContent)).setText(item.getPay_type() == 1 ? "微信收益提现" : "支付宝收益提现");
            TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
            TextView tvState = (TextView) holder.getView(R.id.tvState);
            // Type 1 (arrived) and type 2 (under review) show the amount with a minus sign in
            // green, with the state in green or orange. Type 3 (rejected) drops the minus and
            // shows both in red. Any other type leaves the text and colour of both views unchanged
            // in this call.
            switch (item.getType()) {
                case 1:
                    tvMoney.setText("-¥" + item.getMoney());
                    tvMoney.setTextColor(getResources().getColor(R.color.color_89b929));
                    tvState.setText("已到账");
                    tvState.setTextColor(getResources().getColor(R.color.color_89b929));
                    break;
                case 2:
                    tvMoney.setText("-¥" + item.getMoney());
                    tvMoney.setTextColor(getResources().getColor(R.color.color_89b929));
                    tvState.setText("审核中");
                    tvState.setTextColor(getResources().getColor(R.color.color_ffad00));
                    break;
                case 3:
                    tvMoney.setText("¥" + item.getMoney());
                    tvMoney.setTextColor(getResources().getColor(R.color.color_ff6565));
                    tvState.setText("已驳回");
                    tvState.setTextColor(getResources().getColor(R.color.color_ff6565));
                    break;
            }
            ((TextView) holder.getView(R.id.tvTime)).setText(String.format("提现时间：%s", DateUtil.getDateToString(item.getCreate_time(),"yyyy-MM-dd HH:mm")));
        }

    }
}
