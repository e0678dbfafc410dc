package uyl.cn.black.bean

/**
 * 黑名单有变化（举报司机成功），列表从第一页重新加载
 */
class BlackEvent
