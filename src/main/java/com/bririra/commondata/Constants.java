/*
 * Collects app-wide constants: server addresses derived from the driver.host system property, H5
 * page addresses, SharedPreferences key names, third-party keys and relative API paths grouped by
 * feature. HOST passes through withSlash, so it always ends in a slash and each address built as
 * HOST plus a segment such as user/ needs no separator of its own. Debug is a mutable flag, not a
 * constant, and RxHttpManager reads it while assembling each request to decide whether to add
 * TEMP_AID as aid.
 */
package com.bririra.commondata;

/**
 * 全局常量：服务器地址、接口路径、SharedPreferences 的键和第三方平台的 key。
 * 服务器地址由系统属性 driver.host 设置（默认本机的服务端 http://127.0.0.1:8090/），其余地址都拼在它后面。
 * 接口路径是相对 Host_driver 的路径。
 */
public class Constants {

    /** 开发环境：请求参数里带上测试区域 TEMP_AID */
    public static boolean Debug = false;

    /** 服务器地址，以 / 结尾 */
    private static final String HOST = withSlash(System.getProperty("driver.host", "http://127.0.0.1:8090/"));

    // 服务器
    public static final String Host_driver = HOST;
    /**
     * These addresses are computed once when Constants is initialized, so setting driver.host
     * after the class is first used changes none of them. Host_user already ends in user/, so
     * appending a path below that starts with user/, such as User_GetRegion, would give
     * user/user/getRegion.
     */
    public static final String Host_user = HOST + "user/";
    /** 文件上传 */
    public static final String pushfile = HOST + "file/upload";

    // H5 页面
    public static final String ServiceURL = HOST + "web/agreement?type=1";
    /**
     * PolicyURL and LogOffURL open the same agreement page as ServiceURL and differ from it only
     * in the type query value, 2 and 3 against 1.
     */
    public static final String PolicyURL = HOST + "web/agreement?type=2";
    public static final String LogOffURL = HOST + "web/agreement?type=3";
    /** 参数：类型、id */
    public static final String URL_WithParam = HOST + "web/article?type=%d&id=%d";
    /** 调用方拼接 id=…&table=… */
    public static final String WebUrl = HOST + "web/detail?";

    // SharedPreferences 的键
    public static final String first = "first";
    /**
     * The string value, not the field name, is the key stored in SharedPreferences, so changing a
     * value leaves data saved under the old key unreachable.
     */
    public static final String igronVersionNum = "igronVersionNum";
    public static final String token = "token";
    public static final String uuid = "uuid";

    // 第三方平台
    public static final String TEMP_AID = "1";
    public static final String gaode_webkey = "";
    public static final String yly_appid = "";
    public static final String yly_accesskey = "";

    // 登录、用户
    public static final String AliPay_AuthInfo = "login/aliAuthInfo";
    /**
     * Paths have no leading slash because the base they are joined to ends in one. Being literal
     * static final Strings, they are copied into calling classes at compile time, so a changed
     * value reaches only callers that are recompiled.
     */
    public static final String User_GetRegion = "user/getRegion";
    public static final String User_SetGuide = "user/setGuide";
    public static final String User_userAreaSave = "user/areaSave";
    public static final String Module_IsSwitch = "site/moduleIsSwitch";
    public static final String Message_AllRead = "iteration/allRead";

    // 司机、提现
    public static final String Driver_CashCenter = "driver/cashCenter";
    public static final String Driver_CashCenter_Cash = "driver/cashCenterCash";
    public static final String Driver_WithEcord = "driver/withdrawRecord";
    public static final String Driver_WithEcord_Cash = "driver/withdrawCash";
    public static final String Driver_WithEcord_AliPay = "driver/withdrawAliPay";
    public static final String Driver_LogOff = "driver/logOff";

    // 订单
    public static final String CompletedOrderNum = "order/completedOrderNum";
    public static final String RemainingTime = "order/remainingTime";
    public static final String Order_95128_Cancel = "order/cancel95128Order";
    public static final String Order_Cancel_FeedBack = "order/cancelFeedBack";
    public static final String Order_EmptyApply = "order/emptyApply";
    public static final String Order_GetEmptyPrice = "order/getEmptyPrice";
    public static final String Order_PessengersConfirm = "order/passengersConfirm";
    public static final String Order_PessengersNotConfirm = "order/passengersNotConfirm";
    public static final String Order_tousu = "order/complaint";

    // 红包
    public static final String SEND_REDPECKET = "redpacket/send";
    public static final String REDPECKET_INFO = "redpacket/info";
    public static final String REDPECKET_OPEN = "redpacket/open";

    // 黑名单
    public static final String BLACK_LIST_USER = "blacklist/userList";
    public static final String BLACK_ADD_USER = "blacklist/addUser";
    public static final String BLACK_Cancel_USER = "blacklist/cancelUser";
    public static final String BLACK_LIST_Driver = "blacklist/driverList";
    public static final String BLACK_ADD_Driver = "blacklist/addDriver";
    public static final String BLACK_Car_Exit = "blacklist/carExit";

    // 县圈
    public static final String XianQuan_Share = "county_circle/share";
    public static final String CoilPrompt = "county_circle/coilPrompt";

    // 课程
    public static final String Course = "course/getCourseList";
    public static final String Course_Detail = "course/getCourseDetail";
    public static final String Course_Mine = "course/getMyCourse";
    public static final String Course_Update = "course/updCourseRecord";

    // 对讲
    public static final String Intercom_isCreate = "intercom/isCreate";
    public static final String Intercom_CreateChannel = "intercom/createChannel";
    public static final String Intercom_Lists = "intercom/lists";
    public static final String Intercom_MyChannel = "intercom/myChannel";
    public static final String Intercom_Search = "intercom/search";
    public static final String Intercom_PendingRedRdot = "intercom/pendingRedDot";
    public static final String Intercom_ChannelInformation = "intercom/channelInformation";
    public static final String Intercom_ChannelApplication = "intercom/channelApplication";
    public static final String Intercom_ChannelUser = "intercom/channelUser";
    public static final String Intercom_InChannel = "intercom/inChannel";
    public static final String Intercom_LeaveChannel = "intercom/leaveChannel";
    public static final String Intercom_ListeningSetting = "intercom/listeningSetting";
    public static final String Intercom_Mute = "intercom/mute";
    public static final String Intercom_QRCode = "intercom/qrCode";
    public static final String Intercom_ReviewChannel = "intercom/reviewChannel";
    public static final String Intercom_ReviewDriver = "intercom/reviewDriver";
    public static final String Intercom_DriverList = "intercom/driverList";
    public static final String Intercom_DriverListD = "intercom/driverListD";
    public static final String Intercom_DriverDetails = "intercom/driverDetails";
    public static final String Intercom_DriverDel = "intercom/driverDel";
    public static final String Intercom_AddUser = "intercom/addUser";
    public static final String Intercom_GetChannelDrivers = "intercom/getChannelDrivers";
    public static final String Intercom_Speak = "intercom/speak";
    public static final String Intercom_Upspeak = "intercom/upSpeak";
    public static final String Intercom_CheckSpeak = "intercom/checkSpeak";

    /**
     * Adds a slash only when it is missing: a driver.host of srv becomes srv/ and makes Host_user
     * srv/user/, while srv/ is kept as is. host cannot be null here because getProperty is given a
     * default.
     */
    private static String withSlash(String host) {
        return host.endsWith("/") ? host : host + "/";
    }
}
