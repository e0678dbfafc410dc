/*
 * Binds a product's comment thread. Each top-level comment fills one row, and its replies fill a
 * nested NestFullListView inside that row. Tapping a top-level row or a reply opens a
 * CommontDialog through showCommontDilog. Submitting the dialog passes the text and the target
 * comment's ids to FindDetails2Viewmodel.setComment. The view model's mDetails must be loaded
 * first, because its id is sent as the thread owner.
 */
package com.bririra.find.adapter

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.ralrarel.adapter.BaseAdapter
import com.ralrarel.adapter.IViewHolder
import com.ralrarel.view.nestfulllistview.NestFullListView
import com.ralrarel.view.nestfulllistview.NestFullViewAdapter
import com.ralrarel.view.nestfulllistview.NestFullViewHolder
import com.lxj.xpopup.XPopup
import com.bririra.find.R
import com.bririra.find.bean.CommentListBean
import com.bririra.find.dialog.CommontDialog
import com.bririra.find.utils.FindTimeUtil
import com.bririra.find.viewmodel.FindDetails2Viewmodel

/**
 *  评论adapter
 */
class CommontAdapter(  var viewmodel: FindDetails2Viewmodel) :
    BaseAdapter<CommentListBean>(R.layout.f_item__comment_one) {

    /**
     * 一级评论
     */
    override fun convert(helper: IViewHolder, item: CommentListBean) {

        // createtime is treated as seconds and multiplied by 1000 to get the milliseconds that
        // millis2Date expects. The divider flag compares the layout position with the last data
        // index, so only the final top-level row gets the opposite visibility.
        helper.setImageUser(R.id.ivImage, item.user_info.headimg)
                .setText(R.id.tvUser, item.user_info.name)
                .setText(
                    R.id.tvTime,
                    FindTimeUtil.niceDateString(TimeUtils.millis2Date(item.createtime * 1000))
                )
                .setText(R.id.tvContent, item.content)

                .setGone(R.id.line, helper.getLayoutPosition() != data.size - 1)

        // Each top-level row builds a fresh reply adapter over that row's own comment_list.
        val adapter = object : NestFullViewAdapter<CommentListBean?>(
                R.layout.f_item__comment_two,
                item.comment_list
        ) {
            override fun onBind(pos: Int, t: CommentListBean?, holder: NestFullViewHolder) {

                // Reply entries are typed nullable, so a null entry is skipped and its view keeps
                // whatever the layout or recycling left there.
                if (t != null) {
                    holder.setImageUser(R.id.ivImage, t.user_info.headimg)
                            .setText(R.id.tvUser, t.user_info.name)
                            .setText(
                                    R.id.tvTime,
                                    FindTimeUtil.niceDateString(TimeUtils.millis2Date(t.createtime * 1000))
                            )
                            .setText(R.id.tvContent, t.content)
                            .setText(R.id.tvUser, t.user_info?.name)
                }
            }
        }
        (helper.getView(R.id.nestFull) as NestFullListView).apply {
            this.setAdapter(adapter)
            // A tapped reply addresses the dialog to that reply's author. The parent id stays the
            // top-level comment's id, so the new reply lands in the same thread.
            this.onItemClickListener = object : NestFullListView.OnItemClickListener {
                override fun onItemClick(parent: NestFullListView?, view: View?, position: Int) {
                    showCommontDilog(item.comment_list[position], item.id.toString() + "")
                }

                // Long presses on replies are ignored.
                override fun onLongItemClick(
                    parent: NestFullListView?,
                    view: View?,
                    position: Int
                ) {
                }

            }

        }


    }

    fun showCommontDilog(item: CommentListBean, parentId: String = "0") {
        val dialog = CommontDialog(mContext)
        dialog.setOnSubListener {
            // Besides the typed text, the call carries the detail id, the target author's ids, the
            // parent id and the target comment id. The trailing 2 is the same for every reply sent
            // from this adapter.
            viewmodel.setComment(
                viewmodel.mDetails?.id.toString(),
                it,
                item.user_info?.id,
                item.user_info.user.toString(), parentId,
                item.id.toString(),
                2
            )
            // The dialog closes as soon as the request is handed to the view model, whatever its
            // outcome.
            dialog.dismiss()
        }
        dialog.setEditTextHint("回复 ${item!!.user_info.name}")
        // The popup opens with the edit field focused and the soft keyboard raised, so the user
        // can type immediately.
        XPopup.Builder(mContext)
            .autoFocusEditText(true).autoOpenSoftInput(true).asCustom(dialog).toggle()
    }


    /**
     * Tapping a top-level row replies to it directly and passes its own id as the parent.
     */
    init {
        setOnItemClickListener { adapter, view, position ->
            showCommontDilog(getItem(position)!!, getItem(position)!!.id.toString())
        }
    }

}
