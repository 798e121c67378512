/*
 * A holder of three strings, each starting empty and never null.
 */
package com.a13.launcher.widget.custom

class ComposeWidgetBean {
    var name = ""
    var preview_name = ""
    var previewUrl = ""
}
