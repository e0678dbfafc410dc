/*
 * Handles the permission result requested in MainFragment.onResume by signing in to the voice
 * channel with the user's uuid, channel and an is_busy flag, whether or not the permissions were
 * granted.
 */
package uyl.cn.kyddrive.jingang.fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.bririra.commondata.utils.UserUtils;

import uyl.cn.kyddrive.quicktalk.TRTCManager;

import java.util.HashMap;
import java.util.List;

class MainFragmentPermissionCallback implements OnPermissionCallback {

    final MainFragment fragment;

    MainFragmentPermissionCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> list, boolean b) {

        HashMap<String, Boolean> params = new HashMap<>();
        // is_busy is true only when the stored user's is_busy value equals 1.
        params.put("is_busy", UserUtils.getUserData().getIs_busy() == 1);
        TRTCManager.getInstance().siginHandler(UserUtils.getUserData().getUuid(), UserUtils.getUserData().getChannel(), params, null);

    }

    @Override
    public void onDenied(List<String> list, boolean b) {


        // When permissions are denied, the channel's typein is set to 0 before signing in.
        UserUtils.getUserData().getChannel().setTypein(0);

        HashMap<String, Boolean> params = new HashMap<>();
        params.put("is_busy", UserUtils.getUserData().getIs_busy() == 1);
        TRTCManager.getInstance().siginHandler(UserUtils.getUserData().getUuid(), UserUtils.getUserData().getChannel(), params, null);

    }
}
