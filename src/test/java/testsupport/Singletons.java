package testsupport;

import java.lang.reflect.Field;

/**
 * Each test gets a fresh Application, but the app's singletons are static: drop them so that they are built
 * again over the new Application, as in a new process.
 */
public final class Singletons {
    private Singletons() {
    }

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
