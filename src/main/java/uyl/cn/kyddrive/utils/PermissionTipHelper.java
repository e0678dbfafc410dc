/*
 * Asks for the storage group and camera permissions after first explaining why. checkPhoto reports
 * success at once when both are granted. Otherwise it shows a dialog with the given message, and
 * only accepting it leads to getPermission. That method keeps a top popup with the same message on
 * screen while XXPermissions asks the user, then dismisses it and reports through ActionListener.
 * Rejecting the dialog calls no listener method.
 */
package uyl.cn.kyddrive.utils;

import android.content.DialogInterface;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralrarel.dialog.IAlertDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

import uyl.cn.kyddrive.view.NotificationMsgPopup;

public class PermissionTipHelper {

    void checkPhoto(AppCompatActivity activity, String msg, int requestCode, ActionListener listener) {
        if (XXPermissions.isGranted(activity, Permission.Group.STORAGE)
                && XXPermissions.isGranted(activity, Permission.CAMERA)) {
            // The requestCode is passed back unchanged, so one listener can tell which call
            // succeeded.
            listener.onSuccess(requestCode);
        } else {
            new IAlertDialog(activity, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER)
                    .setMessage(msg)
                    .setPositiveMsg("同意")
                    .setNegativeMsg("拒绝")
                    .setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getPermission(activity, msg, requestCode, listener);
                        }
                    })
                    .show();
        }
    }

    static void getPermission(AppCompatActivity activity, String msg, int requestCode, ActionListener listener) {
        BasePopupView popupView = new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new NotificationMsgPopup(activity, msg));
        // The popup is shown before the request starts, so the explanation stays visible above the
        // system prompt.
        popupView.show();

        XXPermissions.with(activity)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        popupView.dismiss();
                        // onSuccess runs only when all of the permissions were granted.
                        if (all) {
                            listener.onSuccess(requestCode);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        popupView.dismiss();
                        // onNever is called for any denial, whether or not the never flag is set.
                        listener.onNever();
                    }
                });
    }

    interface ActionListener {
        void onSuccess(int requestCode);

        void onNever();
    }

}
