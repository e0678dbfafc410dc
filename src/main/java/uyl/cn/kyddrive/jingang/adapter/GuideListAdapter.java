/*
 * Binds one text row per guide entry with the entry's title, and passes a tap on that text to the
 * registered OnItemClickListener with the row position.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.widget.TextView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.GuideData;

public class GuideListAdapter extends BaseAdapter<GuideData.ListBean> {


    public GuideListAdapter(Context context) {
        super(context);
    }
    /**
     * Set by GuideAdapter to open the tapped entry; when it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView tv_item_title= holder.getView(R.id.tv_item_title);
        tv_item_title.setText(mDataList.get(position).getTitle());
        tv_item_title.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(v, position);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guide_list;
    }




}
