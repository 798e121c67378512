package util;

import java.util.Collection;

/**
 * Tests a collection for null or empty; isNullOrEmpty is the same test.
 */
public final class ListUtils {
    public static <T> boolean isEmpty(Collection<? extends T> c) {
        return c == null || c.isEmpty();
    }

    public static <T> boolean isNullOrEmpty(Collection<? extends T> c) {
        return isEmpty(c);
    }
}
