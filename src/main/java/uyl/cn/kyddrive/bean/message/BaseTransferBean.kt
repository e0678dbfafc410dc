package uyl.cn.kyddrive.bean.message

import java.io.Serializable

/**
 * M, P, I, N and Y have no defaults, so every construction must pass them, even as null. The
 * numeric fields default to 0.
 */
data class BaseTransferBean(
    /**
     * 发送方id
     */
    var M: String?,
    /**
     * 接收方id
     */
    var P: String?,
    /**
     * topic,1:（获取）祝福资源
     * 2:设备变更 3：发送广播 4：固件安装地址
     */
    var S: Int = 0,
    /**
     * 1: 初始状态
     */
    var F: Int = 0,
    /**
     * 服务质量 0:无确认，一直发 1:至少确认一次 2:至少确认并且有确认回执 3:只下达一次
     */
    var U: Int = 0,
    /**
     * 消息内容
     */
    var I: String?,
    /**
     * 上传内容类型
     */
    var N: String?,
    /**
     * 消息创建时间
     */
    var T: Long = 0,
    /**
     * 消息id
     */
    var L: Int = 0,
    /**
     * 扩展字段
     */
    var Y: String?
) : Serializable {

}
