package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Puts a bitmap on a view: as the image of an ImageView, otherwise as a BitmapDrawable background
 * using the view's resources. Also builds an unshown Toast from text and duration.
 */
public final class UiUtils {
    public static void applyBitmap(Bitmap bitmap, View view) {
        if (view instanceof ImageView) ((ImageView) view).setImageBitmap(bitmap);
        else view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    public static Toast makeToast(Context c, int duration, String text) {
        return Toast.makeText(c, text, duration);
    }
}
