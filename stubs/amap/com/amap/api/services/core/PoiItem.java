// Stand-in for AMap's com.amap.api.services.core.PoiItem (search): a found place; its text is its title.
package com.amap.api.services.core;

public class PoiItem {
    private final String id;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.id = id;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public String toString() {
        return title;
    }
}
