/*
 * Binds each message row from a MsgData: an icon chosen by message type, a read-state indicator,
 * the title, the creation date as given, and a brief. The rows have no click handling.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;
import uyl.cn.kyddrive.jingang.bean.MsgData;

/**
 * Desc : 我的消息的适配器
 */
public class MsgAdapter extends BaseAdapter<MsgData> {

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {

        QMUIRadiusImageView qivItemMsg = holder.getView(R.id.qivItemMsg);
        ImageView ivItemMsgIsread = holder.getView(R.id.ivItemMsgIsread);
        TextView tvItemMsgTitle = holder.getView(R.id.tvItemMsgTitle);
        TextView tvItemMsgTime = holder.getView(R.id.tvItemMsgTime);
        TextView tvItemMsgContent = holder.getView(R.id.tvItemMsgContent);

        // Types 1 and 2 share the unpaid icon, 5 uses the complaint icon, 6 the coupon icon and 7
        // the system icon. Any other type sets no image, so the view keeps whatever a previously
        // bound row left in it.
        switch (mDataList.get(position).getType()){
            case 1:
                qivItemMsg.setImageResource(R.drawable.news_ic_unpaid);
                break;
            case 2:
                qivItemMsg.setImageResource(R.drawable.news_ic_unpaid);
                break;
            case 5:
                qivItemMsg.setImageResource(R.drawable.news_ic_omplaint);
                break;
            case 6:
                qivItemMsg.setImageResource(R.drawable.news_ic_coupon);
                break;
            case 7:
                qivItemMsg.setImageResource(R.drawable.news_ic_system);
                break;
        }

        // is_read == 0 hides the indicator; any other value shows it.
        if (mDataList.get(position).getIs_read()==0){
            ivItemMsgIsread.setVisibility(View.GONE);
        }else{
            ivItemMsgIsread.setVisibility(View.VISIBLE);
        }

        tvItemMsgTitle.setText(mDataList.get(position).getTitle());
        // create_date is displayed as it is, with no DateUtil formatting.
        tvItemMsgTime.setText(mDataList.get(position).getCreate_date());
        tvItemMsgContent.setText(mDataList.get(position).getBrief());


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg;
    }
}
