// Stand-in for Umeng analytics: records nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    public static void onEvent(Context context, String event) {}
    public static void onPause(Context context) {}
    public static void onResume(Context context) {}
}
