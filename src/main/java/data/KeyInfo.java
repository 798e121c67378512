/*
 * Interface that exposes a single integer code.
 */
package data;

public interface KeyInfo {
    int getCode();
}
