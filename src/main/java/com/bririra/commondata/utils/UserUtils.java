/*
 * Holds login and user state as static members shared across the app, backed by the SpUtils and
 * SPStaticUtils preference helpers and by LocalStorage for the user object. login stores the token
 * that isLogin, and through it checkModuleSwitch, tests. setUser caches the user in memory and on
 * disk, and getUserInfo reloads it lazily when the memory copy is null. clearLocalUserInfo and
 * loginOut each undo part of that state, and each removes different things. Many public static
 * fields are plain flags that other code sets and reads without synchronization.
 */
package com.bririra.commondata.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bririra.commondata.Constants;
import com.bririra.commondata.SpUtils;
import com.bririra.commondata.bean.ModuleSwitchBean;
import com.bririra.commondata.bean.ModuleType;
import com.bririra.commondata.bean.TingDanSetNewBean;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.bean.event.LoginOutEvent;

import org.greenrobot.eventbus.EventBus;

public class UserUtils {
    public static final String DeviceType = "phone";
    private static final String _userInfoFileName = "user.data";
    private static UserInfoBean _userInfo;

    public static boolean isLogin() {
        try {
            // Any exception from the store, such as the String cast failing, counts as logged out.
            // A missing or empty token does too.
            return !TextUtils.isEmpty((String) SpUtils.getInstance().get(Constants.token, ""));
        } catch (Exception e) {
            return false;
        }
    }

    public static void saveLng(double lat, double lng) {
        // Both coordinates are stored as strings built by concatenation, which getLat and getLng
        // parse back. The parameter order is lat, then lng.
        SPStaticUtils.put("lat", "" + lat);
        SPStaticUtils.put("lng", "" + lng);
    }

    public static TingDanSetNewBean listenSetting;

    public static void saveCityCode(String cityCode) {
        SPStaticUtils.put("city_code", cityCode);
    }

    public static String getCityCode() {
        // Returns "999999" until saveCityCode has run.
        return SPStaticUtils.getString("city_code", "999999");
    }

    public static Double getLat() {
        // Falls back to a fixed coordinate when nothing was saved. A stored non-numeric string
        // would make parseDouble throw NumberFormatException.
        return Double.parseDouble(SPStaticUtils.getString("lat", "36.258007"));
    }

    public static Double getLng() {
        return Double.parseDouble(SPStaticUtils.getString("lng", "120.263947"));
    }
    public static boolean isCanReconnection = false;

    public static String getToken() {
        return (String) SpUtils.getInstance().get(Constants.token, "");
    }

    public static boolean isGoPhoneCall;
    public static boolean isGoFloatSetting;
    public static UserInfoBean getUserData() {
        return getUserInfo();
    }

    public static void setUser(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        // The in-memory copy is replaced before the disk write, so getUserInfo returns the new
        // user without reading LocalStorage.
        _userInfo = userInfo;
        SPStaticUtils.put(Constants.uuid, userInfo.getUuid());
        LocalStorage.INSTANCE.save(userInfo, _userInfoFileName);
    }

    public static UserInfoBean getUserInfo() {
        // Lazy load: while _userInfo is null, for example after clearLocalUserInfo, each call
        // reads from LocalStorage again. If that read yields null, the next call tries again.
        if (_userInfo == null) {
            _userInfo = LocalStorage.INSTANCE.get(_userInfoFileName, UserInfoBean.class);
        }

        return _userInfo;
    }

    public static int getUserType() {
        // Always returns 2, without looking at any stored user data.
        return 2;
    }

    public static void clearLocalUserInfo() {
        _userInfo = null;
        // Clears memory and the disk file together so a later getUserInfo cannot reload the
        // removed user. Only the token and uuid keys are removed from SpUtils, and other
        // preferences are kept.
        LocalStorage.INSTANCE.delete(_userInfoFileName);
        SpUtils.getInstance().remove(Constants.token);
        SpUtils.getInstance().remove(Constants.uuid);
    }

    public static String getUUID() {
        return SPStaticUtils.getString(Constants.uuid);
    }

    public static String locationAddress;

    /**
     * 保存登录 token
     *
     * @param userToken 登录 token
     */
    public static void login(String userToken) {
        // A null token is ignored. An empty one is stored, but isLogin still reports it as logged
        // out.
        if (userToken == null) {
            return;
        }

        SpUtils.getInstance().put(Constants.token, userToken);
        // Set back to true on every token save.
        isShouldShowPopUpMessage = true;
    }

    public static void loginOut(Boolean isError) {
        // The event is posted before the keys are removed, so subscribers delivered synchronously
        // on the posting thread still see the old token.
        EventBus.getDefault().post(new LoginOutEvent());
        SpUtils.getInstance().remove(Constants.token);
        SpUtils.getInstance().remove(Constants.uuid);
        SpUtils.getInstance().remove(Constants.igronVersionNum);

        // clear empties the whole SpUtils store after the three single-key removals. Unlike
        // clearLocalUserInfo, this leaves the in-memory user and the LocalStorage file in place.
        SpUtils.getInstance().clear();
    }

    public static void setPlaceAddress(String s) {
        SPStaticUtils.put("place_address", s);
    }

    public static void setAreaName(String s) {
        SPStaticUtils.put("areaName", s);
    }

    public static String getPlaceAddress() {
        return SPStaticUtils.getString("place_address", "北京市");
    }

    public static String getAreaName() {
        return SPStaticUtils.getString("areaName", "北京市");
    }

    public static String getHuanxinToken() {
        return SPStaticUtils.getString("huanxinToken", "");
    }

    public static void setHuanxinToken(String token) {
        // Null or empty removes the key instead of storing an empty value, so getHuanxinToken
        // returns its "" default in both cases.
        if (token == null || token.isEmpty()) {
            SPStaticUtils.remove("huanxinToken");
            return;
        }
        SPStaticUtils.put("huanxinToken", token);
    }

    public static long getLastPlayTime() {
        // 0 means no time has been saved yet.
        return SPStaticUtils.getLong("lastPlayTime", 0);
    }

    public static void setLastPlayTime(long time) {
        SPStaticUtils.put("lastPlayTime", time);
    }

    public static ModuleSwitchBean moduleSwitchBean;
    /**
     * Resolves a module's switch in three steps: not logged in, no config loaded, then the
     * config's entry. Every failure returns a fresh bean with code 0 and a message, so callers
     * never get null. E.g. if the user is logged in and moduleSwitchBean is set but shandian is
     * null, ShanDian gives code 0 with "当前模块功能未开放".
     */
    public static ModuleSwitchBean.SwitchBean checkModuleSwitch(ModuleType moduleType) {
        if (!isLogin()) {
            ModuleSwitchBean.SwitchBean loginBean = new ModuleSwitchBean.SwitchBean();
            loginBean.setCode(0);
            loginBean.setMsg("请先进行登录");
            return loginBean;
        }
        // While moduleSwitchBean is null, the caller gets the retry message below rather than an
        // answer for the module.
        if (moduleSwitchBean != null) {
            ModuleSwitchBean.SwitchBean switchBean = null;
            switch (moduleType) {
                case ShanDian:
                    switchBean = moduleSwitchBean.getShandian();
                    break;
                case Face:
                    switchBean = moduleSwitchBean.getFace_authentication();
                    break;
                case PhoneTrail:
                    switchBean = moduleSwitchBean.getCheck_phone();
                    break;
                case NearBy:
                    switchBean = moduleSwitchBean.getNearby_orders();
                    break;
            }
            if (switchBean == null) {
                switchBean = new ModuleSwitchBean.SwitchBean();
                switchBean.setCode(0);
                switchBean.setMsg("当前模块功能未开放");
            }
            return switchBean;
        }
        ModuleSwitchBean.SwitchBean failBean = new ModuleSwitchBean.SwitchBean();
        failBean.setCode(0);
        failBean.setMsg("配置获取失败，请重试");
        return failBean;
    }
    public static boolean forShop = true;

    public static Object hesuan;

    /**
     * Starts as true and is set to true again by every call to login.
     */
    public static boolean isShouldShowPopUpMessage = true;

    public static boolean haveFence = false;

    public static boolean outsideFence = false;

    public static int fenceTips = 0;

    public static int taskId;
}
