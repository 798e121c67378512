/*
 * Reads the flip_widget preference at construction and again after every dismissal of the config
 * sheet, whether or not a row was chosen.
 */
package com.a13.launcher.flip;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import com.a13.launcher.LauncherModel;

/** Flip widget: shows the app saved by FlipWidgetConfigBottomSheet; a long press opens the sheet. */
public class FlipWidgetView extends TextView {
    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnLongClickListener(v -> {
            FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet(context, new LauncherModel(context));
            sheet.setOnDismissListener(d -> showApp());
            sheet.show();
            return true;
        });
        showApp();
    }

    private void showApp() {
        String app = getContext().getSharedPreferences("flip_widget", 0).getString("app", null);
        // With nothing saved, the current text is left unchanged.
        if (app == null) return;
        try {
            // The saved string is unflattened and its activity label looked up. If that throws,
            // for example because the app was uninstalled, the raw flattened name is shown
            // instead.
            setText(getContext().getPackageManager().getActivityInfo(ComponentName.unflattenFromString(app), 0).loadLabel(getContext().getPackageManager()));
        } catch (Exception e) {
            setText(app);
        }
    }
}
