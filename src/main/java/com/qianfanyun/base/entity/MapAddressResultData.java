/*
 * Address picked on the map, with latitude and longitude kept as strings.
 */
package com.qianfanyun.base.entity;

/**
 * 地图页选回的地址
 */
public class MapAddressResultData {
    public String address;
    public String lat;
    public String lng;
}
