/*
 * Shows a bottom dialog listing three map apps. Tapping one dismisses the dialog and either hands
 * the destination to MapUtil to open that app's navigation or shows a not-installed toast. The
 * destination is lat, lng and a name taken from title, or from address when title is empty.
 */
package com.ralrarel.map;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralrarel.R;
import com.ralrarel.utils.ToastUtils;

/**
 * 位置消息的导航选择：底部弹出高德、百度、腾讯地图，选中后打开对应地图导航到该位置
 */
public class DialogUtils {

    public static void showBottomDialog(Context context, Double lat, Double lng, String address, String title) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_navigation);
        // getWindow can be null, so gravity and full width are set only when a window exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 终点名称优先用标题，没有时用地址
        final String name = TextUtils.isEmpty(title) ? address : title;
        // One listener serves all five views, and every click dismisses first. rl_root and
        // tv_navigation_cancel match no branch, so tapping them only closes the dialog.
        View.OnClickListener listener = v -> {
            dialog.dismiss();
            int id = v.getId();
            if (id == R.id.tv_navigation_gaode) {
                // The install check comes before launching, so a missing app yields a toast
                // instead of a launch attempt.
                if (MapUtil.isGdMapInstalled()) {
                    MapUtil.openGaoDeNavi(context, 0, 0, "", lat, lng, name);
                } else {
                    ToastUtils.showToast("您还没有安装高德地图");
                }
            } else if (id == R.id.tv_navigation_baidu) {
                if (MapUtil.isBaiduMapInstalled()) {
                    MapUtil.openBaiDuNavi(context, 0, 0, "", lat, lng, name);
                } else {
                    ToastUtils.showToast("您还没有安装百度地图");
                }
            } else if (id == R.id.tv_navigation_tengxun) {
                if (MapUtil.isTencentMapInstalled()) {
                    MapUtil.openTencentMap(context, 0, 0, "", lat, lng, name);
                } else {
                    ToastUtils.showToast("您还没有安装腾讯地图");
                }
            }
        };
        // Each of these views must exist in dialog_select_navigation, since the results are used
        // directly.
        dialog.findViewById(R.id.rl_root).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_navigation_gaode).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_navigation_baidu).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_navigation_tengxun).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_navigation_cancel).setOnClickListener(listener);
        dialog.show();
    }
}
