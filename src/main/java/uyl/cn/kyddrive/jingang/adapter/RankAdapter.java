/*
 * Binds leaderboard rows. It highlights the current user's row, shows medal images for the first
 * three ranks and a number below them, loads the avatar, and fills the stat texts according to the
 * type given to the constructor. setRankDataList stores the self info before replacing the data,
 * so the highlight check already sees it when the new rows bind.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.RankData;

public class RankAdapter extends BaseAdapter<RankData.RankListBean> {

    private int type;
    private RankData.SelfInfoBean selfInfoBean;

    public RankAdapter(int type) {
        super(R.layout.item_rank);
        this.type = type;
    }

    @Override
    protected void convert(IViewHolder holder, RankData.RankListBean item) {
        // The adapter position is shifted down by one, so the row at adapter position 1 gets rank
        // index 0. Ranks come from this index, not from the item data.
        int position = holder.getBindingAdapterPosition() - 1;
        LinearLayout linRank = ((LinearLayout) holder.getView(R.id.linItemRank));
        // A row is highlighted when the item has is_user 1, or when its id equals the stored self
        // id. The null checks let the comparison be skipped when no self info or id is present.
        if (item.getIs_user() == 1||(selfInfoBean!=null&&selfInfoBean.getId()!=null&&selfInfoBean.getId().equals(item.getId()))) {
            // Context.getColor exists from API 23; older versions use Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                linRank.setBackgroundColor(mContext.getColor(R.color.green_10));
            } else {
                linRank.setBackgroundColor(mContext.getResources().getColor(R.color.green_10));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                linRank.setBackgroundColor(mContext.getColor(R.color.white));
            } else {
                linRank.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        QMUIRadiusImageView qivHead = ((QMUIRadiusImageView) holder.getView(R.id.qivHead));
        ImageView ivItemRankPos = ((ImageView) holder.getView(R.id.ivItemRankPos));
        TextView tvItemRankPos = ((TextView) holder.getView(R.id.tvItemRankPos));
        TextView tvItemRankName = ((TextView) holder.getView(R.id.tvItemRankName));
        TextView tvItemRankToday_distance = ((TextView) holder.getView(R.id.tvItemRankToday_distance));
        TextView tvItemRankOrder = ((TextView) holder.getView(R.id.tvItemRankOrder));
        TextView tvItemRankType = ((TextView) holder.getView(R.id.tvItemRankType));
        View viewItemRank = holder.getView(R.id.viewItemRank);

        // Indexes 0 to 2 show the pm1–pm3 images; later indexes show position + 1 as text, so
        // index 3 shows "4".
        if (position == 0) {
            tvItemRankPos.setVisibility(View.GONE);
            ivItemRankPos.setVisibility(View.VISIBLE);
            ivItemRankPos.setImageResource(R.drawable.pm1);
        } else if (position == 1) {
            tvItemRankPos.setVisibility(View.GONE);
            ivItemRankPos.setVisibility(View.VISIBLE);
            ivItemRankPos.setImageResource(R.drawable.pm2);
        } else if (position == 2) {
            tvItemRankPos.setVisibility(View.GONE);
            ivItemRankPos.setVisibility(View.VISIBLE);
            ivItemRankPos.setImageResource(R.drawable.pm3);
        } else {
            tvItemRankPos.setVisibility(View.VISIBLE);
            ivItemRankPos.setVisibility(View.GONE);
            tvItemRankPos.setText(String.valueOf(position + 1));
        }
        Glide.with(mContext).load(item.getHeadimg()).apply(new RequestOptions().error(R.drawable.ic_default_head)).into(qivHead);
        tvItemRankName.setText(item.getName());
        // Types 1 and 4 produce identical rows, and 3 and 5 differ only in spacing. Type 6 shows
        // num as the count under a different label. Any other type sets none of these texts.
        switch (type) {
            case 1:
                tvItemRankToday_distance.setText(("今日在线时长  " + item.getToday_time()));
                tvItemRankOrder.setText(String.valueOf(item.getToday_common_total()));
                tvItemRankType.setText(("今日接单"));
                break;
            case 3:
                tvItemRankToday_distance.setText(("今日核销数量" + item.getNum()));
                tvItemRankOrder.setText(String.valueOf(item.getToday_common_total()));
                tvItemRankType.setText(("今日接单"));
                break;
            case 4:
                tvItemRankToday_distance.setText(("今日在线时长  " + item.getToday_time()));
                tvItemRankOrder.setText(String.valueOf(item.getToday_common_total()));
                tvItemRankType.setText(("今日接单"));
                break;

            case 5:
                tvItemRankToday_distance.setText(("今日核销数量  " + item.getNum()));
                tvItemRankOrder.setText(String.valueOf(item.getToday_common_total()));
                tvItemRankType.setText(("今日接单"));
                break;
            case 6:
                tvItemRankToday_distance.setText(("今日在线时长  " + item.getToday_time()));
                tvItemRankOrder.setText(String.valueOf(item.getNum()));
                tvItemRankType.setText(("今日核销"));
                break;
        }
        // The divider is hidden when the shifted index equals the last data index, comparing
        // against getData().size() - 1.
        if (position == getData().size() - 1) {
            viewItemRank.setVisibility(View.GONE);
        } else {
            viewItemRank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The self info must be stored before setNewData, because binding reads it to decide which row
     * to highlight.
     */
    public void setRankDataList(List<RankData.RankListBean> rankListBeanList, RankData.SelfInfoBean selfInfoBean) {
        this.selfInfoBean = selfInfoBean;
        this.setNewData(rankListBeanList);
    }
}
