package testsupport;

import java.lang.reflect.Field;

/**
 * Each test gets a fresh Application, but the app's singletons are static: drop them so that they are built
 * again over the new Application, as in a new process.
 */
public final class Singletons {
    private Singletons() {
    }

    /** FileProvider keeps the shared roots of the first Application it saw. */
    public static void clearFileProviderRoots() {
        try {
            Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The tap guard's last accepted tap is static, and each test's clock starts again: forget it, as a new process does. */
    public static void resetTapGuard() {
        // -1 marks "no tap yet", so the first tap of a test is judged afresh on its restarted
        // clock.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.wangjing.utilslibrary.ClickUtils.class, "lastClickTime", -1L);
    }

    /**
     * Nulls each class's static field named instance. A class without that field fails with an
     * AssertionError.
     */
    public static void reset(Class<?>... classes) {
        try {
            for (Class<?> c : classes) {
                Field field = c.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
