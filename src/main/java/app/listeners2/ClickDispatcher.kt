/*
 * Serves several screens with one click listener class: the constructor's what code picks a
 * branch, and instance must be the type that branch casts to, or the cast throws on click.
 * Branches show a toast, open a dialog, launch an image picker, open the card manager or open the
 * system app-details page. Code 5 and every unlisted code delegate to LiuDigtalClock and
 * SetDefaultLauncherDialog handlers.
 */
package app.listeners2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.a13.launcher.Launcher
import com.a13.launcher.dialog.SetDefaultLauncherDialog
import com.a13.launcher.welcomeguide.WallpaperSelectFragment
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.example.search.CardManager
import com.example.search.SearchActivity
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.ArtDetailFragment
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.umeng.analytics.MobclickAgent
import com.weather.widget.LiuDigtalClock

class ClickDispatcher(val instance: Any, val what: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (what) {
            0 -> {
                // Code 0 only shows the quick-set-wallpaper toast; nothing is applied here.
                val fragment = instance as WallpaperSelectFragment

                Toast.makeText(
                    fragment.getActivity(),
                    fragment.getResources().getString(R.string.quick_set_wallpaper_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
            3 -> {
                (instance as ArtDetailFragment).infoDialog.show()
            }
            2 -> {
                val widgetView = instance as ComposeClockWeatherWidgetView

                val launcher = widgetView.getContext()
                // The view's context is taken as the launcher; if it is not a Launcher, the click
                // does nothing.
                if (launcher is Launcher) {
                    // The view is stored on the launcher before the picker starts, so the launcher
                    // holds the widget that asked for the image.
                    launcher.customClockWeatherWidgetView = widgetView
                    launcher.imageSinglePick.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                }
            }
            1 -> {
                val searchActivity = instance as SearchActivity
                val intent: Intent = Intent(searchActivity, CardManager::class.java)
                intent.putStringArrayListExtra("list", searchActivity.cardList)
                // Opens CardManager with the current card list under the extra "list" and request
                // code 1, then logs an analytics event.
                searchActivity.startActivityForResult(intent, 1)
                MobclickAgent.onEvent(searchActivity.appContext, "search_homepage_cardmanage")
            }
            4 -> {
                val context = instance as GallerySettingsActivity
                val uri = Uri.fromParts(
                    "package", context.packageName, null
                )
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The app-details settings start only when some activity resolves the intent;
                // otherwise the click is silently skipped.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            5 -> {
                LiuDigtalClock.onClockClick(instance as LiuDigtalClock, view)
            }
            else -> {
                SetDefaultLauncherDialog.onSetDefaultClick(instance as SetDefaultLauncherDialog)
            }
        }
    }
}
