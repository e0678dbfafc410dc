/*
 * Binds region entries into item_region rows, showing each row's name and, on the first row of
 * each pinyin initial, a header holding that row's full pinyin. convert asks
 * getPositionForSelection for the first index with the same initial and compares it with the row's
 * own adapter position. Headers therefore group correctly only when entries sharing an initial sit
 * next to each other.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;
import com.bririra.network.Utils.Logger;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.RegionResultBean;

public class RegionAdapter extends BaseAdapter<RegionResultBean> {
    public RegionAdapter(int layoutId) {
        super(R.layout.item_region);
    }

    /**
     * Scans the data in order and returns the first index whose upper-cased pinyin starts with the
     * given character, or -1 when none does. For pinyin Beijing, Baoding, Chengdu and 'B' it
     * returns 0, so only row 0 gets the B header.
     */
    public int getPositionForSelection(int first) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getPinyin().toUpperCase().charAt(0) == first) {
                return i;
            }
        }
        return -1;
    }


    @Override
    protected void convert(IViewHolder holder, RegionResultBean regionBean) {
        int pos = holder.getAbsoluteAdapterPosition();
        TextView tvItemRegionPy = holder.getView(R.id.tvItemRegionPy);
        TextView tvItemRegion = holder.getView(R.id.tvItemRegion);
        View viewItemRegion = holder.getView(R.id.viewItemRegion);
        // Show the letter header only on the first item of each initial
        int pos2 = getPositionForSelection(regionBean.getPinyin().charAt(0));
        Logger.e("zzdd", "pos = " + pos2);
        if (pos == pos2) {
            tvItemRegionPy.setVisibility(View.VISIBLE);
            tvItemRegionPy.setText(regionBean.getPinyin());

        } else tvItemRegionPy.setVisibility(View.GONE);
        tvItemRegion.setText(regionBean.getName());
    }
}
