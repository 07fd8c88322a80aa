/*
 * Holds one post attachment with public fields and read-only getters. A type of 2 marks a video,
 * whose link is direct.
 */
package com.qianfanyun.base.entity;

/**
 * 帖子的附件（图片或视频）：宽高、地址（方图、大图）；type 为 2 时是视频，direct 为它的链接
 */
public class AttachesEntity {
    public int width;
    public int height;
    public String url;
    public int type;
    public String direct;
    /**
     * url_square and big_url are separate addresses kept beside the plain url; none is derived
     * from another.
     */
    public String url_square;
    public String big_url;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getDirect() {
        return direct;
    }

    public String getUrl_square() {
        return url_square;
    }

    public String getBig_url() {
        return big_url;
    }
}
