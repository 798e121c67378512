// Stand-in for AndroidX AccessibilityViewCommand: only the members this project calls.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view, CommandArguments arguments);

    abstract class CommandArguments {}
}
