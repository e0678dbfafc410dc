/*
 * List adapter for the area picker that binds each region's name into the row's name text.
 */
package uyl.cn.kyddrive.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bririra.find.bean.RegionResultBean
import uyl.cn.kyddrive.R

class NewOrderFeedBackAdapter : BaseQuickAdapter<RegionResultBean, BaseViewHolder>(R.layout.item_cell_order_feedback_address) {
    override fun convert(holder: BaseViewHolder, bean: RegionResultBean) {
        holder.setText(R.id.name,bean.name)
    }
}
