/*
 * Renders a coupon row in one of two panels chosen by status. Unused coupons get a panel with an
 * expandable QR code; used and expired coupons share a second panel with a label. Each binding
 * registers linItemCouponUse as a child click target so the host can react to taps. The expanded
 * state is read from the item's isShow flag, so changing that flag and rebinding the row opens or
 * closes the QR area.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.CouponData;

/**
 * 优惠券
 */
public class CouponAdapter extends BaseAdapter<CouponData> {
    public CouponAdapter(int layout) {
        super(R.layout.item_coupon);
    }
    @Override
    protected void convert(IViewHolder helper, CouponData item) {
        LinearLayout linItemCoupon0=helper.getView(R.id.linItemCoupon0);
        LinearLayout linItemCoupon1=helper.getView(R.id.linItemCoupon1);
        TextView tvItemCouponMoney=helper.getView(R.id.tvItemCouponMoney);
        TextView tvItemCouponType=helper.getView(R.id.tvItemCouponType);
        TextView tvItemCouponAd=helper.getView(R.id.tvItemCouponAd);
        TextView tvItemCouponTime=helper.getView(R.id.tvItemCouponTime);
        LinearLayout linItemCouponUse=helper.getView(R.id.linItemCouponUse);
        ImageView ivItemCoupon=helper.getView(R.id.ivItemCoupon);
        ImageView ivItemCouponQrcode=helper.getView(R.id.ivItemCouponQrcode);
        LinearLayout linItemCouponTop=helper.getView(R.id.linItemCouponTop);
        TextView tvItemCouponMoney1=helper.getView(R.id.tvItemCouponMoney1);
        TextView tvItemCouponType1=helper.getView(R.id.tvItemCouponType1);
        TextView tvItemCouponAd1=helper.getView(R.id.tvItemCouponAd1);
        TextView tvItemCouponTime1=helper.getView(R.id.tvItemCouponTime1);
        TextView tvItemCoupon1=helper.getView(R.id.tvItemCoupon1);

        helper.addOnClickListener(R.id.linItemCouponUse);


        // Only statuses 1, 2 and 3 are handled. Any other status matches no case, and the row
        // keeps the views an earlier binding left.
        switch (item.getStatus()){

            //未使用
            case 1:
                linItemCoupon0.setVisibility(View.VISIBLE);
                linItemCoupon1.setVisibility(View.GONE);
                tvItemCouponMoney.setText(""+item.getMinus_money());
                tvItemCouponType.setText(item.getAd_name());
                tvItemCouponAd.setText(item.getTypes());
                // The time range is the start and end values joined by 至, shown without any
                // formatting.
                tvItemCouponTime.setText(""+item.getStart_time()+"至"+item.getEnd_time());

                Glide.with(mContext)
                        .load("http://"+item.getQrcode())
                        .apply(new RequestOptions().error(R.mipmap.default_image))
                        .into(ivItemCouponQrcode);

                // isShow drives both the arrow icon, which points up when open, and the QR
                // visibility, keeping the two in step.
                if (item.isShow()){
                    ivItemCoupon.setImageResource(R.drawable.ico_more_up);
                    ivItemCouponQrcode.setVisibility(View.VISIBLE);
                }else {
                    ivItemCoupon.setImageResource(R.drawable.ico_more_down);
                    ivItemCouponQrcode.setVisibility(View.GONE);
                }

                break;

                //已使用
            case 2:
                // The used and expired cases share linItemCoupon1 and the same top background.
                // They differ only in the label text set on tvItemCoupon1.
                linItemCoupon0.setVisibility(View.GONE);
                linItemCoupon1.setVisibility(View.VISIBLE);
                linItemCouponTop.setBackgroundResource(R.drawable.wallet_bg_coupon_ysy_top);
                tvItemCouponMoney1.setText(""+item.getMinus_money());
                tvItemCouponType1.setText(item.getAd_name());
                tvItemCouponAd1.setText(item.getTypes());
                tvItemCouponTime1.setText(""+item.getStart_time()+"至"+item.getEnd_time());
                tvItemCoupon1.setText("已使用");



                break;

            //已过期
            case 3:
                linItemCoupon0.setVisibility(View.GONE);
                linItemCoupon1.setVisibility(View.VISIBLE);
                linItemCouponTop.setBackgroundResource(R.drawable.wallet_bg_coupon_ysy_top);
                tvItemCouponMoney1.setText(""+item.getMinus_money());
                tvItemCouponType1.setText(item.getAd_name());
                tvItemCouponAd1.setText(item.getTypes());
                tvItemCouponTime1.setText(""+item.getStart_time()+"至"+item.getEnd_time());
                tvItemCoupon1.setText("已过期");
                break;
        }



    }


}
