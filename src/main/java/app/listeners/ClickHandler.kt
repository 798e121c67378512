/*
 * Routes clicks from many screens through one View.OnClickListener. The kind fixed at construction
 * picks a branch, and that branch casts target to the type it expects before acting, so a
 * mismatched kind and target throws ClassCastException on click rather than when the handler is
 * built. Most branches hand off to a method on the target or its class. The theme like branch does
 * its work inline, keeping the stored count, the item and the views in step. Any kind other than 0
 * to 8 falls to the default-launcher dialog.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.a13.ad.billing.UpgradePrimeDialogActivity
import com.a13.launcher.allapps.AllAppsContainerView
import com.a13.launcher.dialog.SetDefaultLauncherDialog
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.a13.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.theme.ThemeLikeManager
import com.welrovan.theme.store.ThemeDownloadActivity
import com.weather.widget.LiuDigtalClock

import common.AppUtils
import intents.IntentStarter

/**
 * target is typed as KeyEvent.Callback so activities, views and dialogs can share one field, and
 * each branch narrows it with a cast. kind never changes, so one instance performs the same action
 * on every click.
 */
class ClickHandler(val target: KeyEvent.Callback, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Opens the FAQ screen from the feedback activity with an explicit intent.
            0 -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity, FeedbackFAQActivity::class.java))
            }
            1 -> AllAppsContainerView.onViewClick(target as AllAppsContainerView)
            2 -> {
                val widget = target as ComposeClockWeatherWidgetView
                // getClockIntent can return null, and in that case the click does nothing.
                val clockIntent = LiuDigtalClock.getClockIntent(widget.context)
                if (clockIntent != null) {
                    IntentStarter.startActivity(widget.context, clockIntent)
                }
            }
            3 -> (target as ParallaxWallpaperDisplayWidgetView).context
            4 -> AppUtils.launchForRequest(target as GallerySettingsActivity, 3)
            5 -> {
                val activity = target as AboutActivity
                // The toolbar takes the theme's primary color and shows the page title, so the
                // custom tab matches the app.
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setToolbarColor(ContextCompat.getColor(activity, R.color.theme_primary))
                    .build()
                // launchUrl throws ActivityNotFoundException when no app can handle the intent,
                // and catching it keeps the click from crashing the activity.
                try {
                    customTabsIntent.launchUrl(activity, Uri.parse("https://www.androidexperiments.com/experiment/muzei"))
                } catch (e: ActivityNotFoundException) {
                    // No app can open the link; ignore the click.
                }
            }
            6 -> LiuDigtalClock.onClockClick(target as LiuDigtalClock, v)
            7 -> {
                // Toggles the like state of the shown theme. The count and liked flag are first
                // reloaded from ThemeLikeManager, so the toggle starts from the stored values
                // rather than from what the activity last held.
                val themeDownloadActivity = target as ThemeDownloadActivity
                themeDownloadActivity.likeCount = ThemeLikeManager.getThemeLikeNum(
                    themeDownloadActivity,
                    themeDownloadActivity.themeItem.likeCount,
                    themeDownloadActivity.themeItem.themeId
                )

                themeDownloadActivity.isLiked = ThemeLikeManager.getThemeIsLike(
                    themeDownloadActivity,
                    themeDownloadActivity.themeItem.themeId
                )

                // Liking adds one. With a stored count of 12, the label shows 13, 13 is saved for
                // this themeId, and themeItem and the button switch to the liked state. Each
                // change is written to ThemeLikeManager and mirrored in themeItem, so both agree
                // afterwards.
                if (!themeDownloadActivity.isLiked) {
                    val likeNum = themeDownloadActivity.likeCount
                    ThemeLikeManager.setLikeNumAdd(themeDownloadActivity.themeItem)
                    themeDownloadActivity.binding.likeCountView.text = "" + (likeNum + 1)
                    ThemeLikeManager.setThemeLikeNum(themeDownloadActivity, likeNum + 1, themeDownloadActivity.themeItem.themeId)
                    themeDownloadActivity.themeItem.likeCount = likeNum + 1
                    themeDownloadActivity.binding.likeButton.setImageResource(R.drawable.ic_love_selected)
                    ThemeLikeManager.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeItem.themeId, true)
                    themeDownloadActivity.themeItem.isLiked = true
                } else {
                    // Unliking mirrors the branch above. A stored 13 becomes 12 in the label, in
                    // the saved count and in themeItem, and the button goes back to the plain
                    // heart.
                    val likeNum = themeDownloadActivity.likeCount
                    ThemeLikeManager.setLikeNumMin(themeDownloadActivity.themeItem)
                    themeDownloadActivity.binding.likeCountView.text = "" + (likeNum - 1)
                    ThemeLikeManager.setThemeLikeNum(themeDownloadActivity, likeNum - 1, themeDownloadActivity.themeItem.themeId)
                    themeDownloadActivity.themeItem.likeCount = likeNum - 1
                    themeDownloadActivity.binding.likeButton.setImageResource(R.drawable.ic_love)
                    ThemeLikeManager.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeItem.themeId, false)
                    themeDownloadActivity.themeItem.isLiked = false
                }
                // The animation plays on every click, whichever way the state flipped.
                themeDownloadActivity.binding.likeButton.startAnimation(
                    AnimationUtils.loadAnimation(
                        themeDownloadActivity,
                        R.anim.like_icon_anim
                    )
                )
            }
            8 -> {
                // Closes the upgrade dialog activity, and nothing else happens on this click.
                val upgradePrimeDialogActivity = target as UpgradePrimeDialogActivity
                upgradePrimeDialogActivity.finish()
            }
            else -> SetDefaultLauncherDialog.onButtonClick(target as SetDefaultLauncherDialog)
        }
    }
}
