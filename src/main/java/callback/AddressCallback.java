/*
 * Generic callback that delivers one result of type T through getData.
 */
package callback;

/**
 * 地图页选回地址的回调
 */
public interface AddressCallback<T> {
    void getData(T data);
}
