/*
 * Only kind 1 acts. For it, bean must be a ComposeWidgetBean and owner a
 * ComposeClockWeatherBottomDialogFragment, or the casts throw. It passes the chosen type name and
 * the sheet widget's id to WidgetConfigUtils, applies the name to the view and dismisses the
 * sheet. Other kinds do nothing.
 */
package com.a13.launcher

import android.view.View
import com.a13.launcher.widget.custom.BasicWidget
import com.a13.launcher.widget.custom.ComposeClockWeatherBottomDialogFragment
import com.a13.launcher.widget.custom.ComposeWidgetBean
import com.a13.launcher.widget.custom.WidgetConfigUtils

class WidgetClickListener(val kind: Int, val bean: Any, val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            val name = (bean as ComposeWidgetBean).name
            val sheet = owner as ComposeClockWeatherBottomDialogFragment
            WidgetConfigUtils.setWidgetType(sheet.requireContext(), (sheet.composeWidgetView as BasicWidget).widgetId, name)
            sheet.composeWidgetView.updateType(name)
            sheet.dismiss()
        }
    }
}
