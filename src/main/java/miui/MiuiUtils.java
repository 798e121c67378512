/*
 * Detects the vendor UI by reading a system property through reflection, because SystemProperties
 * is not public API. The result is cached in isMiui when the class loads.
 */
package miui;

import android.content.Context;
import android.provider.Settings;

public final class MiuiUtils {
    public static boolean isMiui = getMiuiVersion() >= 0;

    /** The MIUI version code from the system properties, or -1 on other systems. */
    public static int getMiuiVersion() {
        try {
            Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
                    .invoke(null, "ro.miui.ui.version.code", "");
            // A null or empty property gives -1; a non-numeric value throws, is caught below, and
            // also gives -1.
            return v == null || v.toString().isEmpty() ? -1 : Integer.parseInt(v.toString());
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean hasFloatWindowPermission(Context c) {
        return Settings.canDrawOverlays(c);
    }
}
