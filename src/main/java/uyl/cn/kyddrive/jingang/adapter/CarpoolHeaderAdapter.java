/*
 * Binds each carpool member into an item_sfc_header_member2 row: the avatar is loaded with Glide,
 * the name is set, and a status label's look depends on getIs_fride(). The status label is
 * registered as a child click target, so taps on it reach whatever item-child click listener the
 * host sets on this BaseQuickAdapter.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.order.bean.OrderDetailData;

import java.util.List;

import uyl.cn.kyddrive.R;

/*拼单操作头像的适配器*/
public class CarpoolHeaderAdapter extends BaseQuickAdapter<OrderDetailData.UserListBean, BaseViewHolder> {
    public CarpoolHeaderAdapter(List<OrderDetailData.UserListBean> data) {
        super(R.layout.item_sfc_header_member2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailData.UserListBean item) {
        QMUIRadiusImageView qivItemPushHead = helper.getView(R.id.qivItemPushHead);
        ImageView ivItemPushUser = helper.getView(R.id.ivItemPushUser);
        // A failed avatar load shows ic_default_head instead of leaving the view empty.
        Glide.with(mContext).load(item.getHeadimg())
                .apply(new RequestOptions().error(R.drawable.ic_default_head))
                .into(qivItemPushHead);
        helper.setText(R.id.tvName, item.getName());
        TextView tvStatus = helper.getView(R.id.tvStatus);

        // Both branches set the icon visibility, text, background and color because recycled
        // holders keep the previous row's state. A value of 0 shows the icon with green text and
        // no background; any other value hides the icon and shows a red panel with white text.
        if (item.getIs_fride() == 0) {
            ivItemPushUser.setVisibility(View.VISIBLE);
            tvStatus.setText("已确认");
            tvStatus.setBackground(null);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            ivItemPushUser.setVisibility(View.GONE);
            tvStatus.setText("移出群组");
            tvStatus.setBackgroundResource(R.drawable.shape_red_panel_radius4);
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        helper.addOnClickListener(R.id.tvStatus);
    }
}
