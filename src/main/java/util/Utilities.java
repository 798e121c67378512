package util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;
import java.io.File;

public final class Utilities {
    /** Folder of downloaded themes, ending in "/": a theme's files are in themeDir + name. */
    public static String themeDir = new File(Environment.getExternalStorageDirectory(), "Themes").getPath() + "/";

    /** Makes sure the theme folder exists before a theme screen is created. */
    public static void beforeCreate() {
        new File(themeDir).mkdirs();
    }

    public static Toast makeToast(Context c, int duration, String text) {
        return Toast.makeText(c, text, duration);
    }
}
