package tablistener;

import android.graphics.drawable.Drawable;

/**
 * 底部 tab 的数据
 */
public interface CustomTabEntity {

    String getTabTitle();

    /**
     * While selected, a non-null getTabCoverIcon is shown instead of this.
     */
    Drawable getTabSelectedIcon();

    Drawable getTabUnselectedIcon();

    /**
     * 选中时代替选中图标显示的发布图标，没有时为 null
     */
    Drawable getTabCoverIcon();

    /**
     * 发布按钮：点击不切换 tab
     */
    boolean isPublish();

    /**
     * 直接跳转链接：点击不切换 tab
     */
    boolean isNewPage();
}
