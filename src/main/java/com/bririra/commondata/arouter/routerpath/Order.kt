/*
 * Route paths for the order screens, each "/order/" followed by the screen name.
 */
package com.bririra.commondata.arouter.routerpath

object Order {
    private const val root = "/order/"

    /**
     * 充币页面
     */
    const val CTCActivity = "${root}CTCActivity"

    /**
     * 退币页面
     */
    const val DZActivity = "${root}DZActivity"
}
