// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult (search): a type the app's listener names; the
// stand-in does no forward geocoding.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
