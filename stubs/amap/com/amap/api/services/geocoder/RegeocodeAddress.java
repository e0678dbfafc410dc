// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeAddress (search): the address found for a point, its city
// and district, and the places (POIs) at it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String district;
    private String city;
    private List<PoiItem> pois = new ArrayList<>();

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public void setPois(List<PoiItem> pois) {
        this.pois = pois;
    }
}
