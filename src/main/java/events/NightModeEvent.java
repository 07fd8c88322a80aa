package events;

/**
 * 夜间模式切换
 */
public class NightModeEvent {
}
