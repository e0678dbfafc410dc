/*
 * Checks whether three map apps are installed and converts coordinates between the Baidu and Gaode
 * styles. It launches route planning in a chosen app by building that app's deep-link URI and
 * firing a VIEW intent bound to its package. Every open method sets the shared
 * UserUtils.isGoPhoneCall flag before starting the activity. Each intent names one package, so
 * starting it when that app is absent throws ActivityNotFoundException. None of these methods
 * catches that, so the install checks are the way to test first.
 */
package com.ralrarel.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ralrarel.manager.AppActivityManager;
import com.bririra.commondata.utils.UserUtils;

public class MapUtil {

    /**
     * Android package names, used both for the install checks and to pin each intent to a single
     * app.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 检查手机上是否安装了高德地图app
     */
    public static boolean isGdMapInstalled() {

        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     *检查手机上是否安装了百度地图app
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled(){
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * Asks the current activity's PackageManager for the package. A NameNotFoundException means
     * the app is not installed and gives false; a found package gives true.
     */
    private static boolean isInstallPackage(String packageName) {
        PackageManager packageManager = AppActivityManager.getInstance().getCurrentActivity().getPackageManager();
        try {
            packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /*
     百度坐标转高德坐标
     */
    public static double[] bdToGaoDe(double bdLat, double bdLon) {
        // Returns {lat, lon}. It removes the fixed offset (0.0065 from the longitude, 0.006 from
        // the latitude) and turns the point into a polar radius z and angle theta. It then nudges
        // both by small sine and cosine terms and converts back, so index 0 is z·sin(theta), the
        // latitude.
        double[] gdLatLon = new double[2];
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI* 3000.0 / 180.0);
        gdLatLon[0] = z * Math.sin(theta);
        gdLatLon[1] = z * Math.cos(theta);
        return gdLatLon;
    }

    /*
     高德坐标转百度坐标
     */
    private static double[] gaoDeToBaidu(double gaoDeLat, double gaoDeLon) {
        // Runs the same steps as bdToGaoDe in the opposite direction. The raw point is put in
        // polar form and the radius and angle perturbations are added rather than subtracted. The
        // 0.006/0.0065 offset is then added back, and the result is again {lat, lon}.
        double[] bdLatLon = new double[2];
        double x = gaoDeLon;
        double y = gaoDeLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        bdLatLon[0] = z * Math.sin(theta) + 0.006;
        bdLatLon[1] = z * Math.cos(theta) + 0.0065;
        return bdLatLon;
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLon, String sName, double dlat, double dlon, String dName) {
        UserUtils.isGoPhoneCall = true;
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("amapuri://route/plan?sourceApplication=maxuslife");
        // A start latitude of exactly 0 means "no start point": sname, slat and slon are left out
        // and sLon is ignored. For example, sLat = 0, dlat = 31.2, dlon = 121.4 gives
        // ...&dlat=31.2&dlon=121.4&dname=...&dev=0&t=0.
        if (sLat != 0){
            stringBuffer.append("&sname=");
            // Names are URI-encoded so spaces and non-ASCII text survive in the query; coordinates
            // go in as the double's plain decimal text.
            stringBuffer.append(Uri.encode(sName));
            stringBuffer.append("&slat=");
            stringBuffer.append(sLat);
            stringBuffer.append("&slon=");
            stringBuffer.append(sLon);
        }
        stringBuffer.append("&dlat=");
        stringBuffer.append(dlat);
        stringBuffer.append("&dlon=");
        stringBuffer.append(dlon);
        stringBuffer.append("&dname=");
        stringBuffer.append(Uri.encode(dName));
        stringBuffer.append("&dev=0");
        stringBuffer.append("&t=0");
        String uri = stringBuffer.toString();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    public static void openTencentMap(Context context, double sLat, double sLon, String sName, double dlat, double dlon, String dName){
        UserUtils.isGoPhoneCall = true;
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("qqmap://map/routeplan?type=drive&policy=0&referer=zhongshuo");
        // Uses the same sLat == 0 rule as the Gaode link. When a start is present it is sent as
        // fromcoord=lat,lon, the same latitude-first order as tocoord.
        if (sLat != 0){
            stringBuffer.append("&from=");
            stringBuffer.append(Uri.encode(sName));
            stringBuffer.append("&fromcoord=");
            stringBuffer.append(sLat);
            stringBuffer.append(",");
            stringBuffer.append(sLon);
        }
        stringBuffer.append("&to=");
        stringBuffer.append(Uri.encode(dName));
        stringBuffer.append("&tocoord=");
        stringBuffer.append(dlat);
        stringBuffer.append(",");
        stringBuffer.append(dlon);
        String uri = stringBuffer.toString();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * @param dLat 高德终点坐标
     * @param dlng 高德终点坐标
     * @param dName 终点名
     */
    public static void openBaiDuNavi(Context context, double sLat, double sLon, String sName, double dLat, double dlng, String dName) {
        UserUtils.isGoPhoneCall = true;
        // Inputs are treated as Gaode-style coordinates and converted to Baidu-style before going
        // into the link.
        double[] dstLatlng = gaoDeToBaidu(dLat, dlng);
        double dstLati = dstLatlng[0];
        double dstLong = dstLatlng[1];
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("baidumap://map/direction?mode=driving&");
        // The zero test uses the unconverted sLat, and the conversion runs only when a start point
        // is given.
        if (sLat != 0){
            double[] originLatlng = gaoDeToBaidu(sLat, sLon);
            double originLati = originLatlng[0];
            double originLong = originLatlng[1];
            stringBuffer.append("origin=latlng:");
            stringBuffer.append(originLati);
            stringBuffer.append(",");
            stringBuffer.append(originLong);
            stringBuffer.append("|name:");
            stringBuffer.append(Uri.encode(sName));
        }
        stringBuffer.append("&destination=latlng:");
        stringBuffer.append(dstLati);
        stringBuffer.append(",");
        stringBuffer.append(dstLong);
        stringBuffer.append("|name:");
        stringBuffer.append(Uri.encode(dName));
        String uri = stringBuffer.toString();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

}
