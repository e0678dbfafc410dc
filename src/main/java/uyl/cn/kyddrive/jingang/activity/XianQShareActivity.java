/*
 * Lets the user post text about a carpool order passed in the "order" extra. initData fills a
 * summary card from the order or hides the card, and the publish button sends the aid, the order
 * id and the trimmed text to XianQuan_Share. A response code of 100 closes the screen; any other
 * code shows the server's message.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.Constants;
import com.bririra.order.bean.OrderDetailData;

import java.util.HashMap;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

/**
@Deprecated：废弃功能
 */
@Deprecated
public class XianQShareActivity extends BaseActivity {

    @BindView(R.id.etPublish)
    EditText etPublish;
    @BindView(R.id.clCarpool)
    ConstraintLayout clCarpool;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Read from the intent in initData; null when the screen was started without an order.
     */
    OrderDetailData orderInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xianq_share;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("身份认证");
    }

    @Override
    public void initData() {
        orderInfo = (OrderDetailData) getIntent().getSerializableExtra("order");
        if(orderInfo!=null){
            clCarpool.setVisibility(View.VISIBLE);
            // The number still needed is 4 minus count minus the number of users plus 1. For count
            // "1" and two users that is 4-1-2+1=2. Integer.valueOf throws if count is not a
            // number.
            tvTitle.setText("还差"+(4-Integer.valueOf(orderInfo.getCount())-orderInfo.getUser_list().size()+1)+"人发车，尽快加入吧~");
            tvAddress.setText(orderInfo.getPlace_address()+"-"+orderInfo.getTarget_address());
            tvTime.setText(orderInfo.getSchedule_time());
            tvPrice.setText(orderInfo.getOrder_price()+"元/人");
        }else{
            clCarpool.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.butPublish)
    public void onClick() {
        String con=etPublish.getText().toString().trim();
        // Uses orderInfo set from the "order" extra in initData; nothing is sent without it. The trimmed text
        // is sent even when empty.
        if(orderInfo==null){
            return;
        }
        shareCarpool(getAid(),orderInfo.getOrder_id(),con);
    }


    /**
     * 我要顺路分享
     */
    private void shareCarpool(String aid,String order_id,String con) {
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("order_id", order_id);
        params.put("content", con);
        postData(Constants.XianQuan_Share, params, new DialogCallback<ResponseBean>(XianQShareActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // A null body is ignored and no message is shown.
                if (response.body() == null) return;
                if (response.body().code == 100) {
                   finish();
                } else {
                    showMessage(response.body().msg);
                }
            }
        });
    }
}
