/*
 * Single-method callback that receives a response body as a string.
 */
package common;

public interface HttpCallback {
	void back(String data);
}
