/*
 * Puts two boxed int keys with their tags. If both keys are equal, the second tag wins.
 */
package com.a13.launcher;

import java.util.HashMap;

public final class MapUtils {
    public static void putEntries(int id1, HashMap map, String tag1, int id2, String tag2) {
        map.put(id1, tag1);
        map.put(id2, tag2);
    }
}
