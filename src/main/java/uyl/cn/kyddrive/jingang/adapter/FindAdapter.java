/*
 * Binds discovery list entries: the title, time, view count, cover image, comment and like counts,
 * and a like icon that reflects whether the user has liked the entry. Tapping the like area calls
 * the listener set through setOnItemClickListener with the row position, leaving the like action
 * itself to the caller.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.view.View;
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
import uyl.cn.kyddrive.jingang.bean.JingDianBean;
import uyl.cn.kyddrive.utils.DateUtil;

/*发现列表item的适配器*/
public class FindAdapter extends BaseAdapter<JingDianBean.DataBean>  {


    public FindAdapter(Context context) {
        super(context);
    }

    /**
     * This listener is optional; when it is null, like taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    //发现点赞点击事件监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {

        QMUIRadiusImageView qivItemFind=holder.getView(R.id.qivItemFind);
        ImageView ivItemFindZan=holder.getView(R.id.ivItemFindZan);
        TextView tvItemFindTitle=holder.getView(R.id.tvItemFindTitle);
        TextView tvItemFindTime=holder.getView(R.id.tvItemFindTime);
        TextView tvItemFindSee=holder.getView(R.id.tvItemFindSee);
        TextView tvItemFindComment=holder.getView(R.id.tvItemFindComment);
        TextView tvItemFindZan=holder.getView(R.id.tvItemFindZan);
        LinearLayout linItemFindZan=holder.getView(R.id.linItemFindZan);

        tvItemFindTitle.setText(mDataList.get(position).getName());
        // This time pattern has three spaces between the date and the time.
        tvItemFindTime.setText(DateUtil.getDateToString(mDataList.get(position).getCreate_time(),"yyyy-MM-dd   HH:mm"));
        tvItemFindSee.setText("浏览"+mDataList.get(position).getLook()+"次");

        Glide.with(mContext)
                .load(mDataList.get(position).getImages())
                .apply(new RequestOptions().error(R.drawable.ic_defalut_aut))
                .into(qivItemFind);


        // A zero comment count hides the number with INVISIBLE, which keeps its space. A zero like
        // count below uses GONE, which collapses it.
        if (mDataList.get(position).getComment()==0){
            tvItemFindComment.setVisibility(View.INVISIBLE);
        }else {
            tvItemFindComment.setVisibility(View.VISIBLE);
            tvItemFindComment.setText(""+mDataList.get(position).getComment());
        }

        if (mDataList.get(position).getLike_num()==0){
            tvItemFindZan.setVisibility(View.GONE);
        }else {
            tvItemFindZan.setVisibility(View.VISIBLE);
            tvItemFindZan.setText(""+mDataList.get(position).getLike_num());
        }

        // Only ulike 1 shows the filled icon; any other value shows the outline one.
        if (mDataList.get(position).getUlike()==1){
            ivItemFindZan.setImageResource(R.drawable.ic_gooded);
        }else {
            ivItemFindZan.setImageResource(R.drawable.ic_good);
        }



        // The lambda captures the position passed at bind time, so the index given to the listener
        // is the one from this holder's latest binding.
        linItemFindZan.setOnClickListener((v)-> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find;
    }



}
