/*
 * Runs one of two UI actions chosen by an int code. Its three constructor arguments are untyped
 * and are cast to the types that code expects.
 */
package com.a13.launcher.graphics

import android.content.Context
import android.view.View
import com.a13.launcher.model.BgDataModel
import com.a13.launcher.widget.custom.SamsungClockWidgetBean
import com.a13.launcher.widget.custom.SamsungClockWidgetBottomDialogFragment
import com.a13.launcher.widget.custom.WidgetConfigUtils

// Action 0 renders the preview; any other action applies the picked clock style and closes the dialog.
class ActionRunnable(val target: Any, val subject: Any, val action: Int, val owner: Any): Runnable {
    override fun run() {
        when(action) {
            0 -> {
                // The casts throw ClassCastException if the caller passes arguments in a different
                // order or of other types.
                val context = subject as Context
                val dataModel = owner as BgDataModel
                val previewSurfaceRenderer = target as PreviewSurfaceRenderer
                PreviewSurfaceRenderer.update(previewSurfaceRenderer, context, dataModel)
            }
            else -> {
                val bean = subject as SamsungClockWidgetBean
                val dialogFragment = owner as SamsungClockWidgetBottomDialogFragment
                val view = target as View
                // The tapped view is hidden before the new type is saved.
                view.visibility = View.GONE
                val name = bean.name

                // The type is saved for this widget id first, then shown on the live view.
                // Dismissing comes last because requireContext throws once the fragment is
                // detached.
                WidgetConfigUtils.setWidgetType(dialogFragment.requireContext(), dialogFragment.samsungClockView.widgetId, name)
                dialogFragment.samsungClockView.updateType(name)
                dialogFragment.dismiss()
            }
        }
    }

}
