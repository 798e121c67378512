// Stand-in for AndroidX ResourcesCompat: only the members this project calls.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);

        public static void a(FontCallback callback, Typeface typeface) { if (callback != null) callback.onFontRetrieved(typeface); }
    }
}
