/*
 * Reports an action on a row's rounded image; type 1, 2 or 3 selects the action.
 */
package uyl.cn.kyddrive.jingang.Interface;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public interface OnItemQivClickListener {
    /**
     * @param type 1:复制
     *             2:下载
     *             3:编辑
     */
    void onItemClick(QMUIRadiusImageView qiv, int type, int position);
}
