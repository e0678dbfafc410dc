/*
 * Renders XianQData.CommentBean entries in item_pl_layout as one colored line per comment:
 * "name:comment" for a top-level comment, or "name回复pname:comment" for a reply. Span ranges are
 * computed from the lengths of the same strings that build the text, so the default substitutions
 * must happen before the text is assembled. Taps on the line go to the listener set through
 * setOnItemClickListener, together with the bound position.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.XianQData;

public class XianQPlAdapter extends BaseAdapter<XianQData.CommentBean> {


    public XianQPlAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView tvItemPinglun = (TextView) holder.getView(R.id.tvItemPinglun);


        // An empty or null name, reply target or content each falls back to the literal "示例云", so
        // the length-based span offsets below always work on a non-null string.
        String name = TextUtils.isEmpty(mDataList.get(position).getName()) ? "示例云" : mDataList.get(position).getName();
        String pname = TextUtils.isEmpty(mDataList.get(position).getPname()) ? "示例云" : mDataList.get(position).getPname();
        String comment = TextUtils.isEmpty(mDataList.get(position).getContent()) ? "示例云" : mDataList.get(position).getContent();

        // A bid of 0 is treated as a top-level comment, and any other value as a reply to pname.
        if (mDataList.get(position).getBid() == 0) {
           String fullName = name  +":"+ comment;
            final SpannableString wordtoSpan = new SpannableString(fullName);
            int color0 = mContext.getResources().getColor(R.color.color_333);
            int color1 = mContext.getResources().getColor(R.color.color_666);

            ForegroundColorSpan color_span3 = new ForegroundColorSpan(color0);
            // The name is drawn in color_333 and everything from the colon onward in color_666.
            // For example, name "Li" and comment "hi" give "Li:hi" with ranges [0,2) and [2,5).
            wordtoSpan.setSpan(color_span3,
                    0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan color_span4 = new ForegroundColorSpan(color1);
            wordtoSpan.setSpan(color_span4,
                    name.length(),
                    fullName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvItemPinglun.setText(wordtoSpan);
        }else {
            int color0 = mContext.getResources().getColor(R.color.color_333);
            int color1 = mContext.getResources().getColor(R.color.color_666);
            // The text gets four consecutive ranges: name dark, "回复" light, pname dark, then the
            // colon and comment light. With name "Li", pname "Wang" and comment "hi", the text has
            // 11 characters and the ranges are [0,2), [2,4), [4,8) and [8,11).
            String fullName = name  +"回复"+ pname +":"+ comment;
            final SpannableString wordtoSpan = new SpannableString(fullName);


            ForegroundColorSpan color_span1 = new ForegroundColorSpan(color0);
            wordtoSpan.setSpan(color_span1,
                    0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan color_span2 = new ForegroundColorSpan(color1);
            wordtoSpan.setSpan(color_span2,
                    name.length(),
                    name.length() + "回复".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan color_span3 = new ForegroundColorSpan(color0);
            wordtoSpan.setSpan(color_span3,
                    name.length() + "回复".length(),
                    name.length() + "回复".length() + pname.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan color_span4 = new ForegroundColorSpan(color1);
            wordtoSpan.setSpan(color_span4,
                    name.length() + "回复".length() + pname.length(),
                    fullName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvItemPinglun.setText(wordtoSpan);
        }


        // The whole line is the click target, and position is captured when the row is bound.
        tvItemPinglun.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(v,position);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pl_layout;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
