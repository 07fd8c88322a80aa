/*
 * Keeps the app's server-supplied settings in memory and serves them to the rest of the app. The
 * data comes from two responses, init-index settings and user info, held together in one static
 * BaseSettingDataEntity. requestSettings registers a callback and drops cached user info once the
 * cache period has passed. It then calls fetchSettings, which either reports success at once when
 * the cached data is complete or fires both requests together, stores the combined result and
 * notifies every registered callback. After a successful fetch for a logged-in user, fetchUserData
 * may refresh the user's profile. Almost every other method is a getter that returns a fixed
 * fallback whenever the holder or the part it reads is null.
 */
package app.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.qfim.qiniu.uploadtoken.QiNiuTokenProvider;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.InitIndexEntity;
import com.qianfanyun.base.entity.QfAdEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.user.PhoneLimitEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.RxTransformers;
import com.qianfanyun.base.util.EventUtils;
import com.qianfanyun.base.util.ThreadUtils;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.UserDataEntity;

import imageloader.ImageLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

import api.InitIndexApi;
import api.UserApi;

import user.UserManager;

import retrofit2.Call;

import callback.LoadCallbackList;
import config.BaseSettingCallback;

import io.reactivex.functions.BiFunction;

import network.ApiClient;

import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.wangjing.utilslibrary.LogUtils;
import sp.SpUtils;
import http.BaseHttpCallback;

public class AppConfigManager {
    /**
     * Used by requestSettings: 3 * 60 * 60 * 1000 = 10,800,000 ms. Once more than this has passed
     * since lastUpdateTime, cached user info is cleared before settings are fetched.
     */
    public static final long CACHE_EXPIRE_MILLIS = 3 * 60 * 60 * 1000;

    /**
     * Created lazily by getInstance. Being volatile, a thread that sees a non-null reference in
     * the unlocked first check also sees a fully built object.
     */
    public static volatile AppConfigManager instance;
    /**
     * Millisecond timestamp of the last cache expiry handled in requestSettings. Starting at 0
     * makes the very first request count as expired, so user info is cleared and needsRefresh is
     * set on the first call.
     */
    public long lastUpdateTime = 0;

    /**
     * Double-checked locking: the outer check avoids taking the class lock once the instance
     * exists, and the inner check stops two racing threads from each building one.
     */
    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    public static boolean isInitialized;
    /**
     * Static holder of both server responses that every getter reads. setInitIndexEntity and
     * setUserInfoEntity create it on demand. Because it is static, it is shared by the singleton
     * and the static accessors alike.
     */
    public static BaseSettingDataEntity settingData;
    public static boolean isUpdating;

    /**
     * Callbacks queued by requestSettings. fetchSettings reports true or false to them through
     * notifyResult, either immediately on the fast path or when the network request finishes.
     */
    public LoadCallbackList loadCallbacks = new LoadCallbackList();
    /**
     * Lets only one combined request run at a time. It is set inside the class lock in
     * fetchSettings and cleared in onAfter whether the request succeeded or not.
     */
    public boolean isLoading = false;
    /**
     * Set by requestSettings when the cache expires and read by fetchUserData. It is cleared in
     * that request's onAfter, so later calls do nothing until the next expiry sets it again.
     */
    public boolean needsRefresh = false; // 标记是否需要刷新用户信息

    public static BaseSettingDataEntity getSettingData() {
        return settingData;
    }

    /**
     * Replaces the whole holder, so anything stored earlier through setInitIndexEntity or
     * setUserInfoEntity is no longer visible unless the new holder carries it.
     */
    public static void setSettingData(BaseSettingDataEntity settingData) {
        AppConfigManager.settingData = settingData;
    }

    /**
     * Falls back to "0" when nothing is loaded. Concatenating with "" turns the server value into
     * text, so a numeric id such as 12 comes back as "12".
     */
    public synchronized String getDefaultFid() {
        String fid = "0";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            fid = settingData.getInitIndexEntity().getDefault_fid() + "";
        }
        return fid;
    }

    /**
     * Falls back to 1, unlike most getters here, which fall back to 0 when settings or init index
     * are absent.
     */
    public synchronized int getSearchMode() {
        int search_mode = 1;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            search_mode = settingData.getInitIndexEntity().getSearch_mode();
        }
        return search_mode;
    }

    public synchronized int getDefaultFidIsSort() {
        int default_fid_issort = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            default_fid_issort = settingData.getInitIndexEntity().getDefault_fid_issort();
        }
        return default_fid_issort;
    }

    /**
     * Reads the same field as getSearchUrl but appends "". If the field held a null object, this
     * returns the text "null", while getSearchUrl returns the null itself.
     */
    public synchronized String getSearchUrlText() {
        String search_url_text = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            search_url_text = settingData.getInitIndexEntity().getSearch_url() + "";
        }
        return search_url_text;
    }

    public synchronized String getDefaultFidType() {
        String default_fid_type = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            default_fid_type = settingData.getInitIndexEntity().getDefault_fid_type() + "";
        }
        return default_fid_type;
    }

    /**
     * Returns the field as it is, so the result is null if the entity's getter returns null. The
     * empty-string fallback applies only when settings or init index are missing.
     */
    public synchronized String getSearchUrl() {
        String search_url = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            search_url = settingData.getInitIndexEntity().getSearch_url();
        }
        return search_url;
    }

    public synchronized String getDefaultFname() {
        String default_fname = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            default_fname = settingData.getInitIndexEntity().getDefault_fname() + "";
        }
        return default_fname;
    }

    /**
     * Like the other int getters with a 0 fallback, a value of 0 is indistinguishable from "not
     * loaded yet".
     */
    public synchronized int getSelfSelect() {
        int self_select = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            self_select = settingData.getInitIndexEntity().getSelf_select();
        }
        return self_select;
    }

    public synchronized String getDefaultNationalCountry() {
        String default_national_country = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            default_national_country = settingData.getInitIndexEntity().getDefault_national_country();
        }
        return default_national_country;
    }

    public synchronized String getSettingMode() {
        String type = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            type = settingData.getInitIndexEntity().getSetting_mode() + "";
        }
        return type;
    }

    public synchronized String getDefaultNationalPrefix() {
        String default_national_prefix = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            default_national_prefix = settingData.getInitIndexEntity().getDefault_national_prefix();
        }
        return default_national_prefix;
    }

    public synchronized String getShareWord() {
        String text = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            text = settingData.getInitIndexEntity().getShare_word();
        }
        return text;
    }

    /**
     * Returns null whenever settings or user info are missing, so callers must null-check the
     * result before using it.
     */
    public synchronized UserInfoEntity.FaceAuthLimitEntity getFaceAuthLimit() {
        UserInfoEntity.FaceAuthLimitEntity face_auth_limit = null;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            face_auth_limit = settingData.getUserInfoEntity().getFace_auth_limit();
        }
        return face_auth_limit;
    }

    public synchronized String getShareHost() {
        String share_host = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            share_host = settingData.getInitIndexEntity().getShare_host();
        }
        return share_host;
    }

    public synchronized int getFollowFeedRecommend() {
        int follow_feed_recommend = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            follow_feed_recommend = settingData.getInitIndexEntity().getFollow_feed_recommend();
        }
        return follow_feed_recommend;
    }

    /**
     * Falls back to null, not an empty list as getConfirmDomains does, so callers must null-check
     * before iterating.
     */
    public synchronized List<QfAdEntity> getShareLayerTopAd() {
        List<QfAdEntity> share_layer_top_ad = null;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            share_layer_top_ad = settingData.getInitIndexEntity().getShare_layer_top_ad();
        }
        return share_layer_top_ad;
    }

    public synchronized String getForbidReason() {
        String forbid_reason = "";
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            forbid_reason = settingData.getUserInfoEntity().getForbid_reason();
        }
        return forbid_reason;
    }

    /**
     * The fallback "0.8" is text, not a number. Callers get the server string unchanged when init
     * index is present and must parse it themselves.
     */
    public synchronized String getSideCompressRate() {
        String side_compress_rate = "0.8";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            side_compress_rate = settingData.getInitIndexEntity().getSide_compress_rate();
        }
        return side_compress_rate;
    }

    public synchronized InitIndexEntity.ForbidVideoBean getForbidVideo() {
        InitIndexEntity.ForbidVideoBean forbid_video = null;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            forbid_video = settingData.getInitIndexEntity().getForbid_video();
        }
        return forbid_video;
    }

    /**
     * The same server value is also persisted to MMKV under "is_grey" by updateSettingEntities, so
     * a stored copy exists apart from this in-memory read.
     */
    public synchronized int getSiteGray() {
        int site_gray = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            site_gray = settingData.getInitIndexEntity().getSite_gray();
        }
        return site_gray;
    }

    /**
     * Same pattern as getSideCompressRate: text fallback "0.8", otherwise the server string passed
     * through unparsed.
     */
    public synchronized String getForumCompressRate() {
        String forum_compress_rate = "0.8";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            forum_compress_rate = settingData.getInitIndexEntity().getForum_compress_rate();
        }
        return forum_compress_rate;
    }

    /**
     * Falls back to 0. getStartAdShowAgainTime reads the companion setting with the same 0
     * fallback.
     */
    public synchronized int getStartAdShowAgain() {
        int start_ad_show_again = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            start_ad_show_again = settingData.getInitIndexEntity().getStart_ad_show_again();
        }
        return start_ad_show_again;
    }

    public synchronized String getGoldName() {
        String gold_name = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            gold_name = settingData.getInitIndexEntity().getGold_name() + "";
        }
        return gold_name;
    }

    public synchronized int getStartAdShowAgainTime() {
        int start_ad_show_again_time = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            start_ad_show_again_time = settingData.getInitIndexEntity().getStart_ad_show_again_time();
        }
        return start_ad_show_again_time;
    }

    public synchronized String getGoldUrl() {
        String gold_url = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            gold_url = settingData.getInitIndexEntity().getGold_url() + "";
        }
        return gold_url;
    }

    /**
     * Not synchronized, unlike most getters. The fallback is 5 * 60 * 1000 = 300,000 ms. A loaded
     * server value is multiplied by 1000, so 10 becomes 10,000.
     */
    public long getSubjectStartAdShowAgainTime() {
        long subject_start_ad_show_again_time = 5 * 60 * 1000;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            subject_start_ad_show_again_time = settingData.getInitIndexEntity().getSubject_start_ad_show_again_time() * 1000;
        }
        return subject_start_ad_show_again_time;
    }

    public synchronized String getGuideReplyTip() {
        String guide_reply_tip = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            guide_reply_tip = settingData.getInitIndexEntity().getGuide_reply_tip();
        }
        return guide_reply_tip;
    }

    public synchronized int getTagLimit() {
        int tag_limit = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            tag_limit = settingData.getInitIndexEntity().getTag_limit();
        }
        return tag_limit;
    }

    /**
     * Falls back to null, not an empty list, so iterating the result needs a null check first.
     */
    public synchronized List<String> getHijackHosts() {
        List<String> hijack_hosts = null;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            hijack_hosts = settingData.getInitIndexEntity().getHijack_hosts();
        }
        return hijack_hosts;
    }

    /**
     * User-info token. Together with getWapToken, it must be non-empty for isSettingComplete to
     * report true.
     */
    public synchronized String getThirdAppToken() {
        String third_app_token = "";
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            third_app_token = settingData.getUserInfoEntity().getThird_app_token();
        }
        return third_app_token;
    }

    public synchronized int getInReview() {
        int in_review = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            in_review = settingData.getInitIndexEntity().getIn_review();
        }
        return in_review;
    }

    public synchronized int getTitleMust() {
        int title_must = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            title_must = settingData.getInitIndexEntity().getTitle_must();
        }
        return title_must;
    }

    public synchronized int getInformationIsShowCall() {
        int information_is_show_call = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            information_is_show_call = settingData.getInitIndexEntity().getInformation_is_show_call();
        }
        return information_is_show_call;
    }

    public synchronized String getTodayHotAccount() {
        String today_hot_account = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            today_hot_account = settingData.getInitIndexEntity().getToday_hot_account();
        }
        return today_hot_account;
    }

    public synchronized String getUmengLoginNum() {
        String umeng_login_num = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            umeng_login_num = settingData.getInitIndexEntity().getUmeng_login_num() + "";
        }
        return umeng_login_num;
    }

    public synchronized int getIsOpenRename() {
        int is_open_rename = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            is_open_rename = settingData.getInitIndexEntity().getIs_open_rename();
        }
        return is_open_rename;
    }

    /**
     * Always returns false; it reads nothing from the loaded settings.
     */
    public synchronized boolean isLocalTestMode() {
        return false;
    }

    /**
     * The user-info flags in this group (is_admin, is_enterprise, is_forbid, is_join_meet) all
     * fall back to 0 when user info is missing, including after clearUserInfo.
     */
    public synchronized int getIsAdmin() {
        int is_admin = 0;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            is_admin = settingData.getUserInfoEntity().getIs_admin();
        }
        return is_admin;
    }

    public synchronized int getVideoTimeMax() {
        int video_time_max = 0;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            video_time_max = settingData.getUserInfoEntity().getVideo_time_max();
        }
        return video_time_max;
    }

    public synchronized int getIsEnterprise() {
        int is_enterprise = 0;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            is_enterprise = settingData.getUserInfoEntity().getIs_enterprise();
        }
        return is_enterprise;
    }

    public synchronized String getWalletNoticeUrl() {
        String wallet_notice_url = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            wallet_notice_url = settingData.getInitIndexEntity().getWallet_notice_url() + "";
        }
        return wallet_notice_url;
    }

    public synchronized int getIsForbid() {
        int is_forbid = 0;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            is_forbid = settingData.getUserInfoEntity().getIs_forbid();
        }
        return is_forbid;
    }

    public synchronized String getWapToken() {
        String wapToken = "";
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            wapToken = settingData.getUserInfoEntity().getWapToken();
        }
        return wapToken;
    }

    public synchronized int getIsJoinMeet() {
        int is_join_meet = 0;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            is_join_meet = settingData.getUserInfoEntity().getIs_join_meet();
        }
        return is_join_meet;
    }

    /**
     * Starts with an empty list, so missing settings, init index or white domain yield an empty
     * list. If white domain exists but its confirm list is null, null is returned instead.
     */
    public synchronized List<InitIndexEntity.WhiteDomain.Confirm> getConfirmDomains() {
        List<InitIndexEntity.WhiteDomain.Confirm> confirm = new ArrayList<>();
        if (settingData != null && settingData.getInitIndexEntity() != null && settingData.getInitIndexEntity().getWhite_domain() != null) {
            confirm = settingData.getInitIndexEntity().getWhite_domain().getConfirm();
        }
        return confirm;
    }


    public synchronized boolean getIsService() {
        boolean is_service = false;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            is_service = settingData.getUserInfoEntity().getIs_service();
        }
        return is_service;
    }

    /**
     * Same fallback rules as getConfirmDomains: empty list when the white domain is missing, the
     * server list (possibly null) when it is present.
     */
    public synchronized List<String> getSilenceDomains() {
        List<String> silence = new ArrayList<>();
        if (settingData != null && settingData.getInitIndexEntity() != null && settingData.getInitIndexEntity().getWhite_domain() != null) {
            silence = settingData.getInitIndexEntity().getWhite_domain().getSilence();
        }
        return silence;
    }

    public synchronized int getJiaoyouMatchmakerType() {
        int jiaoyou_matchmaker_type = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            jiaoyou_matchmaker_type = settingData.getInitIndexEntity().getJiaoyou_matchmaker_type();
        }
        return jiaoyou_matchmaker_type;
    }

    public synchronized String getMatchmakerServiceAvatar() {
        String matchmaker_service_avatar = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            matchmaker_service_avatar = settingData.getInitIndexEntity().getMatchmaker_service_avatar();
        }
        return matchmaker_service_avatar;
    }

    /**
     * Not synchronized. Returns true only when the server value is exactly 1; missing data means
     * false.
     */
    public boolean isSharePosterOpen() {
        if (settingData == null || settingData.getInitIndexEntity() == null) {
            return false;
        }
        return settingData.getInitIndexEntity().getOpen_share_poster() == 1;
    }

    public synchronized int getMatchmakerServiceUid() {
        int uid = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            uid = settingData.getInitIndexEntity().getMatchmaker_service_uid();
        }
        return uid;
    }

    public synchronized String getMatchmakerServiceUsername() {
        String matchmaker_service_username = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            matchmaker_service_username = settingData.getInitIndexEntity().getMatchmaker_service_username();
        }
        return matchmaker_service_username;
    }

    public synchronized int getOpenRadar() {
        int open_radar = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            open_radar = settingData.getInitIndexEntity().getOpen_radar();
        }
        return open_radar;
    }

    /**
     * Uses the opposite default to most flags here: true when settings or init index are missing.
     * Once loaded, only the value 1 gives true, so 0 or 2 give false.
     */
    public synchronized boolean isFloorPublishDigFace() {
        return settingData == null || settingData.getInitIndexEntity() == null || settingData.getInitIndexEntity().getIs_floor_publish_digFace() == 1;
    }

    /**
     * Fallback 24 * 3600 * 1000 = 86,400,000 ms. A loaded server value is multiplied by 3,600,000,
     * so 2 becomes 7,200,000, the same scale as the fallback.
     */
    public long getLayerAdShowAgainTime() {
        long layer_ad_show_again_time = 24 * 3600 * 1000;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            layer_ad_show_again_time = settingData.getInitIndexEntity().getLayer_ad_show_again_time() * 60 * 60 * 1000;
        }
        return layer_ad_show_again_time;
    }


    /**
     * Does nothing if user info is not loaded yet, so the value is dropped. Setting an empty token
     * makes isSettingComplete false, and the next fetchSettings then goes to the network.
     */
    public synchronized void setThirdAppToken(String third_app_token) {
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            settingData.getUserInfoEntity().setThird_app_token(third_app_token);
        }
    }

    public synchronized int getLoginStatus() {
        int login_status = 0;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            login_status = settingData.getUserInfoEntity().getLogin_status();
        }
        return login_status;
    }

    /**
     * Stores the flag as 1 or 0 in the cached init-index entity. It is a no-op before init index
     * is loaded.
     */
    public synchronized void setUseX5Core(boolean useX5Core) {
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            settingData.getInitIndexEntity().setUse_x5_core(useX5Core ? 1 : 0);
        }
    }

    public synchronized String getMatchmakerWechatAccount() {
        String matchmaker_wechat_account = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            matchmaker_wechat_account = settingData.getInitIndexEntity().getMatchmaker_wechat_account();
        }
        return matchmaker_wechat_account;
    }

    /**
     * Stores each entity through its setter, and each setter ignores a null argument, so a null
     * part keeps the cached one. With init index present, a non-empty image referer goes into
     * ImageLoader's shared headers, and site_gray is written to the default MMKV store.
     */
    public void updateSettingEntities(@Nullable InitIndexEntity initIndexEntity, @Nullable UserInfoEntity userInfoEntity) {
            setInitIndexEntity(initIndexEntity);
            setUserInfoEntity(userInfoEntity);
        if (initIndexEntity != null) {
            String referer = initIndexEntity.getImg_referer();
            // An empty or null referer leaves any previously set Referer header in place rather
            // than removing it.
            if (!TextUtils.isEmpty(referer)) {
                ImageLoader.INSTANCE.getHeaders().put("Referer", referer);
            }
            // MMKV keeps values on disk, so this copy of site_gray stays available outside the
            // in-memory holder.
            MMKV.defaultMMKV().putInt("is_grey", initIndexEntity.getSite_gray());
        }
    }

    public synchronized String getMatchmakerWechatQrcode() {
        String matchmaker_wechat_qrcorde = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            matchmaker_wechat_qrcorde = settingData.getInitIndexEntity().getMatchmaker_wechat_qrcorde();
        }
        return matchmaker_wechat_qrcorde;
    }

    /**
     * Creates the holder if needed. A null argument leaves the cached entity untouched, so this
     * method cannot clear it; clearEntities and clearUserInfo do that.
     */
    public void setInitIndexEntity(InitIndexEntity initIndexEntity) {
        if (settingData == null) {
            settingData = new BaseSettingDataEntity();
        }
        if (initIndexEntity != null) {
            settingData.setInitIndexEntity(initIndexEntity);
        }
    }

    public synchronized int getAllowReplyLikeBan() {
        int allow_reply_like_ban = 0;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            allow_reply_like_ban = settingData.getUserInfoEntity().getAllow_reply_like_ban();
        }
        return allow_reply_like_ban;
    }

    /**
     * Puts the float limit into the text. For a limit of 5, float-to-string gives "5.0", and 0.0
     * is shown when nothing is loaded.
     */
    public synchronized String getImageTooLargeMessage() {
        return "无法发送超过" + getImgCompressMaxFilesize() + "MB的Gif图片，请重新选择";
    }

    /**
     * Mirrors setInitIndexEntity: creates the holder on demand and ignores null, so the cached
     * user info stays until clearUserInfo or clearEntities.
     */
    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        if (settingData == null) {
            settingData = new BaseSettingDataEntity();
        }
        if (userInfoEntity != null) {
            settingData.setUserInfoEntity(userInfoEntity);
        }
    }

    /**
     * Drops only the user-info part and keeps init index, then calls clear on
     * QiNiuTokenProvider.INSTANCE. With user info gone, isSettingComplete is false, so the next
     * fetchSettings skips the fast path.
     */
    public synchronized void clearUserInfo() {
        if (settingData != null) {
            settingData.setUserInfoEntity(null);
        }
        QiNiuTokenProvider.INSTANCE.clear();
    }

    public synchronized float getImgCompressMaxFilesize() {
        float img_compress_max_filesize = 0.0f;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            img_compress_max_filesize = settingData.getInitIndexEntity().getImg_compress_max_filesize();
        }
        return img_compress_max_filesize;
    }

    /**
     * Runs only while needsRefresh is set. The request is enqueued, so its callback runs later and
     * this method returns before the user data arrives.
     */
    public final void fetchUserData() {
        if (needsRefresh) {
            ApiClient.getInstance().create(UserApi.class).getUserData(0).enqueue(new BaseHttpCallback<BaseEntity<UserDataEntity>>() {
                @Override
                public void onSuc(BaseEntity<UserDataEntity> result) {
                    UserDataEntity data = result.getData();
                    // When is_avatar_verify is 1, the avatar is replaced with old_avatar before it
                    // is compared and stored.
                    if (result.getData().getIs_avatar_verify() == 1) {
                        data.setAvatar(data.getOld_avatar());
                    }
                    // Reads the current avatar before updateUserData overwrites it. Reading it
                    // afterwards would always match and the update event would never fire.
                    String avatar = UserManager.getInstance().getAvatar();
                    boolean isNeedRefreshUserInfo = !TextUtils.equals(data.getAvatar(), avatar);
                    UserManager.getInstance().updateUserData(data);
                    // The event is posted only when the avatar text changed. TextUtils.equals
                    // treats two nulls as equal, so null to null posts nothing.
                    if (isNeedRefreshUserInfo) {
                        EventUtils.post(new UpdateUserInfoEvent());
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<UserDataEntity> result, int ret) {

                }

                @Override
                public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable exception, int code) {

                }

                @Override
                public void onAfter() {
                    // Cleared after success, non-success ret or failure alike. A failed refresh is
                    // therefore not retried until requestSettings sees the cache expire again.
                    needsRefresh = false;
                }
            });
        }
    }

    /**
     * Empties both parts but keeps the holder object. Every getter then returns its fallback, and
     * isSettingComplete is false.
     */
    public synchronized void clearEntities() {
        if (settingData != null) {
            settingData.setInitIndexEntity(null);
            settingData.setUserInfoEntity(null);
        }
    }

    /**
     * Falls back to 1024. getVideoTooLargeMessage treats this value as megabytes.
     */
    public synchronized int getVideoUploadMaxFilesize() {
        int video_upload_max_filesize = 1024;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            video_upload_max_filesize = settingData.getInitIndexEntity().getVideo_upload_max_filesize();
        }
        return video_upload_max_filesize;
    }

    public synchronized int getAdminUid() {
        int admin_uid = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            admin_uid = settingData.getInitIndexEntity().getAdmin_uid();
        }
        return admin_uid;
    }

    /**
     * Below 1024 the limit is shown in MB as an integer, for example 500 gives "500". From 1024
     * upward it is divided by 1024 and rounded half-up to two places: 1536 gives "1.50" and 1024
     * gives "1.00".
     */
    public synchronized String getVideoTooLargeMessage() {
        if (getVideoUploadMaxFilesize() < 1024) {
            return "无法发送超过" + getVideoUploadMaxFilesize() + "MB的原视频，请重新选择";
        }else {
            return "无法发送超过"
                    + new BigDecimal(getVideoUploadMaxFilesize() / 1024f).setScale(2, RoundingMode.HALF_UP).toString()
                    + "GB的原视频，请重新选择";
        }
    }

    public synchronized String getAdminEasemobAccount() {
        String admin_easemob_account = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            admin_easemob_account = settingData.getInitIndexEntity().getAdmin_easemob_account();
        }
        return admin_easemob_account;
    }

    public synchronized int getOpenReward() {
        int open_reward = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            open_reward = settingData.getInitIndexEntity().getOpen_reward();
        }
        return open_reward;
    }

    public synchronized String getAdminIcon() {
        String admin_icon = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            admin_icon = settingData.getInitIndexEntity().getAdmin_icon();
        }
        return admin_icon;
    }

    public synchronized int getOpenBuyGold() {
        int open_buy_gold = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            open_buy_gold = settingData.getInitIndexEntity().getOpen_buy_gold();
        }
        return open_buy_gold;
    }

    public synchronized String getAdminUsername() {
        String admin_username = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            admin_username = settingData.getInitIndexEntity().getAdmin_username();
        }
        return admin_username;
    }

    public boolean isHidePosterContent() {
        if (settingData == null || settingData.getInitIndexEntity() == null) {
            return false;
        }
        return settingData.getInitIndexEntity().getOpen_hide_poster_content() == 1;
    }

    /**
     * Combines every silence domain with each confirm domain that the current user has already
     * accepted. Duplicates are not removed, so a domain in both lists appears twice.
     */
    public synchronized List<String> getAllowedDomains() {
        List<String> domains = new ArrayList<>();
        if (settingData != null && settingData.getInitIndexEntity() != null && settingData.getInitIndexEntity().getWhite_domain()
                != null && settingData.getInitIndexEntity().getWhite_domain().getSilence() != null) {
            // 添加无需确认的域名
            domains.addAll(settingData.getInitIndexEntity().getWhite_domain().getSilence());
        }

        // 添加用户已确认的确认域名
        if (settingData != null && settingData.getInitIndexEntity() != null && settingData.getInitIndexEntity().getWhite_domain()
                != null && settingData.getInitIndexEntity().getWhite_domain().getConfirm() != null) {
            // 获取用户已经确认过的域名列表
            Set<String> hasConfirmList = MMKV.defaultMMKV()
                    .getStringSet("has_confirm_list_" + UserManager.getInstance().getUid(), new HashSet<>());
            List<InitIndexEntity.WhiteDomain.Confirm> confirmLists = settingData.getInitIndexEntity().getWhite_domain().getConfirm();
            // With confirm domains A and B and a stored set holding only B, only B is appended
            // after the silence domains.
            for (InitIndexEntity.WhiteDomain.Confirm whiteConfirm : confirmLists) {
                if (hasConfirmList.contains(whiteConfirm.getDomain())) {
                    domains.add(whiteConfirm.getDomain());
                }
            }
        }

        return domains;
    }

    public synchronized int getOpenJiaoyouAdvanced() {
        int open_jiaoyou_advanced = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            open_jiaoyou_advanced = settingData.getInitIndexEntity().getOpen_jiaoyou_advanced();
        }
        return open_jiaoyou_advanced;
    }

    public synchronized int getOpenNational() {
        int open_national = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            open_national = settingData.getInitIndexEntity().getOpen_national();
        }
        return open_national;
    }

    /**
     * The allow_side_* delete permissions fall back to 1 when user info is missing, the opposite
     * of the 0 fallback used by most flags here.
     */
    public synchronized int getAllowSideDelete() {
        int allow_side_delete = 1;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            allow_side_delete = settingData.getUserInfoEntity().getAllow_side_delete();
        }
        return allow_side_delete;
    }

    public synchronized int getOpenPay() {
        int open_pay = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            open_pay = settingData.getInitIndexEntity().getOpen_pay();
        }
        return open_pay;
    }

    public synchronized int getAllowSideLouReplyDelete() {
        int allow_side_lou_reply_delete = 1;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            allow_side_lou_reply_delete = settingData.getUserInfoEntity().getAllow_side_lou_reply_delete();
        }
        return allow_side_lou_reply_delete;
    }

    /**
     * getOpenPhoneReg and getOpenSite both fall back to 1 when init index is missing.
     */
    public synchronized int getOpenPhoneReg() {
        int open_phone_reg = 1;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            open_phone_reg = settingData.getInitIndexEntity().getOpen_phone_reg();
        }
        return open_phone_reg;
    }

    public synchronized int getAllowSideReplyDelete() {
        int allow_side_reply_delete = 1;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            allow_side_reply_delete = settingData.getUserInfoEntity().getAllow_side_reply_delete();
        }
        return allow_side_reply_delete;
    }

    public synchronized int getOpenSite() {
        int open_site = 1;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            open_site = settingData.getInitIndexEntity().getOpen_site();
        }
        return open_site;
    }

    public synchronized int getAllowSideThreadDelete() {
        int allow_side_thread_delete = 1;
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            allow_side_thread_delete = settingData.getUserInfoEntity().getAllow_side_thread_delete();
        }
        return allow_side_thread_delete;
    }

    /**
     * Reports to every queued callback. The fast path needs no network; otherwise one zipped
     * request loads both parts, and callers that arrive while it runs just wait for its result.
     */
    public final void fetchSettings() {
        // Checked outside the class lock. When data is complete, all queued callbacks are told
        // true at once without touching isLoading.
        if (isSettingComplete()) {
            loadCallbacks.notifyResult(true);
        } else {
            // Locks on the class, so it also excludes getInstance's creation step. If a request is
            // already running, the caller returns; its callback is already queued and is notified
            // when that request ends.
            synchronized (AppConfigManager.class) {
                if (!isLoading) {
                    isLoading = true;
                    // zip emits only after both requests have produced a value. An error from
                    // either source ends the combined stream with that error, which arrives in
                    // onFail.
                    Observable.zip(
                            ApiClient.getInstance().create(InitIndexApi.class).getInitIndex()
                                    .compose(RxSchedulers.applySchedulers())
                                    .compose(RxTransformers.handleResult()),
                            ApiClient.getInstance().create(UserApi.class).getUserInfo(ThreadUtils.INSTANCE.getRequestParam())
                                    .compose(RxSchedulers.applySchedulers())
                                    .compose(RxTransformers.handleResult()),
                            new BiFunction<InitIndexEntity, UserInfoEntity, BaseSettingDataEntity>() {
                                @Override
                                public BaseSettingDataEntity apply(InitIndexEntity initIndexEntity, UserInfoEntity userInfoEntity) throws Exception {
                                    // Builds a fresh holder just to carry the pair. The static
                                    // holder is updated later in onSuccess through
                                    // updateSettingEntities.
                                    BaseSettingDataEntity entities = new BaseSettingDataEntity();
                                    entities.setInitIndexEntity(initIndexEntity);
                                    entities.setUserInfoEntity(userInfoEntity);
                                    return entities;
                                }
                            }).subscribe(new BaseObserver<BaseSettingDataEntity>() {
                        @Override
                        public void onSuccess(BaseSettingDataEntity entities) {
                            LogUtils.d("hihihi-->onSuccess");
                            // Makes sure a holder exists. The setters called by
                            // updateSettingEntities would also create one.
                            if (AppConfigManager.getSettingData() == null) {
                                AppConfigManager.setSettingData(new BaseSettingDataEntity());
                            }
                            // Data is stored before callbacks are notified, so a callback reading
                            // any getter sees the new values.
                            updateSettingEntities(entities.getInitIndexEntity(), entities.getUserInfoEntity());
                            loadCallbacks.notifyResult(true);

                            // 如果已登录，需要刷新用户信息
                            if (entities.getUserInfoEntity().getLogin_status() == 1) {
                                fetchUserData();
                            }
                            // Saves the server search mode through SpUtils under
                            // "last_search_mode", separate from the in-memory copy that
                            // getSearchMode reads.
                            SpUtils.getInstance().putInt("last_search_mode", entities.getInitIndexEntity().getSearch_mode());
                        }

                        @Override
                        public void onOtherRet(BaseEntity entities, int ret) {
                            // A non-success server return code is reported to callbacks as
                            // failure, the same as a network error.
                            loadCallbacks.notifyResult(false);
                        }

                        @Override
                        public void onFail(Throwable e, int code) {
                            loadCallbacks.notifyResult(false);
                        }

                        @Override
                        public void onAfter() {
                            // Cleared after any outcome, so a failed load does not block later
                            // fetchSettings calls from retrying.
                            isLoading = false;
                        }
                    });
                }
            }
        }
    }


    public synchronized int getPackageShareStatus() {
        int package_share_status = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            package_share_status = settingData.getInitIndexEntity().getPackage_share_status();
        }
        return package_share_status;
    }

    /**
     * Falls back to 20, not 0, when init index is missing.
     */
    public synchronized int getBbsUploadNum() {
        int bbs_upload_num = 20;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            bbs_upload_num = settingData.getInitIndexEntity().getBbs_upload_num();
        }
        return bbs_upload_num;
    }

    /**
     * Falls back to a new PhoneLimitEntity rather than null. Once user info is loaded, the server
     * value is returned as it is.
     */
    public synchronized PhoneLimitEntity getPhoneLimit() {
        PhoneLimitEntity phone_limit = new PhoneLimitEntity();
        if (settingData != null && settingData.getUserInfoEntity() != null) {
            phone_limit = settingData.getUserInfoEntity().getPhone_limit();
        }
        return phone_limit;
    }

    public synchronized String getBbsPostTip() {
        String bbs_post_tip = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            bbs_post_tip = settingData.getInitIndexEntity().getBbs_post_tip();
        }
        return bbs_post_tip;
    }

    public synchronized int getPublishMode() {
        int publish_mode = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            publish_mode = settingData.getInitIndexEntity().getPublish_mode();
        }
        return publish_mode;
    }

    public synchronized int getChatGroupCreate() {
        int chat_group_create = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            chat_group_create = settingData.getInitIndexEntity().getChat_group_create();
        }
        return chat_group_create;
    }

    /**
     * Falls back to an empty list. With init index loaded, the server list is returned as it is.
     */
    public synchronized List<String> getQualityCertImages() {
        List<String> quality_cert_images = new ArrayList<>();
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            quality_cert_images = settingData.getInitIndexEntity().getQuality_cert_images();
        }
        return quality_cert_images;
    }

    public synchronized String getCloseSiteTip() {
        String close_site_tip = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            close_site_tip = settingData.getInitIndexEntity().getClose_site_tip();
        }
        return close_site_tip;
    }

    public synchronized String getRedPackageRankUrl() {
        String red_package_rank_url = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            red_package_rank_url = settingData.getInitIndexEntity().getRed_package_rank_url();
        }
        return red_package_rank_url;
    }

    public synchronized int getCreateSideNeedTag() {
        int create_side_need_tag = 0;
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            create_side_need_tag = settingData.getInitIndexEntity().getCreate_side_need_tag();
        }
        return create_side_need_tag;
    }

    public synchronized String getRenameCardUrl() {
        String rename_card_url = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            rename_card_url = settingData.getInitIndexEntity().getRename_card_url() + "";
        }
        return rename_card_url;
    }

    /**
     * Queues the callback before fetching, so either path in fetchSettings notifies it. On the
     * first call lastUpdateTime is 0, so the elapsed time exceeds 10,800,000 and the expiry branch
     * runs.
     */
    public void requestSettings(@NonNull BaseSettingCallback callback) {
        loadCallbacks.add(callback);
        // 在获取设置前，检查是否需要清除缓存的用户信息
        if (System.currentTimeMillis() - lastUpdateTime > CACHE_EXPIRE_MILLIS) {
            // Clearing user info makes isSettingComplete false, which forces fetchSettings past
            // its fast path to a network fetch.
            clearUserInfo(); // 清除现有缓存
            lastUpdateTime = System.currentTimeMillis();
            // Lets the fetch that follows refresh the user's profile through fetchUserData once
            // the settings arrive.
            needsRefresh = true;
        }
        fetchSettings();
    }

    public synchronized String getReplyBanTip() {
        String reply_ban_tip = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            reply_ban_tip = settingData.getInitIndexEntity().getReply_ban_tip();
        }
        return reply_ban_tip;
    }

    public synchronized String getDefaultFeedbackDirect() {
        String default_feedback_direct = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            default_feedback_direct = settingData.getInitIndexEntity().getDefault_feedback_direct() + "";
        }
        return default_feedback_direct;
    }

    public synchronized String getRetrievePasswordTip() {
        String retrieve_password_tip = "";
        if (settingData != null && settingData.getInitIndexEntity() != null) {
            retrieve_password_tip = settingData.getInitIndexEntity().getRetrieve_password_tip();
        }
        return retrieve_password_tip;
    }

    /**
     * Complete means both parts are present, both user tokens are non-empty and white domain is
     * present. If any of these is missing, fetchSettings goes to the network instead of reporting
     * success at once.
     */
    public synchronized boolean isSettingComplete() {
        return settingData != null && settingData.getInitIndexEntity() != null && settingData.getUserInfoEntity() != null
                && !TextUtils.isEmpty(settingData.getUserInfoEntity().getThird_app_token()) && !TextUtils.isEmpty(settingData.getUserInfoEntity().getWapToken())
                && settingData.getInitIndexEntity().getWhite_domain()!=null;
    }

}
