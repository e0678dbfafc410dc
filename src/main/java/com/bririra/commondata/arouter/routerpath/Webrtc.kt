/*
 * Holds the single route path "/webrtc/CallActivity".
 */
package com.bririra.commondata.arouter.routerpath

object Webrtc {

    private const val root = "/webrtc/"

    const val CallActivity = "${root}CallActivity"
}
