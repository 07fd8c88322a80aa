/*
 * Maps an app-scheme URI to a fragment. The URL is trimmed, parsed, and accepted only when its
 * scheme equals the app_name_pinyin string resource. Hosts "mypai" and "myforum" give the
 * publish-list fragments, and anything else, including empty input, returns null.
 */
package com.braveren.forum.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qianfanyun.base.BaseFragment;
import com.braveren.forum.R;
import com.braveren.forum.activity.My.myforums.MyPublishForumListFragment;
import com.braveren.forum.activity.My.mypai.MyPublishPaiFragment;

/**
 * @description 根据协议预定义跳转fragment
 */
public class UriFragmentFactory {

    public static BaseFragment createFragmentFromUri(Context context, String url, boolean needClose) {
        // Trims before the empty check, so a whitespace-only URL also returns null.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        if (scheme != null && scheme.equals(context.getString(R.string.app_name_pinyin))) {
            if ("mypai".equals(host)) {
                MyPublishPaiFragment fragment = new MyPublishPaiFragment();
                // needClose hides the toolbar only for mypai; the myforum fragment always hides
                // it.
                if (needClose) {
                    fragment.setShowToolbar(false);
                }
                return fragment;
            } else if ("myforum".equals(host)) {
                MyPublishForumListFragment fragment = new MyPublishForumListFragment();
                fragment.setShowToolbar(false);
                return fragment;
            }
        }

        return null;
    }
}
