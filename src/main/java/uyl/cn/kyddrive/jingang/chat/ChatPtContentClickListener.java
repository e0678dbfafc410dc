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
     * Fields are numbered in the order the constructor takes them: f$1 is the first view argument
     * and f$12 the last. Their declaration order here does not follow that numbering.
     */
    public final ChatPtAdapter f$0;
    public final EditText f$1;
    public final EditText f$10;
    public final TextView f$11;
    public final TextView f$12;
    public final EditText f$2;
    public final TextView f$3;
    public final TextView f$4;
    public final SeekBar f$5;
    public final GoodsTypeAdapter f$6;
    public final QMUIRadiusImageView f$7;
    public final QMUIRadiusImageView f$8;
    public final QMUIRadiusImageView f$9;

    public ChatPtContentClickListener(ChatPtAdapter chatPtAdapter, EditText editText, EditText editText2, TextView textView, TextView textView2, SeekBar seekBar, GoodsTypeAdapter goodsTypeAdapter, QMUIRadiusImageView qMUIRadiusImageView, QMUIRadiusImageView qMUIRadiusImageView2, QMUIRadiusImageView qMUIRadiusImageView3, EditText editText3, TextView textView3, TextView textView4) {
        this.f$0 = chatPtAdapter;
        this.f$1 = editText;
        this.f$2 = editText2;
        this.f$3 = textView;
        this.f$4 = textView2;
        this.f$5 = seekBar;
        this.f$6 = goodsTypeAdapter;
        this.f$7 = qMUIRadiusImageView;
        this.f$8 = qMUIRadiusImageView2;
        this.f$9 = qMUIRadiusImageView3;
        this.f$10 = editText3;
        this.f$11 = textView3;
        this.f$12 = textView4;
    }

    @Override
    public final void onClick(View view) {
        // Passes f$1 to f$12 in number order, then the clicked view, so the constructor's argument
        // order is exactly the handler's parameter order. Reordering either side means reordering
        // the other as well.
        this.f$0._lambda$setContent$7$ChatPtAdapter(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, view);
    }
}
