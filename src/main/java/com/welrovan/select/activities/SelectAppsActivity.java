/*
 * Lists every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER, one row each with a check
 * icon and its label, and returns the chosen ones when the title is tapped. Each row's click goes
 * to a ToggleClickListener given the row's Entry, 1 and its check view, while
 * CallbackHolder.refreshSelectionCount serves as the selection listener. The static apps list is
 * shared state: onCreate fills it and finishWithSelection reads it.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import app.search.task.CallbackHolder;
import app.search.task.OnSelectionChangedListener;
import app.search.task.ToggleClickListener;
import com.welrovan.android13.R;
import java.util.ArrayList;
import java.util.List;

public class SelectAppsActivity extends Activity {
    /**
     * Raw static list, replaced on each onCreate; finishWithSelection casts every element to
     * Entry, so nothing else may be put in it.
     */
    public static List apps;
    public String title;
    public TextView titleView;
    public OnSelectionChangedListener selectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView = new TextView(this));
        titleView.setPadding(24, 24, 24, 24);
        // Tapping the title ends the screen and hands back the current selection.
        titleView.setOnClickListener(v -> finishWithSelection());
        title = getString(R.string.select_apps);
        PackageManager pm = getPackageManager();
        ArrayList<Entry> list = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            list.add(new Entry(ri.loadLabel(pm), new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name)));
        }
        apps = list;
        CallbackHolder holder = new CallbackHolder(this);
        selectionListener = holder::refreshSelectionCount;
        ListView listView = new ListView(this);
        // The layout resource is 0 because getView builds every row by hand and never inflates
        // one.
        listView.setAdapter(new ArrayAdapter<Entry>(this, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Entry e = getItem(position);
                // convertView is ignored, so each call builds a fresh row.
                LinearLayout row = new LinearLayout(SelectAppsActivity.this);
                ImageView check = new ImageView(SelectAppsActivity.this);
                // The icon reflects the entry's selected flag at the moment the row is built.
                check.setImageResource(e.selected ? R.drawable.app_check : R.drawable.app_uncheck);
                TextView label = new TextView(SelectAppsActivity.this);
                label.setText(e.label);
                row.addView(check);
                row.addView(label);
                row.setOnClickListener(new ToggleClickListener(SelectAppsActivity.this, e, 1, check));
                return row;
            }
        });
        root.addView(listView);
        setContentView(root);
        // Called once after the content is set, the same method the selection listener points to.
        holder.refreshSelectionCount();
    }

    private void finishWithSelection() {
        ArrayList<String> selected = new ArrayList<>();
        // Selected entries are kept in list order as flattenToString names. For example, package
        // com.example with activity com.example.Main gives "com.example/com.example.Main". With
        // none selected, an empty list is still returned with RESULT_OK.
        for (Object o : apps) if (((Entry) o).selected) selected.add(((Entry) o).componentName.flattenToString());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selected", selected));
        finish();
    }

    public static class Entry extends model.AppInfo {
        public final CharSequence label;
        public final ComponentName componentName;

        Entry(CharSequence label, ComponentName componentName) {
            this.label = label;
            this.componentName = componentName;
        }
    }
}
