package com.bririra.order.event

/**
 * 导航地图显示时收到订单的新消息，订单页更新未读数
 */
class MapNewMessageEvent(var orderSn: String)
