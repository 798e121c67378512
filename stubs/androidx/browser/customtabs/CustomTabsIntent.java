// Stand-in for AndroidX CustomTabsIntent: only the members this project calls; opens the link with ACTION_VIEW.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    public final Intent intent;

    CustomTabsIntent(Intent intent) { this.intent = intent; }

    /**
     * Starts a plain ACTION_VIEW intent, so the link opens in any handling app rather than in a
     * Custom Tab.
     */
    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder setShowTitle(boolean show) { intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", show ? 1 : 0); return this; }

        public Builder setToolbarColor(int color) { intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color); return this; }

        public CustomTabsIntent build() { return new CustomTabsIntent(intent); }
    }
}
