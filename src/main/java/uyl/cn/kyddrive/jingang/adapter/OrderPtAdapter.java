/*
 * Binds order-history rows into the item_wallet_mx layout. Each row shows an avatar loaded with
 * Glide, falling back to a default head, labels for the numeric type and status codes, the order
 * id, a time, and the start and destination addresses, all read from mDataList at the bound
 * position.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.OrderData;

public class OrderPtAdapter extends BaseAdapter<OrderData> {
    public OrderPtAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        QMUIRadiusImageView qivItemMx = (QMUIRadiusImageView) holder.getView(R.id.qivItemMx);
        TextView tvItemMxCar = (TextView) holder.getView(R.id.tvItemMxCar);
        TextView tvItemMxStatus = (TextView) holder.getView(R.id.tvItemMxStatus);
        TextView tvItemMxNo = (TextView) holder.getView(R.id.tvItemMxNo);
        TextView tvItemMxTime = (TextView) holder.getView(R.id.tvItemMxTime);
        TextView tvItemMxAds0 = (TextView) holder.getView(R.id.tvItemMxAds0);
        TextView tvItemMxAds1 = (TextView) holder.getView(R.id.tvItemMxAds1);
        LinearLayout linItemMxTarget_ads = (LinearLayout) holder.getView(R.id.linItemMxTarget_ads);

        // Glide shows ic_default_head when loading the head image fails.
        Glide.with(mContext).load(mDataList.get(position).getHeadimg()).apply(new RequestOptions().error(R.drawable.ic_default_head)).into(qivItemMx);
        // Type codes 1 to 5 each get a label; any other code sets no text on the view.
        switch (mDataList.get(position).getType()) {
            case 1:
                tvItemMxCar.setText("出租车");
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
                tvItemMxCar.setText("商超");
                break;
        }
        // Status codes 9 and 10 share the same completed label, and unlisted codes clear the text
        // so a recycled row keeps no old status.
        switch (mDataList.get(position).getStatus()) {
            case 1:
                tvItemMxStatus.setText("未抢单");
                break;
            case 2:
                tvItemMxStatus.setText("已取消");
                break;
            case 3:
                tvItemMxStatus.setText("已接单");
                break;
            case 7:
                tvItemMxStatus.setText("正在送货");
                break;
            case 9:
            case 10:
                tvItemMxStatus.setText("已完成");
                break;
            case 11:
                tvItemMxStatus.setText("已退款");
                break;
            default:
                tvItemMxStatus.setText("");
                break;
        }

        tvItemMxNo.setText(mDataList.get(position).getOrder_id());
        // The creation time is shown when present; otherwise the receive time is shown.
        if(TextUtils.isEmpty(mDataList.get(position).getCreate_time()))
        {
            tvItemMxTime.setText(mDataList.get(position).getReceive_time());
        }else{
            tvItemMxTime.setText(mDataList.get(position).getCreate_time());
        }


        tvItemMxAds0.setText(mDataList.get(position).getPlace_address());
        tvItemMxAds1.setText(mDataList.get(position).getTarget_address());
        // The destination row is collapsed when the target address is empty, and shown again
        // otherwise because views are recycled.
        if (TextUtils.isEmpty(mDataList.get(position).getTarget_address())) {
            linItemMxTarget_ads.setVisibility(View.GONE);
        } else {
            linItemMxTarget_ads.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wallet_mx;
    }
}
