/*
 * Serializable data holder for a version-check record, with platform download fields, version
 * strings and an md5 value.
 */
package com.quavovo.update.bean

import java.io.Serializable

data class VersionCheckBean(
    var android:String,
    var constraint:Int,
    var create_time:Long,
    var description: String,
    var id: Int,
    var ios:String,
    var oversion: String,
    var type: String,
    var version: String ,
    var md5: String
): Serializable
