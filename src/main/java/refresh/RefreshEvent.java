package refresh;

/**
 * 刷新当前页面
 */
public class RefreshEvent {
}
