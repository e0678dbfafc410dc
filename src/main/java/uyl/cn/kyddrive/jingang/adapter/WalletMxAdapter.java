/*
 * Binds WalletMxData records into item_wallet rows showing an avatar, a label derived from type
 * (and from channel for type 1), a payment status, an order number built from that label, the
 * creation time, and the start and optional target addresses. The status color is reset before the
 * status branch runs. The order number reads the label text back from tvItemMxCar, so the switch
 * must run before it.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.WalletMxData;
import uyl.cn.kyddrive.utils.AddressUtil;
import uyl.cn.kyddrive.utils.DateUtil;

public class WalletMxAdapter extends BaseAdapter<WalletMxData> {


    public WalletMxAdapter(int layoutId) {
        super(R.layout.item_wallet);

    }

    @Override
    protected void convert(IViewHolder holder, WalletMxData walletMxData) {

        QMUIRadiusImageView qivItemMx = holder.getView(R.id.qivItemMx);
        TextView tvItemMxCar = holder.getView(R.id.tvItemMxCar);
        TextView tvItemMxStatus = holder.getView(R.id.tvItemMxStatus);
        TextView tvItemMxNo = holder.getView(R.id.tvItemMxNo);
        TextView tvItemMxTime = holder.getView(R.id.tvItemMxTime);
        TextView tvItemMxAds0 = holder.getView(R.id.tvItemMxAds0);
        TextView tvItemMxAds1 = holder.getView(R.id.tvItemMxAds1);
        LinearLayout linItemMxTarget_ads = holder.getView(R.id.linItemMxTarget_ads);

        // If the avatar load fails, Glide shows order_img_default instead.
        Glide.with(mContext).load(walletMxData.getHeadimg()).apply(new RequestOptions().error(R.drawable.order_img_default)).into(qivItemMx);
        // Types 1 to 5 each map to a fixed label. Type 1 also splits on channel: channel 3 gives
        // "指定叫单" and any other channel gives "就近叫单".
        switch (walletMxData.getType()) {
            case 1:

                if (walletMxData.getChannel() == 3)
                    tvItemMxCar.setText("指定叫单");
                else tvItemMxCar.setText("就近叫单");

                break;
            case 2:
                tvItemMxCar.setText("代个驾");

                break;
            case 3:
                tvItemMxCar.setText("拼个车");

                break;
            case 4:
                tvItemMxCar.setText("跑腿");

                break;
            case 5:
                tvItemMxCar.setText("超市");

                break;


        }
        // The color is reset to the default on every bind because the earnig_type 4 branch below
        // switches to color_ffa422 and rows are reused.
        tvItemMxStatus.setTextColor(mContext.getResources().getColor(R.color.color_333));

        // Status 9 shows "待支付". Every other status shows "已支付" unless earnig_type is 4, which
        // overrides both the text and the color.
        if (walletMxData.getStatus() == 9){
            tvItemMxStatus.setText("待支付");
        }
        else {
            tvItemMxStatus.setText("已支付");

            if (walletMxData.getEarnig_type() == 4) {
                tvItemMxStatus.setText("违约金");
                tvItemMxStatus.setTextColor(mContext.getResources().getColor(R.color.color_ffa422));

            }

        }
        // This reuses the label set by the switch, so type 2 with order_id 105 gives "代个驾-105".
        tvItemMxNo.setText(tvItemMxCar.getText() + "-" + walletMxData.getOrder_id() );
        tvItemMxTime.setText(DateUtil.getDateToString(walletMxData.getCreate_time(), "yyyy-MM-dd HH:mm:ss"));
        tvItemMxAds0.setText(AddressUtil.getQuString(walletMxData.getPlace_address()));

        // The target row is hidden when the target address is null or empty and made visible
        // otherwise, since a reused row may have been hidden earlier.
        if (TextUtils.isEmpty(walletMxData.getTarget_address()))
            linItemMxTarget_ads.setVisibility(View.GONE);
        else {
            linItemMxTarget_ads.setVisibility(View.VISIBLE);
            tvItemMxAds1.setText(AddressUtil.getQuString(walletMxData.getTarget_address()));

        }
    }


}
