/*
 * Binds TouTBean entries into item_find cards showing the title, formatted creation time, view
 * count, image, comment and like counts, and a like icon chosen from the item's ulike flag. The
 * like and comment areas both forward taps to the one OnItemClickListener set through
 * setOnItemClickListener. Each tap passes the tapped view and the bound position, so the listener
 * tells the two actions apart by the view.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.TouTBean;
import uyl.cn.kyddrive.utils.DateUtil;

public class TouTAdapter extends BaseAdapter<TouTBean> {


    public TouTAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        QMUIRadiusImageView qivItemFind = (QMUIRadiusImageView) holder.getView(R.id.qivItemFind);
        ImageView ivItemFindZan = (ImageView) holder.getView(R.id.ivItemFindZan);
        TextView tvItemFindTitle = (TextView) holder.getView(R.id.tvItemFindTitle);
        TextView tvItemFindTime = (TextView) holder.getView(R.id.tvItemFindTime);
        TextView tvItemFindSee = (TextView) holder.getView(R.id.tvItemFindSee);
        TextView tvItemFindComment = (TextView) holder.getView(R.id.tvItemFindComment);
        TextView tvItemFindZan = (TextView) holder.getView(R.id.tvItemFindZan);
        LinearLayout linItemFindComment = (LinearLayout) holder.getView(R.id.linItemFindComment);
        LinearLayout linItemFindZan = (LinearLayout) holder.getView(R.id.linItemFindZan);


        tvItemFindTitle.setText(mDataList.get(position).getName());
        tvItemFindTime.setText(DateUtil.getDateToString(mDataList.get(position).getCreate_time(), "yyyy-MM-dd   HH:mm"));
        tvItemFindSee.setText("浏览" + mDataList.get(position).getLook() + "次");
        // Glide loads the image asynchronously into the radius view and shows ic_defalut_aut if
        // the load fails.
        Glide.with(mContext).load(mDataList.get(position).getImages()).apply(new RequestOptions().error(R.drawable.ic_defalut_aut)).into(qivItemFind);
        // The counts are concatenated with an empty string because setText given a bare int treats
        // it as a string resource ID.
        tvItemFindComment.setText(mDataList.get(position).getComment() + "");
        tvItemFindZan.setText(mDataList.get(position).getLike_num() + "");
        // A ulike of 1 shows the filled icon and any other value, including 0, shows the plain
        // one. Because both branches set an icon, a reused row does not keep the previous item's
        // state.
        if (mDataList.get(position).getUlike() == 1) {
            ivItemFindZan.setImageResource(R.drawable.ic_gooded);
        } else {
            ivItemFindZan.setImageResource(R.drawable.ic_good);

        }
        // The lambda captures position at bind time, while the listener null check runs at tap
        // time, so a listener set after binding still receives taps.
        linItemFindZan.setOnClickListener(v -> {
if (onItemClickListener != null){
    onItemClickListener.onItemClick(v,position);

}
        });
        linItemFindComment.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(v,position);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
