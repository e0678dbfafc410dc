package chat.bean

//有人下单的数据格式
data class GroupTalkOrderNewUserAddBean(
    var P: OrderNewUserAddBean) : TalkBaseRecordBean()
