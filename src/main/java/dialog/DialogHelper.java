/*
 * Holds one public, mutable Dialog reference.
 */
package dialog;

import android.app.Dialog;

public final class DialogHelper {
	public Dialog dialog;
}
