/*
 * Null-safe check: true only for a non-null list that has items.
 */
package helper;

import java.util.List;

public final class ListUtils {
    public static boolean hasItems(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
