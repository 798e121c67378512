/*
 * Click listener whose action code picks what the button does. Action 0 shows the current
 * wallpaper resolution in a toast. Any other value hands the cropped bitmap to the activity's
 * wallpaper helper.
 */
package app.themestore;

import android.view.View;
import android.widget.Toast;

import com.welrovan.theme.store.WallpaperCropperActivity;

import util.UiUtils;

public final class CropperClickListener implements View.OnClickListener {

    public final WallpaperCropperActivity activity;
    public final int action;

    public CropperClickListener(WallpaperCropperActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int width = 0, height = 0;
        switch (action) {
            // Prefers the cropped bitmap and falls back to the original; with neither, no toast is
            // shown. A 1080 by 2400 crop shows "Wallpaper resolution: 1080 x 2400".
            case 0:
                if (activity.croppedBitmap != null) {
                    width = activity.croppedBitmap.getWidth();
                    height = activity.croppedBitmap.getHeight();
                }
                else if (activity.originalBitmap != null) {
                    width = activity.originalBitmap.getWidth();
                    height = activity.originalBitmap.getHeight();
                } else return;
                UiUtils.makeToast(activity, Toast.LENGTH_SHORT,
                        "Wallpaper resolution: " + width + " x " + height)
                        .show();
                break;
            default:
                activity.wallpaperHelper.applyWallpaper(activity.croppedBitmap);
                break;
        }
    }
}
