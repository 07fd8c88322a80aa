package tabevent;

/**
 * 首页底部切换了tab
 */
public class TabSwitchEvent {
}
