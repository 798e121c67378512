/*
 * Holds one process-wide, raw-typed set that any code can read or change.
 */
package common;

import java.util.HashSet;

public final class ListCache {
	public static final HashSet entries = new HashSet();
}
