/*
 * Binds each guide category row: the title comes from the category's type name, and a message
 * block is shown or hidden according to the category's isShow flag. A nested RecyclerView, driven
 * by GuideListAdapter, lists the category's entries. A tap on the title row goes to the listener
 * registered with setOnItemClickListener, along with the outer position. A tap on an inner entry
 * opens the web page route with that entry's title and a URL built from its id.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bririra.commondata.Constants;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.Interface.OnItemClickListener;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.GuideData;

public class GuideAdapter extends BaseAdapter<GuideData> {


    public GuideAdapter(Context context) {
        super(context);
    }
    /**
     * Receives taps on a category's title row; when it is null, those taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        RelativeLayout rl_item_title= holder.getView(R.id.rl_item_title);
        TextView tv_item_title= holder.getView(R.id.tv_item_title);
        ImageView iv_item_arrow= holder.getView(R.id.iv_item_arrow);
        LinearLayout ll_item_message= holder.getView(R.id.ll_item_message);
        RecyclerView rv_item_guide= holder.getView(R.id.rvItemGuide);

        tv_item_title.setText(mDataList.get(position).getType_name());
        // When isShow is true the message block is hidden (GONE), otherwise it is visible, so the
        // flag must be updated and the row rebound for a toggle to appear.
        if (mDataList.get(position).isShow()){
            iv_item_arrow.setImageResource(R.mipmap.ic_launcher);
            ll_item_message.setVisibility(View.GONE);
        }else {
            iv_item_arrow.setImageResource(R.mipmap.ic_launcher);
            ll_item_message.setVisibility(View.VISIBLE);
        }

        rl_item_title.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(v, position);
        });

        // Each bind creates a new layout manager and a new nested GuideListAdapter, so the inner
        // list is rebuilt from this category's getList() every time the row is bound.
        rv_item_guide.setLayoutManager(new LinearLayoutManager(mContext));

        GuideListAdapter guideAdapter = new GuideListAdapter(mContext);
        rv_item_guide.setAdapter(guideAdapter);
        guideAdapter.setDataList(mDataList.get(position).getList());
        guideAdapter.setOnItemClickListener((v,pos)->{
            // position picks the category captured at bind time and pos picks the entry in its
            // list; the URL is Constants.URL_WithParam formatted with 5 and the entry's id.
            ARouter.getInstance().build("/Web/WebActivity")
                    .withString("title", mDataList.get(position).getList().get(pos).getTitle())
                    .withString("url", String.format(Constants.URL_WithParam, 5,mDataList.get(position).getList().get(pos).getId())).navigation(mContext);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guide;
    }




}
