/*
 * Stores each widget's type and background URI as strings in the private "widget_config"
 * preferences, keyed "type_" or "bg_" plus the widget id, so id 12 uses "type_12" and "bg_12".
 * Writes use apply, so a get right after a set already sees the new value.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.content.SharedPreferences;

public final class WidgetConfigUtils {
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("widget_config", Context.MODE_PRIVATE);
    }

    public static void setWidgetType(Context ctx, int widgetId, String type) {
        prefs(ctx).edit().putString("type_" + widgetId, type).apply();
    }

    public static String getWidgetType(Context ctx, int widgetId, String def) {
        return prefs(ctx).getString("type_" + widgetId, def);
    }

    public static void setWidgetBackground(Context ctx, int widgetId, String uri) {
        prefs(ctx).edit().putString("bg_" + widgetId, uri).apply();
    }

    public static String getWidgetBackground(Context ctx, int widgetId) {
        return prefs(ctx).getString("bg_" + widgetId, null);
    }
}
