/*
 * Declares no members of its own and extends common.HttpCallback unchanged.
 */
package callback;

public interface BackListener extends common.HttpCallback {
}
