/*
 * Describes one chat message between a driver and a user, with both sides' ids and nested
 * profiles, and with the read and receive flags kept as strings.
 */
package chat.bean

import java.io.Serializable

/**
 * Serializing a message also serializes driver and user, so both types must stay Serializable.
 */
data class TalkHistoryBean(
        val content: String,//内容
        val create_time: Int,//创建时间
        val direction: Int,//方向 0 司机--用户 2 用户--司机
        var driver: TalkHistoryDriver,
        val driver_id: String,
        val driver_uuid: String,
        val id: String,
        val is_read: String,
        val is_receive: String,
        val order_id: String,
        val show_data: String,
        val style: String,//内容样式  text->文字消息、voice->音频消息、map->地址消息（需要实例化）
        val type: Int,//消息类型:0->单显、1->下单、2->是否接单、3->接客
        val user: TalkHistoryUser,
        val user_id: String,
        val is_qun: Int,
        val user_uuid: String,
        var isFromLocal:Boolean



) : Serializable
