/*
 * Fills the frame with a centred TextClock, opens the style sheet on a long press, and on creation
 * restores its type from WidgetConfigUtils under its widgetId.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextClock;
import androidx.fragment.app.FragmentActivity;

/** Samsung clock widget: shows the time in its saved type; a long press opens the style sheet. */
public class SamsungClockWidgetView extends BasicWidget {
    private final TextClock clock;

    public SamsungClockWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clock = new TextClock(context);
        clock.setGravity(Gravity.CENTER);
        addView(clock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnLongClickListener(v -> {
            SamsungClockWidgetBottomDialogFragment sheet = new SamsungClockWidgetBottomDialogFragment();
            sheet.samsungClockView = this;
            // The context must be a FragmentActivity; any other context makes this cast throw on a
            // long press.
            sheet.show(((FragmentActivity) context).getSupportFragmentManager(), "samsung_clock");
            return true;
        });
        updateType(WidgetConfigUtils.getWidgetType(context, widgetId, ""));
    }

    @Override
    public void updateType(String type) {
        super.updateType(type);
        // This uses the same size rule as ComposeClockWeatherWidgetView, 36 sp plus 8 per step of
        // hash & 3, so an empty type gives 36 and the largest size is 60.
        clock.setTextSize(36 + 8 * (type.isEmpty() ? 0 : (type.hashCode() & 3)));
    }
}
