/*
 * A column fragment that shows one web page in a plain system WebView built in code, with
 * JavaScript on. The page address travels in the arguments under url, so each factory puts it
 * there before the view is created. goBack and refreshPage act on the view and do nothing before
 * it exists.
 */
package com.braveren.forum.webviewlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 用系统 WebView 显示网页
 */
public class SystemWebViewFragment extends BaseColumnFragment {
    private static final String KEY_URL = "url";
    /**
     * Null until onCreateView runs, which is why goBack and refreshPage check it.
     */
    private WebView webView;

    public static SystemWebViewFragment newInstance(String url) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A bare WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // requireArguments throws when no arguments were set, so create the fragment through a
        // factory.
        webView.loadUrl(requireArguments().getString(KEY_URL));
        return webView;
    }

    /** 网页能后退时后退并返回 true */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void refreshPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** 首页栏目中的网页 */
    public static SystemWebViewFragment newColumnInstance(int id, String link, int color, boolean isColumn, boolean showToolbar,
                                                          boolean refreshEnabled, boolean isHomeColumn, ChannelAuthEntity channelAuthEntity) {
        SystemWebViewFragment fragment = withColumnArgs(new SystemWebViewFragment(), id, color, isColumn, channelAuthEntity);
        // requireArguments here depends on withColumnArgs having set arguments on the fragment.
        fragment.requireArguments().putString(KEY_URL, link);
        return fragment;
    }

    /** 带标题的网页 */
    public static SystemWebViewFragment newInstance(String title, String link, int id, boolean showToolbar, boolean isHomeColumn) {
        SystemWebViewFragment fragment = newInstance(link);
        // Builds on the url-only factory, then adds the title under the base class's KEY_TITLE and
        // the id under col_id.
        fragment.requireArguments().putString(KEY_TITLE, title);
        fragment.requireArguments().putInt("col_id", id);
        return fragment;
    }
}
