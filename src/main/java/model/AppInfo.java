/*
 * Holds one selection flag, false until set.
 */
package model;

public class AppInfo {
	public boolean selected;
}
