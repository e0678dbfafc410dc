/*
 * Adapter for goods-type items: each row shows its name, styled green with white text when checked
 * and gray otherwise, and passes taps with the row position to an optional listener.
 */
package uyl.cn.kyddrive.jingang.chat;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.chat.bean.GoodsTypeData;

public class GoodsTypeAdapter extends BaseAdapter<GoodsTypeData> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GoodsTypeAdapter(Context context) {
        super(context);

    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.tvItemGoodsType);
        textView.setText(mDataList.get(position).getName());

        // Both branches set background and color because holders are reused; styling only checked
        // rows would leave stale green on recycled ones.
        if (mDataList.get(position).isCheck()) {
            textView.setBackgroundResource(R.drawable.shape_green_real);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.shape_gray_real);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0));
        }
        // Set again on each bind with this bind's position; the adapter never changes isCheck
        // itself, so selection is up to the listener.
        textView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_type;
    }
}
