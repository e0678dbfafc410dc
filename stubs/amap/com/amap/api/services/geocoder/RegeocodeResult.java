// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeResult (search).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    /**
     * Unlike AMap's class, which has getRegeocodeQuery, nothing reads this query back.
     */
    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
