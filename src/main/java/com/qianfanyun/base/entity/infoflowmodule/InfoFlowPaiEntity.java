/*
 * One feed item: an attachment list, an optional nested video holding only its address, and a
 * detail link. The ad fields sit beside the normal ones, so a caller checks is_ad before choosing
 * which target a click follows.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import com.qianfanyun.base.entity.AttachesEntity;

import java.util.List;

/**
 * 信息流里的一条动态：附件、视频、详情链接；is_ad 为 1 时是广告，点击按 to_type/to_id/to_url 跳转
 */
public class InfoFlowPaiEntity {
    public int id;
    public List<AttachesEntity> attaches;
    public VideoEntity video;
    public String direct;
    public int is_ad;
    public int to_type;
    public int to_id;
    public String to_url;

    public int getId() {
        return id;
    }

    public List<AttachesEntity> getAttaches() {
        return attaches;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public String getDirect() {
        return direct;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public int getTo_type() {
        return to_type;
    }

    public int getTo_id() {
        return to_id;
    }

    public String getTo_url() {
        return to_url;
    }

    public static class VideoEntity {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
