package uyl.cn.kyddrive.jingang.Interface;

//回复评价
public interface OnItemPtEvaClickListener {

    /**
     * @param type  1:回复得打开
     */
    void onItemClick(String type, String comment_id);
}
