/*
 * Base screen that keeps the context, applies the subclass theme and then runs the subclass init.
 * A subclass that wants the loading overlay calls setIsShowLoadingView and initExtraViews before
 * setContentView, which then lays the overlay over the content. Once setSlideBack has run, each
 * touch passes the slide-back detector first. The menu key lists the registered debug functions in
 * a dialog.
 */
package com.qianfanyun.base.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.List;

import com.qianfanyun.base.wedgit.LoadingView;

import debug.DebugFunction;
import statusbar.StatusBarUtils;

/**
 * 页面基类：先设置主题再调用 init；菜单键打开本页登记的调试功能
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /** 应用是否曾退到后台 */
    protected boolean isBackgrounded;
    /**
     * Read only by initExtraViews, so changing it after the overlay exists has no effect on it.
     */
    private boolean isShowLoadingView = true;
    private final List<DebugFunction> debugFunctions = new ArrayList<>();
    /**
     * Non-null exactly while the night overlay is attached, so setNightFrame uses it as that flag.
     */
    private View nightFrame;
    /** 加载页：initExtraViews 之后可用（setIsShowLoadingView(false) 时为 null） */
    protected LoadingView mLoadingView;
    private GestureDetector slideBackDetector;

    protected abstract void setAppTheme();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The theme comes first so that views inflated inside init use it.
        setAppTheme();
        init(savedInstanceState);
    }

    /** 是否显示加载页，在 setContentView 之前调用 */
    public void setIsShowLoadingView(boolean show) {
        isShowLoadingView = show;
    }

    /** 在 setContentView 之前调用：准备加载页，setContentView 时盖在内容之上 */
    public void initExtraViews() {
        // The null check keeps repeated calls from building a second overlay.
        if (isShowLoadingView && mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against the content frame with attachToRoot false gives the root proper layout
        // params, and going through setContentView(View) adds the overlay.
        setContentView(getLayoutInflater().inflate(layoutResID, findViewById(android.R.id.content), false));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The overlay is added only while it has no parent, so it is never attached twice and sits
        // above the content just set.
        if (mLoadingView != null && mLoadingView.getParent() == null) {
            addContentView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** 从屏幕左边缘向右滑动关闭本页 */
    public void setSlideBack() {
        // Only flings that start in the left tenth of the screen count; on a screen 1080 pixels
        // wide the edge is 108.
        float edge = getResources().getDisplayMetrics().widthPixels / 10f;
        slideBackDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // The rightward distance must be more than twice the vertical drift. A fling
                // starting at x 50 that moves 300 right and 100 down gives 300 > 200, so the page
                // finishes. A leftward fling gives a negative distance and fails.
                if (down != null && down.getX() < edge && up.getX() - down.getX() > 2 * Math.abs(up.getY() - down.getY())) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector reports the event handled, it is not passed on to the views.
        if (slideBackDetector != null && slideBackDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setStatusBarIconDark(boolean dark) {
        if (dark) {
            StatusBarUtils.setDarkIcon(this);
        } else {
            StatusBarUtils.setLightIcon(this);
        }
    }

    /** 夜间模式时在页面上盖一层半透明黑色 */
    public void setNightFrame() {
        ViewGroup content = findViewById(android.R.id.content);
        boolean night = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        if (night && nightFrame == null) {
            nightFrame = new View(this);
            // Alpha 0x66 is 102 of 255, about 40 percent black; the overlay is not clickable, so
            // touches reach the views below.
            nightFrame.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
            nightFrame.setClickable(false);
            content.addView(nightFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!night && nightFrame != null) {
            content.removeView(nightFrame);
            nightFrame = null;
        }
    }

    public void addDebugFunction(DebugFunction function) {
        debugFunctions.add(function);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no functions registered, the key keeps its normal behaviour.
        if (keyCode == KeyEvent.KEYCODE_MENU && !debugFunctions.isEmpty()) {
            showDebugMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDebugMenu() {
        // Names are kept in list order, so the tapped index which picks the same function.
        String[] names = new String[debugFunctions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = debugFunctions.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            try {
                String result = debugFunctions.get(which).call();
                // A null or empty result shows nothing, and any exception is shown as a toast
                // instead of ending the screen.
                if (!TextUtils.isEmpty(result)) {
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }).show();
    }
}
