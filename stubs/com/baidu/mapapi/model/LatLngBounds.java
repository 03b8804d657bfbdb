/*
 * Stand-in for the Baidu map SDK (a map renderer and tile server, not served and not rebuilt):
 * the members the app calls.
 */
package com.baidu.mapapi.model;

public class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
