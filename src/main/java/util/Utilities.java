package util;

import android.content.Context;
import android.widget.Toast;
import com.a13.launcher.LauncherApplication;
import java.io.File;

public final class Utilities {
    /** Folder of downloaded themes, ending in "/": a theme's files are in themeDir + name. */
    public static String themeDir = themeFolder(LauncherApplication.getContext());

    /** The app's "theme" folder on external storage, else in its files. */
    public static String themeFolder(Context ctx) {
        File dir = ctx.getExternalFilesDir("theme");
        if (dir == null) dir = new File(ctx.getFilesDir(), "theme");
        return dir.getPath() + "/";
    }

    /** Makes sure the theme folder exists before a theme screen is created. */
    public static void beforeCreate() {
        new File(themeDir).mkdirs();
    }

    public static Toast makeToast(Context c, int duration, String text) {
        return Toast.makeText(c, text, duration);
    }
}
