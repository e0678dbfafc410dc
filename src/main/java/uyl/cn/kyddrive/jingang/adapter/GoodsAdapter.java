/*
 * Binds String items into the item_goods layout through the shared BaseAdapter. getItemCount
 * returns a fixed ten, so ten rows are created no matter how many strings the data list holds.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.base.BaseAdapter;
import uyl.cn.kyddrive.jingang.base.ViewHolder;

public class GoodsAdapter extends BaseAdapter<String> {


    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        TextView nameView=holder.getView(R.id.tvItemGoodsName);
        QMUIRadiusImageView headImg=holder.getView(R.id.qivItemGoods);




    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods;
    }
}
