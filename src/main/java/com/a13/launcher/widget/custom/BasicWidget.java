package com.a13.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A launcher custom widget: its view id, given in its layout, keys the style saved by WidgetConfigUtils. */
public class BasicWidget extends FrameLayout {
    public int widgetId;
    public String widgetType = "";

    public BasicWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        widgetId = getId();
    }

    public void updateType(String type) {
        widgetType = type;
        invalidate();
    }
}
