package chat.event

/**
 * 订单单聊收到新消息
 */
class SingleTalkNewMessageEvent(@JvmField var order_id: String)
