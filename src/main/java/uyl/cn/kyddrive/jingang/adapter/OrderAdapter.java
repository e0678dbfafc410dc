/*
 * Binds order history rows for the ralrarel BaseAdapter. Each row gets the first user's avatar, a
 * status label, time, addresses and a label made from the order's source, type and channel. Child
 * clicks are registered for the voice container and two call buttons. The voice icon animates
 * while the item is playing. The item's audio URL is turned into a preload proxy URL and stored
 * back on the item. Channel 4 orders change the row last, replacing the start address with a
 * masked passenger phone.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.commondata.utils.SafeTextUtils;
import com.bririra.ylmm.videopreload.VideoPreLoadModel;
import com.bririra.ylmm.videopreload.VideoProxyHelper;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.OrderListResultBean;
import uyl.cn.kyddrive.bean.UserListBean;
import uyl.cn.kyddrive.utils.AddressUtil;

/**
 * Desc : 订单管理（叫单记录）列表适配器
 */
public class OrderAdapter extends BaseAdapter<OrderListResultBean> {
    /**
     * Preload size handed to VideoPreLoadModel: 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    private static final int PRE_LOAD_SIZE = 5 * 1024 * 1024;
    private OnItemViewClickListener childViewClickListener;
    /**
     * One field for all rows. A playing row stores its drawable here, and binding a non-playing
     * row stops only the drawable held by that row's own voice icon.
     */
    private AnimationDrawable voicePlayAnimation = new AnimationDrawable();
    private int type1;

    /**
     * Passes item_wallet_mx to the base class as the row layout and keeps type1.
     */
    public OrderAdapter(int type, int type1) {
        super(R.layout.item_wallet_mx);
        this.type1 = type1;
    }

    @Override
    protected void convert(IViewHolder helper, OrderListResultBean item) {
        helper.getLayoutPosition();
        QMUIRadiusImageView qivItemMx = helper.getView(R.id.qivItemMx);
        TextView tvItemMxStatus = helper.getView(R.id.tvItemMxStatus);
        TextView tvItemMxNo = helper.getView(R.id.tvItemMxNo);
        TextView tvItemMxTime = helper.getView(R.id.tvItemMxTime);
        TextView tvItemMxAds0 = helper.getView(R.id.tvItemMxAds0);
        TextView tvItemMxAds1 = helper.getView(R.id.tvItemMxAds1);
        LinearLayout linItemMxTarget_ads = helper.getView(R.id.linItemMxTarget_ads);
        // Registers voice_container as a child click target. The avatar below is read from
        // getUser_list().get(0), so every item needs at least one user.
        helper.addOnClickListener(R.id.voice_container);
        //头像
        Glide.with(mContext).load(item.getUser_list().get(0).getHeadimg())
                .apply(new RequestOptions().error(R.drawable.order_img_default))
                .into(qivItemMx);
        //status_name
        if (TextUtils.equals(item.getStatus_name(), "违约金")) {
            // A status_name equal to "违约金" uses color_ffa422; every other status uses color_333.
            // The colour is set on each bind, so recycled rows do not keep it.
            tvItemMxStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffa422));
        } else {
            tvItemMxStatus.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
        // Status 10 shows "已线下支付" in place of status_name when payment is 0 or 3; any other
        // payment shows status_name.
        if (item.getStatus() == 10) {
            if (item.getPayment() == 0 || item.getPayment() == 3) {
                tvItemMxStatus.setText("已线下支付");
            } else {
                tvItemMxStatus.setText(item.getStatus_name());
            }
        } else {
            tvItemMxStatus.setText(item.getStatus_name());
        }
        //时间
        if (TextUtils.isEmpty(item.getCreate_time())) {
            // When create_time is empty, receive_time is shown instead.
            tvItemMxTime.setText(item.getReceive_time());
        } else {
            tvItemMxTime.setText(item.getCreate_time());
        }

        // Both addresses go through AddressUtil.getQuString with "起：" and "止：" prefixes. An empty
        // target address hides its whole row.
        tvItemMxAds0.setText("起：" + AddressUtil.getQuString(item.getPlace_address()));
        tvItemMxAds1.setText("止：" + AddressUtil.getQuString(item.getTarget_address()));
        if (TextUtils.isEmpty(item.getTarget_address())) {
            linItemMxTarget_ads.setVisibility(View.GONE);
        } else {
            linItemMxTarget_ads.setVisibility(View.VISIBLE);
        }
        View ivCall = helper.getView(R.id.ivCall);
        View ivItemMxRight = helper.getView(R.id.ivItemMxRight);
        ImageView ivItemOrderVoice = helper.getView(R.id.ivItemOrderVoice);

        // These visibilities are set on every bind so that a recycled row does not keep another
        // order's state.
        ivCall.setVisibility(View.GONE);
        ivItemOrderVoice.setVisibility(View.VISIBLE);
        ivItemMxRight.setVisibility(View.VISIBLE);

        helper.addOnClickListener(R.id.btCom95128, R.id.btn95128_cancel);
        // A playing item gets voice_play_transform, which is cast to AnimationDrawable and
        // started, so that resource must inflate to an animation list. Its drawable is then stored
        // in voicePlayAnimation.
        if (item.isPlaying()) {
            ivItemOrderVoice.setImageResource(R.drawable.voice_play_transform);
            voicePlayAnimation = (AnimationDrawable) ivItemOrderVoice.getDrawable();
            voicePlayAnimation.start();
        } else {
            // The row's current animation is stopped before the static icon replaces it.
            if (ivItemOrderVoice.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) ivItemOrderVoice.getDrawable()).stop();
            }
            ivItemOrderVoice.setImageResource(R.drawable.ic_yuyin_r2);
        }

        // jiequ_audio takes precedence over audio. The chosen URL is wrapped in a
        // VideoPreLoadModel and the proxy URL is stored on the item. If both are empty, the proxy
        // URL is left unchanged.
        if (!TextUtils.isEmpty(item.getJiequ_audio())) { //录音
            VideoPreLoadModel model = new VideoPreLoadModel(PRE_LOAD_SIZE, item.getJiequ_audio());
            item.setProxyUrl(VideoProxyHelper.getInstance().getProxyUrl(model));
        } else if (!TextUtils.isEmpty(item.getAudio())) {
            VideoPreLoadModel model = new VideoPreLoadModel(PRE_LOAD_SIZE, item.getAudio());
            item.setProxyUrl(VideoProxyHelper.getInstance().getProxyUrl(model));
        }


        // In-app orders (source 1) are labelled by type. Type 1 is labelled by channel, 3 or
        // otherwise. A type other than 1 to 3 sets no label, so the row keeps its previous text.
        if (item.getSource()==1) {//APP内单
            switch (item.getType()) {
                case 1:
                    if (item.getChannel() == 3) {
                        tvItemMxNo.setText("指定叫单-" + item.getOrder_id());
                    }else {
                        tvItemMxNo.setText("就近叫单-" + item.getOrder_id());
                    }
                    break;
                case 2:
                    tvItemMxNo.setText("代个驾-" + item.getOrder_id());
                    break;
                case 3:
                    tvItemMxNo.setText("拼个车-" + item.getOrder_id());
                    break;
            }
        } else {//电召
            // Phone-call orders get the "电召叫单-" label, which channel 4 then overwrites with
            // "模糊电召-".
            tvItemMxNo.setText("电召叫单-" + item.getOrder_id());
            if(item.getChannel()==4) tvItemMxNo.setText("模糊电召-" + item.getOrder_id());
        }
        // Channel 4 runs after the address code above, so it overrides it: the tip is shown, the
        // target row is hidden, and the start line becomes the masked passenger phone from
        // SafeTextUtils.safePhone.
        if (item.getChannel() == 4) {//模糊单
            helper.getView(R.id.tip_container).setVisibility(View.VISIBLE);
            linItemMxTarget_ads.setVisibility(View.GONE);
            tvItemMxAds0.setText("乘客电话：" + SafeTextUtils.safePhone(item.getPlace_phone()));
        } else {
            helper.getView(R.id.tip_container).setVisibility(View.GONE);
        }

    }

    /**
     * Stores the listener that receives a clicked child view and its position.
     */
    public void setOnItemChildViewClickListener(OnItemViewClickListener childViewClickListener) {
        this.childViewClickListener = childViewClickListener;
    }

    public interface OnItemViewClickListener {
        void onClick(View view, int position);
    }
}
