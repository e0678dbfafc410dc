/*
 * Holds one route path, "/Web/WebActivity", whose first segment is capitalised.
 */
package com.bririra.commondata.arouter.routerpath

object WebPath {

    private const val WEB = "/Web/"

    const val WebActivity = "${WEB}WebActivity"
}
