/*
 * Binds a list of TalkEvaData.PBean.TAPSBean items into item_chat_eva rows. Each row shows the
 * item's value as a label that is green with white text when its T is 1 and gray otherwise. Taps
 * are reported to an optional OnItemClickListener along with the row position.
 */
package uyl.cn.kyddrive.jingang.chat;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.chat.bean.TalkEvaData;

public class TalkEvaAdapter extends BaseAdapter<TalkEvaData.PBean.TAPSBean> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TalkEvaAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        final TextView tvItemChatEva = (TextView) holder.getView(R.id.tvItemChatEva);
        tvItemChatEva.setText(mDataList.get(position).getValue());
        // Any T other than 1, including 0, gets the gray style.
        if (mDataList.get(position).getT() == 1) {
            tvItemChatEva.setBackgroundResource(R.drawable.shape_green_real);
            tvItemChatEva.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tvItemChatEva.setBackgroundResource(R.drawable.shape_gray_real);
            tvItemChatEva.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0));
        }
        // The position is captured at bind time, but the listener field is read at click time, so
        // a listener set after binding still receives taps.
        tvItemChatEva.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_eva;
    }
}
