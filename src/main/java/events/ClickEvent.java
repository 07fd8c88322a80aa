/*
 * Event carrying a click type string that is set once at construction.
 */
package events;

/**
 * 点击事件，例如 "click_back"：首页把返回键交给子页面处理
 */
public class ClickEvent {
    private final String type;

    public ClickEvent(String type) {
        this.type = type;
    }
}
