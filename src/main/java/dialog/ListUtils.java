/*
 * Chooses the device-default alert dialog theme that matches night mode. The dark theme is used
 * only when the night bits say yes, and the light theme otherwise, including when the bits are
 * undefined.
 */
package dialog;

import android.content.Context;
import android.content.res.Configuration;

public final class ListUtils {
	public static int getDialogTheme(Context context) {
		boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
		return night ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
	}
}
