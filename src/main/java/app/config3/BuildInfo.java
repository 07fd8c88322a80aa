/*
 * Compile-time constants for a release build with debugging turned off.
 */
package app.config3;

public final class BuildInfo {
    public static final boolean DEBUG_MODE = false;
    public static final String PACKAGE_NAME = "com.example.pushapp";
    public static final String BUILD_TYPE = "release";
}
