// Stand-in for AndroidX window EmbeddingAdapter: no embedding rules exist here, so no intent matches one.
package androidx.window.embedding;

import android.content.Intent;

public final class EmbeddingAdapter {
    public static boolean c(ActivityRule rule, Intent intent) { return false; }
}
