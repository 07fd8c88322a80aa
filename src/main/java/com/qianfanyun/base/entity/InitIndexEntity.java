/*
 * Holds the site-wide settings from the init-index reply. Fields are named after the reply's keys
 * and paired with getters that return them unchanged. Nothing has a default, so ints read 0 and
 * references read null until filled. Flags are plain ints and lists are raw Strings or entity
 * lists, so callers interpret every value; no check or conversion happens here. The two nested
 * types wrap the forbidden-video block, which has no fields, and the two shapes of domain lists.
 */
package com.qianfanyun.base.entity;

import java.util.List;

/**
 * 站点全局设置（init-index 接口）
 */
public class InitIndexEntity {
    /**
     * default_fid is kept as a String, not a number, so compare it as text.
     */
    public String default_fid;
    public int search_mode;
    /**
     * default_fid_issort is an int flag while default_fid_type is a String, so check each in its
     * own type.
     */
    public int default_fid_issort;
    public String search_url;
    public String default_fid_type;
    public String default_fname;
    public int self_select;
    public String default_national_country;
    /**
     * setting_mode is a String, unlike the int fields search_mode and publish_mode.
     */
    public String setting_mode;
    public String default_national_prefix;
    public String share_word;
    public String share_host;
    public int follow_feed_recommend;
    /**
     * Elements are QfAdEntity, which declares no fields, so entries carry no data through this
     * class.
     */
    public List<QfAdEntity> share_layer_top_ad;
    /**
     * side_compress_rate and forum_compress_rate are Strings, so any numeric use needs parsing
     * first.
     */
    public String side_compress_rate;
    /**
     * ForbidVideoBean declares no fields, so the only thing that can be tested is whether this is
     * null.
     */
    public ForbidVideoBean forbid_video;
    public int site_gray;
    public String forum_compress_rate;
    public int start_ad_show_again;
    public String gold_name;
    /**
     * start_ad_show_again_time is an int, while subject_start_ad_show_again_time and
     * layer_ad_show_again_time are longs, so keep long arithmetic for those two.
     */
    public int start_ad_show_again_time;
    public String gold_url;
    public long subject_start_ad_show_again_time;
    public String guide_reply_tip;
    /**
     * tag_limit and bbs_upload_num are int counts. An unset field also reads 0, so a zero here
     * cannot be told apart from an absent value.
     */
    public int tag_limit;
    public List<String> hijack_hosts;
    /**
     * Switches such as in_review, title_must and the open_ fields are plain ints with no
     * conversion here, so callers decide which values enable a feature.
     */
    public int in_review;
    public int title_must;
    public int information_is_show_call;
    public String today_hot_account;
    /**
     * umeng_login_num is a String despite its name, so parse it before any numeric use.
     */
    public String umeng_login_num;
    public int is_open_rename;
    public String wallet_notice_url;
    public WhiteDomain white_domain;
    public int jiaoyou_matchmaker_type;
    public String matchmaker_service_avatar;
    public int open_share_poster;
    public int matchmaker_service_uid;
    public String matchmaker_service_username;
    public int open_radar;
    public int is_floor_publish_digFace;
    public long layer_ad_show_again_time;
    public String matchmaker_wechat_account;
    public String matchmaker_wechat_qrcorde;
    /**
     * img_compress_max_filesize is a float, so a fractional limit such as 1.5 survives, whereas
     * video_upload_max_filesize is an int and holds only whole values.
     */
    public float img_compress_max_filesize;
    public int video_upload_max_filesize;
    public int admin_uid;
    public String admin_easemob_account;
    public int open_reward;
    public String admin_icon;
    public int open_buy_gold;
    public String admin_username;
    public int open_hide_poster_content;
    public int open_jiaoyou_advanced;
    public int open_national;
    public int open_pay;
    public int open_phone_reg;
    public int open_site;
    public int package_share_status;
    public int bbs_upload_num;
    public String bbs_post_tip;
    public int publish_mode;
    public int chat_group_create;
    public List<String> quality_cert_images;
    public String close_site_tip;
    public String red_package_rank_url;
    public int create_side_need_tag;
    public String rename_card_url;
    public String reply_ban_tip;
    public String default_feedback_direct;
    public String retrieve_password_tip;
    /**
     * use_x5_core has a setter but no getter, so read the public field directly.
     */
    public int use_x5_core;
    public String img_referer;

    public String getDefault_fid() {
        return default_fid;
    }

    public int getSearch_mode() {
        return search_mode;
    }

    public int getDefault_fid_issort() {
        return default_fid_issort;
    }

    public String getSearch_url() {
        return search_url;
    }

    public String getDefault_fid_type() {
        return default_fid_type;
    }

    public String getDefault_fname() {
        return default_fname;
    }

    public int getSelf_select() {
        return self_select;
    }

    public String getDefault_national_country() {
        return default_national_country;
    }

    public String getSetting_mode() {
        return setting_mode;
    }

    public String getDefault_national_prefix() {
        return default_national_prefix;
    }

    public String getShare_word() {
        return share_word;
    }

    public String getShare_host() {
        return share_host;
    }

    public int getFollow_feed_recommend() {
        return follow_feed_recommend;
    }

    public List<QfAdEntity> getShare_layer_top_ad() {
        return share_layer_top_ad;
    }

    public String getSide_compress_rate() {
        return side_compress_rate;
    }

    public ForbidVideoBean getForbid_video() {
        return forbid_video;
    }

    public int getSite_gray() {
        return site_gray;
    }

    public String getForum_compress_rate() {
        return forum_compress_rate;
    }

    public int getStart_ad_show_again() {
        return start_ad_show_again;
    }

    public String getGold_name() {
        return gold_name;
    }

    public int getStart_ad_show_again_time() {
        return start_ad_show_again_time;
    }

    public String getGold_url() {
        return gold_url;
    }

    public long getSubject_start_ad_show_again_time() {
        return subject_start_ad_show_again_time;
    }

    public String getGuide_reply_tip() {
        return guide_reply_tip;
    }

    public int getTag_limit() {
        return tag_limit;
    }

    public List<String> getHijack_hosts() {
        return hijack_hosts;
    }

    public int getIn_review() {
        return in_review;
    }

    public int getTitle_must() {
        return title_must;
    }

    public int getInformation_is_show_call() {
        return information_is_show_call;
    }

    public String getToday_hot_account() {
        return today_hot_account;
    }

    public String getUmeng_login_num() {
        return umeng_login_num;
    }

    public int getIs_open_rename() {
        return is_open_rename;
    }

    public String getWallet_notice_url() {
        return wallet_notice_url;
    }

    public WhiteDomain getWhite_domain() {
        return white_domain;
    }

    public int getJiaoyou_matchmaker_type() {
        return jiaoyou_matchmaker_type;
    }

    public String getMatchmaker_service_avatar() {
        return matchmaker_service_avatar;
    }

    public int getOpen_share_poster() {
        return open_share_poster;
    }

    public int getMatchmaker_service_uid() {
        return matchmaker_service_uid;
    }

    public String getMatchmaker_service_username() {
        return matchmaker_service_username;
    }

    public int getOpen_radar() {
        return open_radar;
    }

    public int getIs_floor_publish_digFace() {
        return is_floor_publish_digFace;
    }

    public long getLayer_ad_show_again_time() {
        return layer_ad_show_again_time;
    }

    public String getMatchmaker_wechat_account() {
        return matchmaker_wechat_account;
    }

    public String getMatchmaker_wechat_qrcorde() {
        return matchmaker_wechat_qrcorde;
    }

    public float getImg_compress_max_filesize() {
        return img_compress_max_filesize;
    }

    public int getVideo_upload_max_filesize() {
        return video_upload_max_filesize;
    }

    public int getAdmin_uid() {
        return admin_uid;
    }

    public String getAdmin_easemob_account() {
        return admin_easemob_account;
    }

    public int getOpen_reward() {
        return open_reward;
    }

    public String getAdmin_icon() {
        return admin_icon;
    }

    public int getOpen_buy_gold() {
        return open_buy_gold;
    }

    public String getAdmin_username() {
        return admin_username;
    }

    public int getOpen_hide_poster_content() {
        return open_hide_poster_content;
    }

    public int getOpen_jiaoyou_advanced() {
        return open_jiaoyou_advanced;
    }

    public int getOpen_national() {
        return open_national;
    }

    public int getOpen_pay() {
        return open_pay;
    }

    public int getOpen_phone_reg() {
        return open_phone_reg;
    }

    public int getOpen_site() {
        return open_site;
    }

    public int getPackage_share_status() {
        return package_share_status;
    }

    public int getBbs_upload_num() {
        return bbs_upload_num;
    }

    public String getBbs_post_tip() {
        return bbs_post_tip;
    }

    public int getPublish_mode() {
        return publish_mode;
    }

    public int getChat_group_create() {
        return chat_group_create;
    }

    public List<String> getQuality_cert_images() {
        return quality_cert_images;
    }

    public String getClose_site_tip() {
        return close_site_tip;
    }

    public String getRed_package_rank_url() {
        return red_package_rank_url;
    }

    public int getCreate_side_need_tag() {
        return create_side_need_tag;
    }

    public String getRename_card_url() {
        return rename_card_url;
    }

    public String getReply_ban_tip() {
        return reply_ban_tip;
    }

    public String getDefault_feedback_direct() {
        return default_feedback_direct;
    }

    public String getRetrieve_password_tip() {
        return retrieve_password_tip;
    }

    public String getImg_referer() {
        return img_referer;
    }

    public void setUse_x5_core(int use_x5_core) {
        this.use_x5_core = use_x5_core;
    }

    /**
     * It has no fields, so it carries no settings of its own.
     */
    public static class ForbidVideoBean {
    }

    /**
     * Holds two domain lists of different shapes: confirm holds objects with a domain field and
     * silence holds bare strings, so confirm entries must be unwrapped before the two are
     * compared.
     */
    public static class WhiteDomain {
        public List<Confirm> confirm;
        public List<String> silence;

        public List<Confirm> getConfirm() {
            return confirm;
        }

        public List<String> getSilence() {
            return silence;
        }

        /**
         * One confirm entry, whose only field is domain.
         */
        public static class Confirm {
            public String domain;

            public String getDomain() {
                return domain;
            }
        }
    }
}
