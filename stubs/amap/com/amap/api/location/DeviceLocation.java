// Stand-in helper of the AMap stand-ins (stubs/amap), no counterpart in AMap: the device position that the location
// client, the map's own location, navigation and geocoding report. It comes from settings (Java system properties,
// read on each use), by default a fixed point in 青岛市市南区:
// location.lat, location.lng, location.province, location.city, location.district, location.adcode, location.address.
package com.amap.api.location;

public final class DeviceLocation {

    private DeviceLocation() {
    }

    public static String get(String name) {
        switch (name) {
            case "lat": return System.getProperty("location.lat", "36.066938");
            case "lng": return System.getProperty("location.lng", "120.382585");
            case "province": return System.getProperty("location.province", "山东省");
            case "city": return System.getProperty("location.city", "青岛市");
            case "district": return System.getProperty("location.district", "市南区");
            case "adcode": return System.getProperty("location.adcode", "370202");
            default: return System.getProperty("location.address", "山东省青岛市市南区香港中路");
        }
    }

    public static double lat() {
        return Double.parseDouble(get("lat"));
    }

    public static double lng() {
        return Double.parseDouble(get("lng"));
    }

    /** A successful GPS fix at the set position, with its address. */
    public static AMapLocation now() {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat());
        location.setLongitude(lng());
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.province = get("province");
        location.city = get("city");
        location.district = get("district");
        location.adCode = get("adcode");
        location.address = get("address");
        return location;
    }
}
