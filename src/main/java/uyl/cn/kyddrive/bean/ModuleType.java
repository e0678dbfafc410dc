package uyl.cn.kyddrive.bean;

/**
 * One constant per service module, glossed in the trailing comments.
 */
public enum ModuleType {
    CZC, //出租车
    DaiJia, //代驾
    SFC, //顺风车
    PaoTui, //跑腿
    Shangchao, //超市
    JiaoCan, //外卖
    TouTiao, //头条
    JingDian, //景点
    XianQuan, //闲圈
    YuYin, //语音交友
    ShanDian, //闪电
}
