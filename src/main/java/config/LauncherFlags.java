/*
 * Holds one mutable global flag, finishOnBack, false by default.
 */
package config;

public final class LauncherFlags {
	public static boolean finishOnBack = false;
}
