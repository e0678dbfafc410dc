package uyl.cn.kyddrive.jingang.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Click listener that forwards the captured views to ChatPtAdapter's content handler.
 */
public final class ChatPtContentClickListener implements View.OnClickListener {
    /**
     * The views of the order-edit row, named as ChatPtAdapter's setContent names them. Their
     * declaration order here is not the order the constructor takes them.
     */
    public final ChatPtAdapter adapter;
    public final EditText etGoodsRemark;
    public final EditText etTargetAddress;
    public final TextView tvItemChatUpdate;
    public final TextView tvItemChatSub;
    public final EditText etPlaceAddress;
    public final TextView tvScheduleTime;
    public final TextView tvIssueTime;
    public final SeekBar seekBar;
    public final GoodsTypeAdapter goodsTypeAdapter;
    public final QMUIRadiusImageView qivItemChat0;
    public final QMUIRadiusImageView qivItemChat1;
    public final QMUIRadiusImageView qivItemChat2;

    public ChatPtContentClickListener(ChatPtAdapter adapter, EditText etGoodsRemark, EditText etPlaceAddress, TextView tvScheduleTime, TextView tvIssueTime, SeekBar seekBar, GoodsTypeAdapter goodsTypeAdapter, QMUIRadiusImageView qivItemChat0, QMUIRadiusImageView qivItemChat1, QMUIRadiusImageView qivItemChat2, EditText etTargetAddress, TextView tvItemChatUpdate, TextView tvItemChatSub) {
        this.adapter = adapter;
        this.etGoodsRemark = etGoodsRemark;
        this.etPlaceAddress = etPlaceAddress;
        this.tvScheduleTime = tvScheduleTime;
        this.tvIssueTime = tvIssueTime;
        this.seekBar = seekBar;
        this.goodsTypeAdapter = goodsTypeAdapter;
        this.qivItemChat0 = qivItemChat0;
        this.qivItemChat1 = qivItemChat1;
        this.qivItemChat2 = qivItemChat2;
        this.etTargetAddress = etTargetAddress;
        this.tvItemChatUpdate = tvItemChatUpdate;
        this.tvItemChatSub = tvItemChatSub;
    }

    @Override
    public final void onClick(View view) {
        // Passes the views in the constructor's order, then the clicked view, so the constructor's
        // argument order is exactly the handler's parameter order. Reordering either side means
        // reordering the other as well.
        this.adapter._lambda$setContent$7$ChatPtAdapter(this.etGoodsRemark, this.etPlaceAddress, this.tvScheduleTime, this.tvIssueTime, this.seekBar, this.goodsTypeAdapter, this.qivItemChat0, this.qivItemChat1, this.qivItemChat2, this.etTargetAddress, this.tvItemChatUpdate, this.tvItemChatSub, view);
    }
}
