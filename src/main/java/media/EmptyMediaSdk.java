/*
 * Every override here has an empty body, so calls made through this class do nothing.
 */
package media;

/**
 * 没有装媒体 SDK：什么都不做
 */
public class EmptyMediaSdk extends MediaSdk {

    @Override
    public void setChannel(String channel) {
    }

    @Override
    public void setUser(String appId, String uid, String name, String avatar, String token) {
    }

    @Override
    public void refreshChannel(String channel) {
    }

    @Override
    public void release() {
    }
}
