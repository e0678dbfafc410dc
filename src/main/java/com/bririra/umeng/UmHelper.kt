/*
 * Singleton for analytics setup and user sign-in tracking. preInit and initUmeng pass the same key
 * and channel string. initUmeng also sets isInit, and quit, sign and signOut do nothing until it
 * has run.
 */
package com.bririra.umeng

import android.content.Context

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * @ClassName UmHelper
 * @Description 友盟统计等
 */
object UmHelper {
    private val appKey = "YOUR_UMENG_APP_KEY"
    private val pushSecret = "YOUR_UMENG_PUSH_SECRET"
    /**
     * Only initUmeng sets this, and nothing resets it, so sign calls still go through after quit.
     */
    private var isInit: Boolean = false

    fun initUmeng(context: Context) {
        UMConfigure.init(context, appKey, "gaungfang", UMConfigure.DEVICE_TYPE_PHONE, pushSecret)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        isInit = true
    }

    fun preInit(context: Context) {
        UMConfigure.preInit(context, appKey, "gaungfang")
    }

    fun quit(context: Context) {
        if (!isInit) {
            return
        }

        MobclickAgent.onKillProcess(context)
    }

    fun sign(id: String) {
        if (!isInit) {
            return
        }
        MobclickAgent.onProfileSignIn(id)
    }

    fun signOut() {
        if (!isInit) {
            return
        }
        MobclickAgent.onProfileSignOff()
    }
}
