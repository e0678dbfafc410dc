/*
 * Opens FaceRecognitionActivity through its ARouter path once every requested permission is
 * granted, unless one is already open. A partial grant or a denial only shows a toast.
 */
package uyl.cn.kyddrive.utils

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.ralrarel.manager.AppActivityManager
import com.ralrarel.utils.ToastUtils

import uyl.cn.kyddrive.jingang.takephoto.FaceRecognitionActivity

class GoFacePermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            val list = AppActivityManager.getInstance()
                .getActivitysByType(FaceRecognitionActivity::class.java)
            // This guard keeps repeated timer ticks from stacking duplicate recognition screens.
            if (list.size > 0) return
            // NEW_TASK allows the start from a context that is not an activity.
            ARouter.getInstance().build("/app/FaceRecognitionActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()

        } else {
            ToastUtils.showToast("人脸认证需要拍照和存储权限")
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        ToastUtils.showToast("请允许拍照和存储权限")
    }

}
