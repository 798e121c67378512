// Stand-in for AndroidX ProfileInstallerInitializer: no profile is installed, so its statics do nothing.
package androidx.profileinstaller;

import android.content.Context;

public final class ProfileInstallerInitializer {
    public static void a(ProfileInstallerInitializer initializer, Context context) {}

    public static void c(Context context) {}
}
