// Stand-in for AndroidX ContextCompat: only the members this project calls.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ContextCompat {
    public static final int RECEIVER_NOT_EXPORTED = 4;

    public static int getColor(Context context, int id) { return context.getColor(id); }

    /**
     * Needs API 26 here, while AndroidX also supports older versions.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
}
