/*
 * Route path constants for the find module's screens, each built as "/find/" plus the screen name.
 */
package com.bririra.commondata.arouter.routerpath

object Find {
    /**
     * For example, FindFragment resolves to "/find/FindFragment".
     */
    private const val root = "/find/"

    const val FindFragment = "${root}FindFragment"

    const val FindMainActivity = "${root}FindMainActivity"

    const val FindDetailsActivity = "${root}FindDetailsActivity"

    const val MyFindActivity = "${root}MyFindActivity"

    const val XianQuanPublishActivity = "${root}XianQuanPublishActivity"

    const val ArticalActivity = "${root}ArticalActivity"

}
