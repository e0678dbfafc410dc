/*
 * Reports a click on a list item, passing its view and position.
 */
package uyl.cn.kyddrive.jingang.Interface;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
