/*
 * Fills each activity coupon row from a HuodongData: image, name, creation time, title,
 * introduction, ad name, validity range and the coupon value. isyuan decides whether the value is
 * shown as an amount or as a discount. The receive field decides the coupon's background and
 * button text. The button forwards a tap to the registered listener only when receive is 0, so the
 * host can claim that coupon by its position.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.HuodongData;
import uyl.cn.kyddrive.utils.DateUtil;

/**
 * //活动优惠券列表的适配器
 */

public class HuoDongAdapter extends BaseAdapter<HuodongData> {

    public HuoDongAdapter(Context context) {
        super(context);
    }
    /**
     * Gets claim taps from the receive button; when it is null, those taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        QMUIRadiusImageView qivItemHuodong = holder.getView(R.id.qivItemHuodong);
        LinearLayout linItemHuodongYhq = holder.getView(R.id.linItemHuodongYhq);
        TextView tvItemHuodongName = holder.getView(R.id.tvItemHuodongName);
        TextView tvItemHuodongCreate_time = holder.getView(R.id.tvItemHuodongCreate_time);
        TextView tvItemHuodongTitle = holder.getView(R.id.tvItemHuodongTitle);
        TextView tvItemHuodongIntroduction = holder.getView(R.id.tvItemHuodongIntroduction);
        TextView tvItemHuodongMinus_money = holder.getView(R.id.tvItemHuodongMinus_money);
        TextView tvItemHuodongTypes = holder.getView(R.id.tvItemHuodongTypes);
        TextView tvItemHuodongAd_name = holder.getView(R.id.tvItemHuodongAd_name);
        TextView tvItemHuodongTime = holder.getView(R.id.tvItemHuodongTime);
        TextView tvItemHuodongReceive = holder.getView(R.id.tvItemHuodongReceive);

        // If the image URL fails to load, Glide shows ic_defalut_aut in its place.
        Glide.with(mContext).load(mDataList.get(position).getImage())
                .apply(new RequestOptions().error(R.drawable.ic_defalut_aut))
                .into(qivItemHuodong);
        tvItemHuodongName.setText(mDataList.get(position).getName());
        // The creation time uses the pattern "yyyy-MM-dd   HH:mm", with three spaces between date
        // and time.
        tvItemHuodongCreate_time.setText(DateUtil.getDateToString(mDataList.get(position).getCreate_time(),"yyyy-MM-dd   HH:mm"));
        tvItemHuodongTitle.setText(mDataList.get(position).getTitle());
        tvItemHuodongIntroduction.setText(mDataList.get(position).getIntroduction());
        tvItemHuodongAd_name.setText(mDataList.get(position).getAd_name());
        tvItemHuodongTime.setText(DateUtil.getDateToString(mDataList.get(position).getStart_time(),"yyyy-MM-dd")+"至"+
                DateUtil.getDateToString(mDataList.get(position).getEnd_time(),"yyyy-MM-dd"));
        // isyuan == 1 shows minus_money as the value and puts "元" before the type text. Any other
        // value shows discount as the value and puts "折" before the type text. For example, isyuan
        // 1 with minus_money 10 displays "10" and "元" followed by the types string.
        if (mDataList.get(position).getIsyuan()==1){
            tvItemHuodongMinus_money.setText(String.valueOf(mDataList.get(position).getMinus_money()));
            tvItemHuodongTypes.setText("元"+mDataList.get(position).getTypes());
        }else{
            tvItemHuodongMinus_money.setText(mDataList.get(position).getDiscount());
            tvItemHuodongTypes.setText("折"+mDataList.get(position).getTypes());
        }
        // Read once and declared final so the click lambda below sees the state as it was at bind
        // time.
        final int receive= mDataList.get(position).getReceive();
        // Only receive == 1 gives the grey background and "已领取". Every other value, including 0,
        // gets the normal background and "立即领取".
        if (receive==1){
            linItemHuodongYhq.setBackgroundResource(R.drawable.yhq_grey);
            tvItemHuodongReceive.setText("已领取");
        }else{
            linItemHuodongYhq.setBackgroundResource(R.drawable.yhq);
            tvItemHuodongReceive.setText("立即领取");
        }

        // The tap reaches the listener only when receive was exactly 0 at bind time. A row with
        // any other receive value shows the button but ignores taps.
        tvItemHuodongReceive.setOnClickListener(v -> {
            if (receive==0) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_huodong;
    }
}
