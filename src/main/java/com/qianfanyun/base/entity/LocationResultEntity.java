/*
 * Holds one location result that is read-only after construction. Note that the constructor takes
 * longitude before latitude.
 */
package com.qianfanyun.base.entity;

/**
 * 一次定位的结果：经纬度与地址
 */
public class LocationResultEntity {
    private double longitude;
    private double latitude;
    private String address;

    public LocationResultEntity(double longitude, double latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddress() {
        return address;
    }
}
