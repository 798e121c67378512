/*
 * Reads and writes the eye protection time as an hour:minute string in the private settings
 * preferences, and defaults to 22:00 when unset.
 */
package prefs;

import android.content.Context;

public final class SettingPrefs {
    public static String getEyeProtectionTime(Context c) {
        return c.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("eye_protection_time", "22:00");
    }

    public static void setEyeProtectionTime(Context c, int hour, int minute) {
        c.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("eye_protection_time", hour + ":" + minute).apply();
    }
}
