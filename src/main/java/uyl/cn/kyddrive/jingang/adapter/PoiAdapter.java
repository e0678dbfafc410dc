/*
 * Shows each PoiItem as its toString text in the single tvItemPoi view of the item_poi layout.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.ralrarel.adapter.BaseAdapter;
import com.ralrarel.adapter.IViewHolder;

import uyl.cn.kyddrive.R;

public class PoiAdapter extends BaseAdapter<PoiItem> {
  public PoiAdapter(int mType){
    super(R.layout.item_poi);
  }
  @Override
  protected void convert(IViewHolder holder, PoiItem item) {
    ((TextView) holder.getView(R.id.tvItemPoi)).setText(item.toString());
  }
}
