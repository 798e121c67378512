/*
 * Fills the widget frame with a CENTER_CROP ImageView of the current wallpaper and hands clicks to
 * ClickHandler with this view and 3.
 */
package com.a13.launcher.widget.custom;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import app.listeners.ClickHandler;

/** Shows the current wallpaper inside a widget frame. */
public class ParallaxWallpaperDisplayWidgetView extends BasicWidget {
    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            // peekDrawable returns null when it has no wallpaper to give, and any
            // RuntimeException, such as a SecurityException, is swallowed; either way the
            // ImageView is still added.
            image.setImageDrawable(WallpaperManager.getInstance(context).peekDrawable());
        } catch (RuntimeException ignored) {
        }
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new ClickHandler(this, 3));
    }
}
