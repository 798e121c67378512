/*
 * Subtype of HttpCallback that adds no methods of its own.
 */
package common;

public interface StringCallback extends HttpCallback {
}
