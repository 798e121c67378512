/*
 * Pairs a clock style's display name with its style string.
 */
package com.a13.launcher.widget.custom;

public class SamsungClockWidgetBean {
    public String name;
    public String style;

    public SamsungClockWidgetBean(String name, String style) {
        this.name = name;
        this.style = style;
    }
}
