/*
 * Serializable so it can be put in an Intent or Bundle. big_url and video_url are set and read
 * only through the setters and getters and stay null until set.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * 交友相册的一项：大图地址；是视频时 video_url 为视频地址
 */
public class PhotoInfoEntity implements Serializable {
    private String big_url;
    private String video_url;

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
