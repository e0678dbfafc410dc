/*
 * Prompts face recognition at clock times supplied by the server. When the Face module switch is
 * on, updateTime loads HH:mm strings from driver/face_log into timeArray and starts a Timer that
 * ticks every minute. Each tick compares the current minute with that list and calls goFace.
 * goFace checks login and the switch again, then asks the current activity for camera and storage
 * permissions and hands the result to GoFacePermissionCallback. close empties the list and stops
 * the timer, and goFace calls it when the user is logged out.
 */
package uyl.cn.kyddrive.utils

import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ralrarel.manager.AppActivityManager
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.bean.ModuleType
import com.bririra.commondata.utils.UserUtils
import com.bririra.network.observer.SilentObserver

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.JvmStatic

import rxhttp.wrapper.param.RxHttp

import uyl.cn.kyddrive.App
import uyl.cn.kyddrive.activity.SplashActivity

/**
 * 人脸
 */
object FaceUtil {
    var timer: Timer? = null
    /**
     * A non-empty list also marks the times as loaded, so updateTime fetches nothing more until
     * close clears it.
     */
    var timeArray: MutableList<String> = mutableListOf()

    @JvmStatic
    fun updateTime(activity: AppCompatActivity) {
        if (timeArray.isNotEmpty()) return

        try {
            // Only code 1 counts as enabled, and any exception from the lookup is handled like a
            // disabled switch.
            if (App.getInstance().checkModuleSwitch(ModuleType.Face) == null) return
            var isModule = App.getInstance().checkModuleSwitch(ModuleType.Face).code
            if (isModule != 1) return
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        val post =
            RxHttp.postForm("driver/face_log").asResponse(TimeData::class.java)
        // lifeOnMain ties the request to the activity's lifecycle and delivers the response on the
        // main thread.
        post.lifeOnMain(activity)
            .subscribe(object : SilentObserver<TimeData>() {
                override fun onNext(t: TimeData) {
                    timeArray.addAll(t.time)
                    // The null check stops a later response from starting a second timer: the
                    // first tick comes after 1 second, then one every 60 seconds.
                    if (timer == null) {
                        timer = Timer()
                        timer?.schedule(MyTimerTask(), 1000, 60 * 1000)
                    }
                }
            })
    }

    fun goFace() {
        if (!UserUtils.isLogin()) {
            close()
            return
        }
        try {
            if (App.getInstance().checkModuleSwitch(ModuleType.Face) == null) return
            var isModule = App.getInstance().checkModuleSwitch(ModuleType.Face).code
            if (isModule != 1) return
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        // The tick runs on the Timer thread, so the foreground activity is used, and no prompt
        // appears over the splash screen.
        val activity = AppActivityManager.getInstance().currentActivity
        if (activity == null || activity is SplashActivity) return
        XXPermissions.with(activity)
            .permission(Permission.Group.STORAGE)
            .permission(Permission.CAMERA)
            .request(GoFacePermissionCallback())
    }

    @JvmStatic
    fun close() {
        timeArray.clear()
        timer?.cancel()
        // a cancelled Timer cannot be reused, so let updateTime create a new one
        timer = null
    }

    class MyTimerTask : TimerTask() {
        override fun run() {
            // The match uses exact string equality with the formatted minute, so a listed time
            // fires only on a tick inside that minute.
            val curDate = DateUtil.getCurDate("HH:mm")
            if (timeArray.contains(curDate)) {
                goFace()
            }
        }

    }
}
