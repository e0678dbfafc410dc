package uyl.cn.kyddrive.jingang.Interface;

/**
 * Every argument is a string. type selects the action from the codes below.
 */
public interface OnItemChatPtUpdateClickListener {
    //0:开始打车  1:地图处理  2:地图点击  3:收藏点击  4:备注点击  5:发布点击  6:发布是否匿名改变
    void onItemClick(String type, String startLat, String startLng, String endLat, String endLng, String remark, String isniming);
}
