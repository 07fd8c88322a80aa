/*
 * Holds the address and coordinates of a location message, parsed from the message's JSON content
 * by QfMessage.getContentObject.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * 位置消息的内容
 */
public class QfLocationMessageContent {
    public String address;
    public double lat;
    public double lng;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
