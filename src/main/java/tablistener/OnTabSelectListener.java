/*
 * Listener for bottom tab clicks, with one callback for each kind of click, each given the
 * position of the tab.
 */
package tablistener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);

    void onPublishClick(int position);

    void onTabDoubleClick(int position);

    void onDirectClick(int position);

    /**
     * 返回 true 时不处理这次点击
     */
    boolean onTabIntercept(int position);
}
