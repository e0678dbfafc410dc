/*
 * Two per-item click actions for new-order rows, each given a view and position.
 */
package uyl.cn.kyddrive.jingang.Interface;

import android.view.View;

/**
 * 首页-新订单 - 危货
 */
public interface OnItemOrderNewClickListener {
    void onItemQiang(View view, int position);
    void onItemVoice(View view, int position);
}
