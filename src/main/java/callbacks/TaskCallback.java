/*
 * Single-method interface taking no arguments and returning nothing, so a lambda can implement it.
 */
package callbacks;

public interface TaskCallback {
	void onComplete();
}
