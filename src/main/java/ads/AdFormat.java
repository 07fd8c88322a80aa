/*
 * Annotation holding the integer ad kinds that getAdFormat returns: splash, banner, interstitial
 * and native.
 */
package ads;

public @interface AdFormat {
    int TYPE_SPLASH = 0;
    int TYPE_BANNER = 1;
    int TYPE_INTERSTITIAL = 2;
    int TYPE_NATIVE = 3;
}
