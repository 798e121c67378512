/*
 * Resource ids, label and grid spans of a custom widget. Launcher uses getWidgetLayout and
 * getSpanY.
 */
package com.a13.launcher;

public interface CustomAppWidget {
    int getIcon();
    String getLabel();
    int getMinSpanX();
    int getMinSpanY();
    int getPreviewImage();
    int getResizeMode();
    int getSpanX();
    int getSpanY();
    int getWidgetLayout();
}
