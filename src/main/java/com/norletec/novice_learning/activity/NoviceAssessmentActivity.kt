/*
 * Shows four placeholder questions as a single-choice list: tapping a row selects it and clears
 * every other row. setupView sets up navigation, the adapter and the layout manager, then loads
 * the data. It then installs a click handler that rewrites the isSelected flags across the
 * adapter's list and redraws the whole list. The adapter's convert reads only isSelected to choose
 * between selected and plain styling, so that flag alone drives the highlight.
 */
package com.norletec.novice_learning.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norletec.novice_learning.R
import com.norletec.novice_learning.base.BaseBindingHolder
import com.norletec.novice_learning.base.BaseVBActivity
import com.norletec.novice_learning.bean.QuestionBean
import com.norletec.novice_learning.databinding.ActivityNoviceAssessmentBinding
import com.norletec.novice_learning.databinding.ItemLearningQuestionBinding

class NoviceAssessmentActivity : BaseVBActivity<ActivityNoviceAssessmentBinding>() {
    private lateinit var adapter:QuestionAdapter
    override fun setupView() {
        setUpNavigation()
        adapter = QuestionAdapter()
         binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setNewData(mutableListOf<QuestionBean>(QuestionBean(),
                QuestionBean(), QuestionBean(),QuestionBean()))
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data.get(position)
            // Every item's flag is rewritten, not just the tapped one's, so the earlier selection
            // is cleared on each tap.
            adapter.data.forEach{
              if ( it == bean){
                  bean.isSelected = true
              }else{
                  it.isSelected = false
              }
          }
            // A full refresh is needed because the previously selected row, wherever it sits, must
            // be redrawn as well.
            adapter.notifyDataSetChanged()
        }
    }

    class QuestionAdapter():
            BaseQuickAdapter<QuestionBean, QuestionAdapter.ViewHolder>(R.layout.item_learning_question) {
        override fun createBaseViewHolder(view: View): ViewHolder {
            return super.createBaseViewHolder(view) as ViewHolder
        }
        override fun convert(holder:ViewHolder, bean: QuestionBean) {
            if (bean.isSelected){
                holder.binding.tvContent.setBackgroundResource(R.drawable.shape_c5_green_a16_bg)
                // The hex colour literal is beyond Int range and so typed as Long, which is why
                // toInt() is needed for setTextColor.
                holder.binding.tvContent.setTextColor(0xFF89B929.toInt())
                holder. binding.imgFlag.visibility = View.VISIBLE
                holder. binding.imgFlag.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_right))
            }else{
                holder. binding.tvContent.setBackgroundResource(R.drawable.shape_c5_f4_bg)
                holder.binding.tvContent.setTextColor(0xFF333333.toInt())
                // Rows are recycled, so this branch must reset the views the selected branch
                // changed.
                holder.binding.imgFlag.visibility = View.GONE
            }
        }

        class ViewHolder(view: View):BaseBindingHolder<ItemLearningQuestionBinding>(ItemLearningQuestionBinding.bind(view))

    }
}
