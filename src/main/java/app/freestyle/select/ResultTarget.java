/*
 * Marker interface with no methods, used only to type targets.
 */
package app.freestyle.select;

public interface ResultTarget {
}
