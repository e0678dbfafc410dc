/*
 * Integer codes for order kinds, plus two sub-codes for errand orders.
 */
package com.bririra.order.bean

import java.io.Serializable

class OrderType : Serializable {

    companion object {
        //出租车
        const val CZC = 1
        //顺风车
        const val SFC = 3
        //代驾
        const val DaiJia = 2
        //跑腿
        const val PaoTui = 4

        /**
         * The errand sub-codes reuse 1 and 2, so they are only meaningful alongside PaoTui.
         */
        const val PaoTui_Shopping = 1//代买

        const val PaoTui_QuSongJian = 2//取送件
        //上超
        const val Shangchao = 5
        //电召
        const val dianzhao = 6


    }


}
