/*
 * Reports whether this app may draw overlay windows above other apps.
 */
package permission;

import android.content.Context;
import android.provider.Settings;

public final class PermissionUtils {
    public static boolean canDrawOverlays(Context c) {
        return Settings.canDrawOverlays(c);
    }
}
