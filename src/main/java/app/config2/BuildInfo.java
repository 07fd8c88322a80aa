/*
 * Compile-time constants that identify this release build, its empty flavor, and its version as
 * code and as display name.
 */
package app.config2;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "zhy.com.highlight";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "1.8.0";
}
