/*
 * ListView adapter for comments. Each row is one TextView holding colored spannable text:
 * "name:content" for a top-level comment and "name回复pname:content" for a reply. Inflated rows are
 * reused through a ViewHolder kept as the view's tag.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.XianQData;

public class PingLunMsgAdapter extends BaseAdapter {

    private List<XianQData.CommentBean> list;
    private Context context;
    /**
     * Reassigned on every getView call, so it only refers to the row being built during that call.
     */
    private ViewHolder holder;
    public PingLunMsgAdapter(Context context, List<XianQData.CommentBean> list) {
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every position, so callers must use the
        // list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view==null){
            holder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.item_pl_layout,null);
            holder.text_msg=(TextView) view.findViewById(R.id.text_msg);
            holder.text_content=(TextView)view.findViewById(R.id.text_content);
            holder.text_hf=(TextView)view.findViewById(R.id.text_hf);
            holder.text_hname=(TextView)view.findViewById(R.id.text_hname);
            holder.tvPl=(TextView)view.findViewById(R.id.tvItemPinglun);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }

        // A bid of 0 marks a top-level comment; any other value is treated as a reply to pname.
        int bid=list.get(i).getBid();
        String name=list.get(i).getName();
        String pname=list.get(i).getPname();
        String content=list.get(i).getContent();
        SpannableString spannableString;
        if (bid==0){//不是二级回复
            spannableString = new SpannableString(name+":"+content);
            // The name is blue over [0, name length) and the rest, colon included, is red. For
            // name "Li" and content "ok", "Li:ok" is blue over 0–2 and red over 2–5.
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0,
                    name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), name.length(),
                    (name+":"+content).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPl.setText(spannableString);
            // Only the top-level branch hides text_hf; the reply branch leaves its visibility as
            // it was.
            holder.text_hf.setVisibility(View.GONE);
        }else {
            spannableString = new SpannableString(name+"回复"+pname+":"+content);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0,
                    name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In a reply, the two characters of "回复" right after the name are red, and everything
            // after them, pname and content included, is blue. For name "Li", the red span covers
            // 2–4.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), name.length(),
                    name.length()+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), name.length()+2,
                    (name+"回复"+pname+":"+content).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPl.setText(spannableString);
        }
        return view;
    }

    private class ViewHolder {
        TextView tvPl;
        TextView text_msg;
        TextView text_hname;
        TextView text_content;
        TextView text_hf;
    }

}
