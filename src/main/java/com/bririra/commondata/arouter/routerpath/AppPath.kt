/*
 * Route path strings for the app module's screens. Each is the private prefix plus a screen name,
 * joined at compile time into a const val.
 */
package com.bririra.commondata.arouter.routerpath

object AppPath {
    /**
     * Every path below starts with this prefix, so changing it changes them all; for example,
     * EmptyActivity resolves to "/app/EmptyActivity".
     */
    private const val root = "/app/"

    const val EmptyActivity = "${root}EmptyActivity"

    const val PosActivity = "${root}PosActivity"

    const val LauncherActivity = "${root}LauncherActivity"

    const val VideoActivity = "${root}VideoActivity"

    const val LoginActivity = "${root}LoginActivity"

    const val LogOffActivity = "${root}LogOffActivity"

    const val SendPostionMapViewActivity = "${root}SendPostionMapViewActivity"

    const val ChooseRegionActivity = "${root}ChooseRegionActivity"


    const val FaceRecognitionActivity = "${root}FaceRecognitionActivity"

    /**
     * 选择省市区
     */
    const val ChooseHesaunCityActivity = "${root}ChooseHesaunCityActivity"

    /**
     * 聊天页面
     */
    const val ChatActivity2 = "${root}ChatActivity2"

    /**
     * 订单主推页面（退币）
     */
    const val OrderTotalActivity = "${root}OrderTotalActivity"

    /**
     * 接单充币主推页面
     */
    const val OrderConstantlyActivity = "${root}OrderConstantlyActivity"

    /**
     * 红包详情
     */
    const val RedPacketDetialActivity = "${root}RedPacketDetialActivity"

    /**
     * 确认更改国家页面
     */
    const val ChangeCityActivity = "${root}ChangeCityActivity"
}
