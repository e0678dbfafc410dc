/*
 * Fills one collection-record row per CollectionRecordBean. The pay type chooses the payment icon
 * and amount line, the record type chooses the call-source text, and the payment time is formatted
 * from seconds.
 */
package uyl.cn.kyddrive.jingang.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.CollectionRecordBean;

public class CollectionRecordAdapter extends BaseQuickAdapter<CollectionRecordBean, BaseViewHolder> {

    public CollectionRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CollectionRecordAdapter() {
        super(R.layout.item_cell_collection_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionRecordBean item) {

        // Only pay type 2 selects the ic_ysf icon and its label; every other value, including
        // unknown ones, falls to the second icon and label.
        if (2 == item.getPay_type()) {
            helper.setImageResource(R.id.imageView8, R.drawable.ic_ysf);
            helper.setText(R.id.tv_price_title, "云闪付支付" + item.getPay_price() + "元");
        } else {
            helper.setImageResource(R.id.imageView8, R.drawable.ic_chat_pt_pay_wechat);
            helper.setText(R.id.tv_price_title, "微信支付" + item.getPay_price() + "元");
        }

        // Objects.equals tolerates a null type. A null type takes the platform branch, which shows
        // the order id with the arrow visible.
        if (Objects.equals(item.getType(), "1")) {
            helper.setText(R.id.tv_type, "其他方式叫车");
            helper.itemView.findViewById(R.id.img_arrow).setVisibility( View.GONE );
        } else {
            helper.setText(R.id.tv_type, "平台叫车-" + item.getOrder_id());
            helper.itemView.findViewById(R.id.img_arrow).setVisibility( View.VISIBLE );
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pay time is in seconds and is multiplied by 1000 for Date, so 1500 becomes 1500000
        // ms, formatted in the device's default time zone. A null time clears the text so a
        // recycled row shows no stale time.
        if (item.getPay_time() != null) {
            helper.setText(R.id.tv_pay_time2, simpleDateFormat.format(new Date(item.getPay_time() * 1000)));
        } else {
            helper.setText(R.id.tv_pay_time2, "");
        }

    }
}
