package uyl.cn.kyddrive.bean

/**
 * 聊天记录里“忽略地址”（ORDER_ADS_IGNORE）的内容，只做解析
 */
class TalkAdsIgnpreBean
