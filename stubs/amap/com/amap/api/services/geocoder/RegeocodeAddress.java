// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeAddress (search): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String district;

    public RegeocodeAddress(String formatAddress, String district) {
        this.formatAddress = formatAddress;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getDistrict() {
        return district;
    }
}
