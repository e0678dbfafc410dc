/*
 * Shows carpool members as avatars. Each row loads the member's head image, shows a user marker
 * when getIs_fride() is 0, and shows a delete badge when isCheck is set. Tapping the avatar passes
 * the row position to the listener from setOnItemClickListener; with no listener the tap does
 * nothing.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.order.bean.OrderDetailData;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;

//拼单用户列表
public class FreeDetailUserAdapter extends BaseAdapter<OrderDetailData.UserListBean> {

    public FreeDetailUserAdapter(Context context) {
        super(context);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        QMUIRadiusImageView qivItemPushHead=holder.getView(R.id.qivItemPushHead);
        QMUIRadiusImageView qivItemPushDel=holder.getView(R.id.qivItemPushDel);
        ImageView ivItemPushUser=holder.getView(R.id.ivItemPushUser);


        Glide.with(mContext)
                .load(mDataList.get(position).getHeadimg())
                .apply(new RequestOptions().error(R.drawable.ic_default_head))
                    .into(qivItemPushHead);

        // A value of 0 shows the marker; any other value hides it. Both branches set visibility
        // because holders are recycled.
        if (mDataList.get(position).getIs_fride()==0){
            ivItemPushUser.setVisibility(View.VISIBLE);
        }else {
            ivItemPushUser.setVisibility(View.GONE);
        }


        // The delete badge only follows isCheck, so the badge appears or disappears when that flag
        // changes and the row is rebound.
        if (mDataList.get(position).isCheck()){
            qivItemPushDel.setVisibility(View.VISIBLE);
        }else {
            qivItemPushDel.setVisibility(View.GONE);
        }

        qivItemPushHead.setOnClickListener((v)-> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_free_detail_user;
    }

}
