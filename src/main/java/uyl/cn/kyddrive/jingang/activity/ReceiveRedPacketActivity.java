/*
 * Shows the details of one red packet, passed in through the "red_packet" Serializable extra, on a
 * screen with an immersive status bar. The screen closes itself when the extra is missing, when
 * the back area is tapped, or when a LoginOutEvent is posted on the default EventBus. Views are
 * bound before initView reads them, and the EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ralrarel.utils.ScreenManagerUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.commondata.bean.event.LoginOutEvent;
import com.bririra.order.base.bean.RedPacketBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uyl.cn.kyddrive.R;

public class ReceiveRedPacketActivity extends AppCompatActivity {
    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.qivHead)
    QMUIRadiusImageView qivHead;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvFEE)
    TextView tvFEE;
    @BindView(R.id.textView8)
    TextView textView8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receive_red_packet);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // Registers this activity with the shared screen manager and records it as the current
        // one.
        ScreenManagerUtils.getInstance().addActivity(this);
        ScreenManagerUtils.setmCurrentActivity(this);
        // Binding must come before initView, which reads mViewStatus and the text views.
        ButterKnife.bind(this);
        initView();
        initData();
        // The isRegistered check stops a second register call, which EventBus would reject for the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initView() {
        // The placeholder view is sized to the status bar height so the content below starts under
        // the status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this));
        mViewStatus.setLayoutParams(params);

        RedPacketBean redPacketBean = (RedPacketBean) getIntent().getSerializableExtra("red_packet");
        if (redPacketBean != null) {
            tvTitle.setText(redPacketBean.getTitle());
            tvDesc.setText(redPacketBean.getPhone());
            tvMoney.setText(redPacketBean.getPrice());
            tvFEE.setText(redPacketBean.getFee());
            // A receive value of 3 replaces the fee text that was just set with the expiry and
            // refund notice, and hides textView8.
            if(redPacketBean.getReceive() == 3){
                tvFEE.setText("红包过期未领取，已退回原支付账户");
                textView8.setVisibility(View.GONE);
            }
        } else {
            // Without the extra there is nothing to display, so the screen closes at once.
            finish();
        }
    }

    public void initData() {

    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread whatever the method
     * name suggests.
     */
    @Subscribe
    public void onEventMainThread(LoginOutEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }

    }
}
