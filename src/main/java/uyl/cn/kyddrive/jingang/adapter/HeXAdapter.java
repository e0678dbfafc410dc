/*
 * Fills each coupon redemption row from a DiscountData: avatar, name, use time, receive date,
 * amount, type, ad name and validity range. Timestamps go through DateUtil.getDateToString with a
 * fixed pattern per field. The rows have no click handling.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.DiscountData;
import uyl.cn.kyddrive.utils.DateUtil;

/**
 * //优惠券核销的适配器
 */

public class HeXAdapter extends BaseAdapter<DiscountData> {

    public HeXAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        QMUIRadiusImageView qivItemHex = holder.getView(R.id.qivItemHex);
        TextView tvItemHexName = holder.getView(R.id.tvItemHexName);
        TextView tvItemHexUsed_time = holder.getView(R.id.tvItemHexUsed_time);
        TextView tvItemHexReceive_time = holder.getView(R.id.tvItemHexReceive_time);
        TextView tvItemHexMoney = holder.getView(R.id.tvItemHexMoney);
        TextView tvItemHexType = holder.getView(R.id.tvItemHexType);
        TextView tvItemHexAd = holder.getView(R.id.tvItemHexAd);
        TextView tvItemHexTime = holder.getView(R.id.tvItemHexTime);


        // If the avatar URL fails to load, Glide shows ic_default_head in its place.
        Glide.with(mContext).load(mDataList.get(position).getHeadimg())
                .apply(new RequestOptions().error(R.drawable.ic_default_head))
                .into(qivItemHex);
        tvItemHexName.setText(mDataList.get(position).getName());
        // Only the time of day (HH:mm:ss) of the use time is shown; the date part is dropped.
        tvItemHexUsed_time.setText(DateUtil.getDateToString(mDataList.get(position).getUsed_time(),"HH:mm:ss"));
        // The receive date is shown as yyyy-MM-dd after the fixed label "领取时间", with no separator
        // between them.
        tvItemHexReceive_time.setText("领取时间"+ DateUtil.getDateToString(mDataList.get(position).getReceive_time(),"yyyy-MM-dd"));
        // Appending "" makes the amount a String before setText, so a number is shown as text and
        // is not looked up as a resource id.
        tvItemHexMoney.setText(mDataList.get(position).getMinus_money()+"");
        tvItemHexType.setText(mDataList.get(position).getTypes());
        tvItemHexAd.setText(mDataList.get(position).getAd_name());
        // The validity range is the start and end dates, each as yyyy-MM-dd, joined by "至", e.g.
        // "2020-01-01至2020-01-31".
        tvItemHexTime.setText(DateUtil.getDateToString(mDataList.get(position).getStart_time(),"yyyy-MM-dd")+"至"+
                DateUtil.getDateToString(mDataList.get(position).getEnd_time(),"yyyy-MM-dd"));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hex;
    }
}
