/*
 * An immutable latitude and longitude pair, set once in the constructor.
 */
package com.braveren.forum.util;

/**
 * 一个经纬度
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
