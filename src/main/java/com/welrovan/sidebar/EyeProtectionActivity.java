/*
 * Shows a single padded text row with the stored eye-protection time from SettingPrefs, and passes
 * taps on it to ActionClickListener with code 2. updateTime, showPermissionDialog and
 * showXiaomiPermissionDialog are public entry points. The two dialogs share showDialog and differ
 * only in the settings screen they open: the overlay-permission page or this app's details page.
 */
package com.welrovan.sidebar;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.search.task.ActionClickListener;
import com.welrovan.android13.R;
import prefs.SettingPrefs;

/** Eye protection settings: the time row picks when the filter turns on (needs the overlay permission). */
public class EyeProtectionActivity extends AppCompatActivity {
    public TextView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeView = new TextView(this);
        timeView.setPadding(48, 48, 48, 48);
        timeView.setOnClickListener(new ActionClickListener(this, 2));
        setContentView(timeView);
        updateTime();
    }

    public void updateTime() {
        // The stored time is the format string's one argument. onCreate sets the text only once,
        // so call this again after the time changes.
        timeView.setText(getString(R.string.eye_protection_time, SettingPrefs.getEyeProtectionTime(this)));
    }

    public void showPermissionDialog() {
        // The "package:" URI points the settings screen at this app's own entry.
        showDialog(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
    }

    public void showXiaomiPermissionDialog() {
        showDialog(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    private void showDialog(Intent settings) {
        new AlertDialog.Builder(this).setMessage(R.string.eye_protection_permission)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // If the device lacks that settings screen, startActivity throws
                    // (ActivityNotFoundException is a RuntimeException). The error is swallowed so
                    // the dialog closes without crashing.
                    try {
                        startActivity(settings);
                    } catch (RuntimeException ignored) {
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
