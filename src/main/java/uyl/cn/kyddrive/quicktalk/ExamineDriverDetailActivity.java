/*
 * Shows one pending driver's application and lets the reviewer approve or refuse it. initData
 * reads the list position, driver id and channel id from the launching Intent. If any of them is
 * negative, it closes the screen; otherwise it posts the ids to fetch the details that fill the
 * bound views. A button click posts the same ids with a review type. On a code-100 reply, the
 * activity returns result code 100 with the original position and the chosen type, so the list
 * that opened it can update that one row without reloading.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.commondata.Constants;

import java.util.HashMap;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.IntercomPendingReviewDriverDetailsBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

/**
 * @类名 ExamineDriverDetailActivity
 * @描述 待审核司机详情
 */
public class ExamineDriverDetailActivity extends BaseActivity {

    @BindView(R.id.qivImage)
    QMUIRadiusImageView qivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvChannel)
    TextView tvChannel;

    /**
     * Driver id taken from the Intent; it is -1 when the extra is missing, which initData treats
     * as invalid.
     */
    private int driver_id;
    private int channel_id;    //申请的频道id
    /**
     * Position of this driver in the calling list, sent back unchanged in the result Intent.
     */
    private int index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_driver_detail;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("详情");
    }

    @Override
    public void initData() {
        // All three extras default to -1, so any missing value fails the negative check below.
        index = getIntent().getIntExtra("index", -1);
        driver_id = getIntent().getIntExtra("driver_id", -1);
        channel_id = getIntent().getIntExtra("channel_id", -1);
        // A negative value ends the activity before any request is sent.
        if (index < 0 || driver_id < 0 | channel_id < 0) {
            ToastUtils.showToast("数据出问题了，请联系客服查看");
            finish();
            return;
        }
        getDriverDetails();
    }

    @OnClick({R.id.btnRefuse, R.id.btnAgree})
    public void onClick(View view) {
        // Refuse sends type 2 and agree sends type 1, the same values the list screen shows as
        // refused and passed.
        switch (view.getId()) {
            case R.id.btnRefuse:    //拒绝
                reviewDriver(driver_id, channel_id, 2);
                break;
            case R.id.btnAgree: //同意
                reviewDriver(driver_id, channel_id, 1);
                break;
        }
    }

    /**
     * 获取司机详情
     */
    private void getDriverDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("driver_id", "" + driver_id);
        params.put("channel_id", "" + channel_id);
        postData(Constants.Intercom_DriverDetails, params, new DialogCallback<ResponseBean<IntercomPendingReviewDriverDetailsBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<IntercomPendingReviewDriverDetailsBean>> response) {
                // A null body ends handling silently and leaves the views empty.
                if (response.body() == null) {
                    return;
                }
                // Code 100 is the success code in every request on these screens; any other code
                // shows the server message instead.
                if (response.body().code == 100) {
                    IntercomPendingReviewDriverDetailsBean data = response.body().data;
                    // If the image cannot be loaded, the default order image is shown.
                    Glide.with(ExamineDriverDetailActivity.this).load(data.getImage()).apply(new RequestOptions().error(R.drawable.order_img_default)).into(qivImage);
                    // Name and plate are joined, e.g. name "Li" and plate "A123" show as "Li -
                    // A123".
                    tvName.setText(data.getDriver_name() + " - " + data.getCar_number());
                    tvAddress.setText(data.getAddress());
                    tvReason.setText(data.getContent());
                    tvChannel.setText("*申请频道：" + data.getName());
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 审核司机请求
     *
     * @param driverId
     * @param channelId
     * @param type      审核类型  1通过 2拒绝
     */
    private void reviewDriver(int driverId, int channelId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driver_id", "" + driverId);
        params.put("channel_id", "" + channelId);
        // 1 approves and 2 refuses, as chosen in onClick.
        params.put("type", "" + type);
        postData(Constants.Intercom_ReviewDriver, params, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    ToastUtils.showToast(response.body().msg);
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    intent.putExtra("type", type);
                    // The list screen acts on index and type only when result code 100 arrives
                    // with its OPENDETAILS request code.
                    setResult(100, intent);
                    // The screen closes only after a successful review; on a failure code it stays
                    // open so the reviewer can try again.
                    finish();
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

}
