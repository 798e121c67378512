/*
 * Holds one mutable global flag for blur support, true by default.
 */
package common;

public final class Utilities {
	public static boolean blurSupported = true;
}
