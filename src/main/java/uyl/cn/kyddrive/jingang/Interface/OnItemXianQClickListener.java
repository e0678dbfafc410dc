/*
 * Five per-item action callbacks for one list; each receives the source view plus the position,
 * type, status or ids that the action needs.
 */
package uyl.cn.kyddrive.jingang.Interface;

import android.view.View;

public interface OnItemXianQClickListener {
    void onItemOpen(View qiv, int type, boolean status);

    void onItemDianZan(View qiv, int type, int position, int status);

    void onItemComment(View qiv, int type, String id, String uname, String uid);

    void onItemDelete(View qiv, int position);

    void onItemPinglun(View qiv, int position);

}
