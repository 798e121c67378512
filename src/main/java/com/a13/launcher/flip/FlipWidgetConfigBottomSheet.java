/*
 * Bottom-anchored dialog listing every launchable app as a text row. Choosing a row stores its
 * flattened component name under app in the flip_widget preferences and dismisses the dialog.
 * onCreate builds the empty list and posts a PostedRunnable with the sheet and model. bindModel
 * loads apps through LauncherModel and rebuilds the rows when the list arrives on the main looper.
 */
package com.a13.launcher.flip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.runnables.PostedRunnable;
import app.search.task.ActionClickListener;
import com.a13.launcher.AppInfo;
import com.a13.launcher.LauncherModel;

public class FlipWidgetConfigBottomSheet extends Dialog {
    private final LauncherModel model;
    private LinearLayout list;

    public FlipWidgetConfigBottomSheet(Context context, LauncherModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        list.post(new PostedRunnable(3, this, model));
    }

    public static void bindModel(FlipWidgetConfigBottomSheet sheet, LauncherModel model) {
        model.loadApps(apps -> {
            // Rows are cleared first so a repeated load does not duplicate them.
            sheet.list.removeAllViews();
            for (AppInfo app : apps) {
                TextView option = new TextView(sheet.getContext());
                option.setText(app.title);
                option.setPadding(32, 24, 32, 24);
                // The tag holds the flattened ComponentName string that onOptionClick saves and
                // FlipWidgetView later unflattens.
                option.setTag(app.componentName.flattenToString());
                option.setOnClickListener(new ActionClickListener(sheet, 1));
                sheet.list.addView(option);
            }
        });
    }

    public static void onOptionClick(FlipWidgetConfigBottomSheet sheet, View view) {
        sheet.getContext().getSharedPreferences("flip_widget", 0).edit().putString("app", (String) view.getTag()).apply();
        sheet.dismiss();
    }
}
