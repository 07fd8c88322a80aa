/*
 * An overlay holding one centered spinner, hidden at first; showLoading makes it visible with a
 * white or see-through background, and dismissLoadingView hides it again.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 页面加载视图：盖在页面内容之上，数据加载完成后隐藏
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Being clickable, it takes taps while shown, so views beneath it don't receive them.
        setClickable(true);
        setVisibility(GONE);
    }

    /** 显示加载中；whiteBackground 为 true 时遮住下面的内容 */
    public void showLoading(boolean whiteBackground) {
        setBackgroundColor(whiteBackground ? Color.WHITE : Color.TRANSPARENT);
        setVisibility(View.VISIBLE);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }
}
