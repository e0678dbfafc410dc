/*
 * Binds coupons for a selectable list. A CheckBox mirrors each item's isCheck flag, and the status
 * picks between the unused panel and a used/expired panel with its own background. Unlike the
 * plain coupon row, the type text goes to the first text view and the ad name to the second. No
 * child click target is registered here.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.CouponData;

/**
 * 优惠券
 */
public class CouponManageAdapter extends BaseAdapter<CouponData> {
    public CouponManageAdapter(int layout) {
        super(R.layout.item_coupon_manage);
    }

    @Override
    protected void convert(IViewHolder helper, CouponData item) {
        LinearLayout linItemCoupon0=helper.getView(R.id.linItemCoupon0);
        LinearLayout linItemCoupon1=helper.getView(R.id.linItemCoupon1);
        TextView tvItemCouponMoney=helper.getView(R.id.tvItemCouponMoney);
        TextView tvItemCouponType=helper.getView(R.id.tvItemCouponType);
        TextView tvItemCouponAd=helper.getView(R.id.tvItemCouponAd);
        TextView tvItemCouponTime=helper.getView(R.id.tvItemCouponTime);
        TextView tvItemCouponMoney1=helper.getView(R.id.tvItemCouponMoney1);
        TextView tvItemCouponType1=helper.getView(R.id.tvItemCouponType1);
        TextView tvItemCouponAd1=helper.getView(R.id.tvItemCouponAd1);
        TextView tvItemCouponTime1=helper.getView(R.id.tvItemCouponTime1);
        CheckBox cbItemCoupon=helper.getView(R.id.cbItemCoupon);

        // The checkbox is set in both branches because holders are recycled. It only reflects
        // isCheck; nothing here writes a tap back to the item.
        if (item.isCheck()){
            cbItemCoupon.setChecked(true);
        }else {
            cbItemCoupon.setChecked(false);
        }

        // Only statuses 1 to 3 are handled; other values leave the row as a previous binding set
        // it.
        switch (item.getStatus()){
            //未使用
            case 1:
                linItemCoupon0.setVisibility(View.VISIBLE);
                linItemCoupon1.setVisibility(View.GONE);
                tvItemCouponMoney.setText(""+item.getMinus_money());
                tvItemCouponType.setText(item.getTypes());
                tvItemCouponAd.setText(item.getAd_name());
                tvItemCouponTime.setText(""+item.getStart_time()+"至"+item.getEnd_time());

                break;

            //已使用
            case 2:
                linItemCoupon0.setVisibility(View.GONE);
                linItemCoupon1.setVisibility(View.VISIBLE);
                // The used and expired rows differ only in the background drawable on
                // linItemCoupon1: coupon_bg_ysy for used, coupon_bg_ygq for expired.
                linItemCoupon1.setBackgroundResource(R.drawable.coupon_bg_ysy);
                tvItemCouponMoney1.setText(""+item.getMinus_money());
                tvItemCouponType1.setText(item.getTypes());
                tvItemCouponAd1.setText(item.getAd_name());
                tvItemCouponTime1.setText(""+item.getStart_time()+"至"+item.getEnd_time());


                break;

            //已过期
            case 3:
                linItemCoupon0.setVisibility(View.GONE);
                linItemCoupon1.setVisibility(View.VISIBLE);
                linItemCoupon1.setBackgroundResource(R.drawable.coupon_bg_ygq);
                tvItemCouponMoney1.setText(""+item.getMinus_money());
                tvItemCouponType1.setText(item.getTypes());
                tvItemCouponAd1.setText(item.getAd_name());
                tvItemCouponTime1.setText(""+item.getStart_time()+"至"+item.getEnd_time());



                break;
        }
    }


}
