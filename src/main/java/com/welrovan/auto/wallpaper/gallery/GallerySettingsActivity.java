package com.welrovan.auto.wallpaper.gallery;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import app.listeners.ClickHandler;
import app.listeners2.ClickDispatcher;
import com.welrovan.android13.R;
import java.util.HashSet;
import java.util.Set;

public class GallerySettingsActivity extends Activity {
    public View rootLayout;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_settings);
        rootLayout = findViewById(R.id.gallery_root);
        prefs = getSharedPreferences("GallerySettingsActivity", MODE_PRIVATE);
        findViewById(R.id.gallery_add_folder).setOnClickListener(new app.listeners2.ClickHandler(this, 4));
        findViewById(R.id.gallery_add_photos).setOnClickListener(new ClickHandler(this, 4));
        findViewById(R.id.gallery_open_settings).setOnClickListener(new ClickDispatcher(this, 4));
        updateState(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        ClipData clip = data.getClipData();
        Uri uri = clip != null ? clip.getItemAt(0).getUri() : data.getData();
        if (uri == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        if (requestCode == 2) {
            try {
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException ignored) {
            }
            editor.putBoolean("show_internal_storage_message", false);
        } else if (requestCode != 3) {
            return;
        }
        Set<String> sources = new HashSet<>(prefs.getStringSet("sources", new HashSet<>()));
        if (clip == null) sources.add(uri.toString());
        else for (int i = 0; i < clip.getItemCount(); i++) sources.add(clip.getItemAt(i).getUri().toString());
        editor.putStringSet("sources", sources).apply();
        updateState(false);
    }

    public void updateState(boolean error) {
        Set<String> sources = prefs.getStringSet("sources", new HashSet<>());
        ((TextView) findViewById(R.id.gallery_sources)).setText(TextUtils.join("\n", sources));
        findViewById(R.id.gallery_empty).setVisibility(error || sources.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
