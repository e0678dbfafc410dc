/*
 * Renders order rows into item_wallet_mx. Each row shows the first user's avatar, the type and
 * status names, the order id, the creation time as given, and the start address. The destination
 * row appears only when the destination has text.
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
import uyl.cn.kyddrive.jingang.bean.FlashTalkData;

/**
 * 流水
 */
public class FlashTalkAdapter extends BaseAdapter<FlashTalkData>{

    public FlashTalkAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        QMUIRadiusImageView qivItemMx=holder.getView(R.id.qivItemMx);
        TextView tvItemMxCar=holder.getView(R.id.tvItemMxCar);
        TextView tvItemMxStatus=holder.getView(R.id.tvItemMxStatus);
        TextView tvItemMxNo=holder.getView(R.id.tvItemMxNo);
        TextView tvItemMxTime=holder.getView(R.id.tvItemMxTime);
        TextView tvItemMxAds0=holder.getView(R.id.tvItemMxAds0);
        TextView tvItemMxAds1=holder.getView(R.id.tvItemMxAds1);
        LinearLayout linItemMxTarget_ads=holder.getView(R.id.linItemMxTarget_ads);

        // Reads user list index 0, so each item needs a non-empty user list or binding throws. The
        // same default head is shown while loading and on error.
        Glide.with(mContext)
                .load(mDataList.get(position).getUser_list().get(0).getHeadimg())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_talk_head_defalut)
                        .error(R.drawable.icon_talk_head_defalut))
                .into(qivItemMx);
        tvItemMxCar.setText(mDataList.get(position).getType_name());
        tvItemMxStatus.setText(mDataList.get(position).getStatus_name());
        tvItemMxNo.setText(mDataList.get(position).getOrder_id());
        tvItemMxTime.setText(mDataList.get(position).getCreate_time());
        tvItemMxAds0.setText(mDataList.get(position).getPlace_address());
        //如果目的地为空的话，不显示目的地
        if (TextUtils.isEmpty(mDataList.get(position).getTarget_address())){
            linItemMxTarget_ads.setVisibility(View.GONE);
        }else {
            linItemMxTarget_ads.setVisibility(View.VISIBLE);
            tvItemMxAds1.setText(mDataList.get(position).getTarget_address());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wallet_mx;
    }
}
