/*
 * Describes one uploaded file. Its storage key and pixel size are fixed at construction, while url
 * and thumbnailUrl can be replaced afterwards through their setters. A holder can therefore keep
 * the same entity and swap in other addresses once they are known.
 */
package com.quadalio.qfim.entity;

/**
 * 传到七牛的一个文件：七牛上的文件名、宽高和访问地址
 */
public class QiNiuMediaInfoEntity {
    private final String key;
    private final int width;
    private final int height;
    private String url;
    private String thumbnailUrl;

    public QiNiuMediaInfoEntity(String key, int width, int height, String url, String thumbnailUrl) {
        this.key = key;
        this.width = width;
        this.height = height;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
