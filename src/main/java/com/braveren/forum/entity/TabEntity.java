/*
 * Supplies CustomTabEntity with one tab's title, three icons and two flags. Every value is set
 * once in a constructor and read back unchanged through the interface getters, and the
 * five-argument constructor delegates to the six-argument one.
 */
package com.braveren.forum.entity;

import android.graphics.drawable.Drawable;

import tablistener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    private final String title;
    private final Drawable selectedIcon;
    private final Drawable unselectedIcon;
    private final Drawable coverIcon;
    /**
     * Both flags are final and only returned by the getters; nothing here acts on them.
     */
    private final boolean isPublish;
    private final boolean isNewPage;

    /**
     * Delegates with isNewPage false, so tabs built through this constructor never report a new
     * page.
     */
    public TabEntity(String title, Drawable selectedIcon, Drawable unselectedIcon, Drawable coverIcon, boolean isPublish) {
        this(title, selectedIcon, unselectedIcon, coverIcon, isPublish, false);
    }

    public TabEntity(String title, Drawable selectedIcon, Drawable unselectedIcon, Drawable coverIcon, boolean isPublish, boolean isNewPage) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.coverIcon = coverIcon;
        this.isPublish = isPublish;
        this.isNewPage = isNewPage;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public Drawable getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public Drawable getTabUnselectedIcon() {
        return unselectedIcon;
    }

    @Override
    public Drawable getTabCoverIcon() {
        return coverIcon;
    }

    @Override
    public boolean isPublish() {
        return isPublish;
    }

    @Override
    public boolean isNewPage() {
        return isNewPage;
    }
}
