/*
 * Immutable holder of a label, an icon and an intent, each set once in the constructor.
 */
package entry;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class AppEntry {
    public final CharSequence label;
    public final Drawable icon;
    public final Intent intent;

    public AppEntry(CharSequence label, Drawable icon, Intent intent) {
        this.label = label;
        this.icon = icon;
        this.intent = intent;
    }
}
