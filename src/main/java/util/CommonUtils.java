package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Gives wall-clock milliseconds, and builds an unshown Toast from text and duration.
 */
public final class CommonUtils {
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static Toast makeToast(Context c, int duration, String text) {
        return Toast.makeText(c, text, duration);
    }
}
