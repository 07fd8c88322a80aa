/*
 * Callback called when splash loading fails, carrying no details.
 */
package ads;

public interface SplashLoadListener {
    void loadFail();
}
