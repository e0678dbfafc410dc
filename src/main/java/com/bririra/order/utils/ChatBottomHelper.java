/*
 * Runs the actions behind a chat screen's bottom bar for one order. Each media action first asks
 * XXPermissions for a runtime permission and only continues from the grant callback. Voice calls
 * go to the view model's own check. A picked image or video is sent through LYMM under orderId. A
 * location is picked in a separate map activity, so the host activity must forward its
 * onActivityResult here for the location to be sent. Instances come from with(), which fills
 * activity, orderId and viewModel; orderSn must be supplied later through setOrderSn.
 */
package com.bririra.order.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bririra.commondata.utils.PathUtils;
import com.bririra.order.OrderHelper;
import com.bririra.order.base.BaseChatViewModel;
import com.bririra.ylmm.LYMM;

import java.util.List;

public class ChatBottomHelper {
    /**
     * Key passed to every LYMM send call; with() sets it, and setOrderId can switch the helper to
     * another conversation.
     */
    private String orderId;
    public    BaseChatViewModel  viewModel ;
    /**
     * Stays null until setOrderSn is called; only the location result uses it, so a null value
     * turns the audio key into "nullorder_reply".
     */
    private String orderSn;
    /**
     * Static factory; the activity must be non-null because permission requests, pickers and
     * dialogs are all built on it.
     */
    public static ChatBottomHelper with(Activity activity, String orderId, BaseChatViewModel viewModel) {
        ChatBottomHelper helper=new ChatBottomHelper();
        helper.mActivity=activity;
        helper.orderId=orderId;
        helper.viewModel=viewModel;
        return helper;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    private Activity mActivity;

    /**
     * Requests microphone access; on grant the view model decides whether a call may start.
     */
    public void sendVoiceCall() {
        XXPermissions.with(mActivity)
                .permission(android.Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        viewModel.checkCanVoiceCall();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // An ordinary denial is silent; only a permanent denial shows the toast
                        // asking the user to enable recording in settings.
                        if (never) {
                            ToastUtils.showShort("请在设置中开启录音权限！");
                        }
                    }
                });


    }

    /**
     * Picks or shoots one image, compressed into PathUtils.IMAGE_CACHE_DIR, and sends its file
     * path.
     */
    public void sendPic() {

        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .compress(true)
                                .compressSavePath(PathUtils.IMAGE_CACHE_DIR)
                                .minimumCompressSize(500)
                                .maxSelectNum(1)
                                .isCamera(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // A null or empty result, such as nothing picked, sends
                                        // nothing.
                                        if (result != null && result.size() > 0) {
                                            String ret;
                                            // Uses the compressed copy when one exists, otherwise
                                            // the original, e.g. an image under the 500 threshold
                                            // keeps its own path.
                                            if (TextUtils.isEmpty(result.get(0).getCompressPath())) {
                                                ret = result.get(0).getPath();
                                            } else {
                                                ret = result.get(0).getCompressPath();
                                            }
                                            // Only the first item is read, which maxSelectNum(1)
                                            // makes the only one.
                                            LYMM.sendImg(orderId, ret);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });


    }

    /**
     * Same flow as sendPic for video: videoMaxSecond(5) and recordVideoSecond(5) cap picked and
     * recorded clips at 5 seconds.
     */
    public void sendVideo() {

        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofVideo())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .isCamera(true)
                                .maxSelectNum(1)
                                .videoMaxSecond(5)
                                .compress(true)//压缩
                                .previewVideo(true)
                                .recordVideoSecond(5)//限制录制时间
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        if (result != null && result.size() > 0) {
                                            String ret;
                                            // Same rule as for images: compressed path first,
                                            // original path as fallback.
                                            if (TextUtils.isEmpty(result.get(0).getCompressPath())) {
                                                ret = result.get(0).getPath();
                                            } else {
                                                ret = result.get(0).getCompressPath();
                                            }
                                            LYMM.sendVideo(orderId, ret);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });


    }

    public void sendPostion() {
        // Request code 8 must match the check in onActivityResult, or the chosen location is never
        // sent.
        ARouter.getInstance().build("/app/SendPostionMapViewActivity").navigation(mActivity, 8);

    }

    /**
     * Dials only after the user confirms the dialog; dismissing it does nothing.
     */
    public void call110() {
        IAlertDialog dialog = new IAlertDialog(mActivity, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER);
        dialog.setPositiveMsg("确定拨打110");
        dialog.setMessage("是否确认拨打110报警电话");
        dialog.setPositiveOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PhoneUtils.dial("110");
            }
        });
        dialog.show();
    }

    /**
     * Handles only the map picker's result (code 8, RESULT_OK); other results pass through
     * untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //定位返回
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            // The four extras are read as strings and handed to LYMM unchanged, so a missing extra
            // arrives as null.
            String lat = data.getStringExtra("lat");
            String lon = data.getStringExtra("lon");
            String detail = data.getStringExtra("detail");
            String title = data.getStringExtra("title");
            LYMM.sendPosition(orderId, lat, lon, title, detail);
            // After the location is sent, the pending reply audio for this order is dropped and
            // the order is marked replied, e.g. orderSn "CTC1" removes key "CTC1order_reply".
            OrderHelper.getInstance().removePlayAudio(orderSn+"order_reply");
            OrderHelper.getInstance().replyOrder(orderSn);
        }


    }


}
