/*
 * Shows the comments of a detail entry. For each ListBean it sets the commenter name, loads the
 * avatar with a default head on error, formats the creation time through DateUtil with the pattern
 * field, and shows the content. Rows come from mDataList and the layout from getLayoutId, both
 * used by the shared BaseAdapter.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.JingDDetailBean;
import uyl.cn.kyddrive.utils.DateUtil;

//发现的评论列表
public class CommentAdapter extends BaseAdapter<JingDDetailBean.ListBean> {
    /**
     * Date-time pattern handed to DateUtil.getDateToString for every row's time text.
     */
    String pattern = "yyyy-MM-dd HH:mm:ss";

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        QMUIRadiusImageView userHead=holder.getView(R.id.qivItemComment);
        TextView tvItemCommentName=holder.getView(R.id.tvItemCommentName);
        TextView tvItemCommentTime=holder.getView(R.id.tvItemCommentTime);
        TextView tvItemCommentContent=holder.getView(R.id.tvItemCommentContent);

        tvItemCommentName.setText(mDataList.get(position).getName());
        Glide.with(mContext)
                .load(mDataList.get(position).getHeadimg())
                .apply(new RequestOptions().error(R.drawable.ic_default_head))
                .into(userHead);
        // The empty-string prefix makes the helper's result a String before it is set.
        tvItemCommentTime.setText(""+DateUtil.getDateToString(mDataList.get(position).getCreatetime(),pattern));
        tvItemCommentContent.setText(mDataList.get(position).getContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }
}
