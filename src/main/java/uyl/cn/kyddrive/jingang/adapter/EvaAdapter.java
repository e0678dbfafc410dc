/*
 * Lists star-rating counts as bars. Each row shows the rating name with its star number (the
 * position plus one) and the count. It then sizes a bar to that count's share of the total set
 * through setNum.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.EvaData;

//评价星级统计列表
public class EvaAdapter extends BaseAdapter<EvaData.TabsBean> {
    /**
     * Total used as the denominator for every bar, so setNum must be called before rows bind.
     */
    private int num;

    public void setNum(int num) {
        this.num = num;
    }

    public EvaAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemEva=holder.getView(R.id.tvItemEva);
        TextView tvItemEvaNum=holder.getView(R.id.tvItemEvaNum);

        tvItemEva.setText(mDataList.get(position).getName()+"("+(position+1)+"星)");
        tvItemEvaNum.setText(mDataList.get(position).getNum()+"人");

        TextView processView = holder.getView(R.id.process_11);
        double mPercent = (double) mDataList.get(position).getNum()/num;
        //小于0.01按0.01占比设置
        if (mPercent>0&&mPercent<0.01){
            mPercent = 0.01;
        }
        double finalMPercent = mPercent;
        // The width is read after layout via post. For example, a width of 200 and a share of 0.25
        // give marginLeft 150, so the bar shifts left by 150 and 50 px stay visible.
        processView.post(() -> {
            int viewWidth = processView.getMeasuredWidth();// 视图宽度
            int marginLeft = viewWidth - (int)(finalMPercent *viewWidth);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) processView.getLayoutParams();
            lp.leftMargin = -marginLeft;
            lp.rightMargin = marginLeft;
            processView.setLayoutParams(lp);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_eva;
    }
}
