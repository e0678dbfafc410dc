/*
 * Wraps RxPermissions so callers get a single boolean; an error from the permission stream also
 * reports false.
 */
package uyl.cn.kyddrive.jingang.takephoto.model;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 拍照页的权限检查
 */
public class PermissionsModel {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    private final RxPermissions rxPermissions;

    public PermissionsModel(FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * 存储读写权限，都允许时 granted 为 true
     */
    public void checkWriteSDCardPermission(PermissionCallback callback) {
        // requestEach emits one result per permission, and all() yields true only if each one is
        // granted; for example, write granted and read denied gives false.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .all(permission -> permission.granted)
                .subscribe(callback::onResult, throwable -> callback.onResult(false));
    }
}
