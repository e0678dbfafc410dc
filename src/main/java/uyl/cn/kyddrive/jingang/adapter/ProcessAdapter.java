/*
 * Lists taxi process entries by name, sends taps on each row to an optional OnItemClickListener
 * with the bound position, and hides the divider under the last row.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.ProcessData;

public class ProcessAdapter extends BaseAdapter<ProcessData.TaxiBean> {
    public ProcessAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemProcessName = (TextView) holder.getView(R.id.tvItemProcessName);
        RelativeLayout relItemProcess = (RelativeLayout) holder.getView(R.id.relItemProcess);
        tvItemProcessName.setText(mDataList.get(position).getName());
        // The position is fixed at bind time. The null check runs at tap time, so the listener can
        // be set after rows are bound.
        relItemProcess.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        // Only the last row hides its divider; with three items, position 2 hides vLine.
        holder.getView(R.id.vLine).setVisibility(position == mDataList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_process;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
