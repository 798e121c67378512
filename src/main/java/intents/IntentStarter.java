/*
 * Starts an activity from any context and adds the new-task flag outside activities. It returns
 * false on runtime failures such as no matching activity, instead of throwing.
 */
package intents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class IntentStarter {
    public static boolean startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
