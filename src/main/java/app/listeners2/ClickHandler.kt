/*
 * Dispatches each click on kind to one action: open the weather screen, forward to a date picker
 * or search view, pick a gallery folder, navigate up, or show a theme toast.
 */
package app.listeners2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast

import com.a13.launcher.folder.FolderPagedView
import com.a13.launcher.welcomeguide.ThemeSelectFragment
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.search.SearchView
import com.google.android.material.snackbar.Snackbar
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.weather.widget.WidgetWeatherActivity

/**
 * kind picks the action; instance must match that branch's cast, and any unlisted value treats
 * it as a FolderPagedView.
 */
class ClickHandler(val instance: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                WidgetWeatherActivity.start((instance as ComposeClockWeatherWidgetView).context)
            }
            2 -> {
                // Codes 2 and 3 pass the clicked view on to MaterialDatePicker.p and SearchView.j.
                MaterialDatePicker.p(instance as MaterialDatePicker<*>, view)
            }
            3 -> {
                SearchView.j(instance as SearchView, view)
            }

            4 -> {
                val settings = instance as GallerySettingsActivity
                // The system document-tree picker's result comes back to the activity under
                // request code 2.
                val intent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                try {
                    settings.startActivityForResult(intent, 2)
                    val prefs: SharedPreferences =
                        settings.getSharedPreferences(
                            "GallerySettingsActivity", Context.MODE_PRIVATE
                        )
                    // The notice shows after the picker launches and keeps showing while the
                    // preference is unset, since its default is true and nothing here writes it.
                    if (prefs.getBoolean("show_internal_storage_message", true)) {
                        Toast.makeText(settings, R.string.gallery_internal_storage_message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: ActivityNotFoundException) {
                    // If no app handles the tree picker, the error shows on the activity's root
                    // layout and updateState(true) runs; the toast is skipped because the throw
                    // happens first.
                    Snackbar.make(settings.rootLayout, R.string.gallery_add_folder_error, Snackbar.LENGTH_LONG).show()
                    settings.updateState(true)
                }
            }
            5 -> {
                (instance as AboutActivity).onNavigateUp()
            }

            0 -> {
                val fragment = instance as ThemeSelectFragment
                // Code 0 only shows the quick-set-theme toast.
                Toast.makeText(
                    fragment.activity,
                    fragment.getResources().getString(R.string.quick_set_theme_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                FolderPagedView.onPageClick(instance as FolderPagedView)
            }
        }
    }
}
