/*
 * Previews the theme passed in the intent, using its local preview.jpg or else a preview URL
 * loaded with Glide. The apply button records the theme in default preferences and broadcasts
 * ACTION_THEME_APPLIED within the app, while a SystemEventReceiver of kind 3 listens for that
 * action until onDestroy.
 */
package com.welrovan.theme.store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.tasks.MultiTaskRunnable;
import app.tasks.SystemEventReceiver;
import app.themestore.AspectFitPreDraw;
import app.themestore.BitmapAspectPreDraw;
import app.themestore.LatestThemeAdapter;
import app.themestore.ThemeBitmapTarget;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.android13.R;

import java.io.File;

import model.ThemeInfo;
import util.Utilities;

public class ThemeApplyActivity extends AppCompatActivity {
	public static final String ACTION_THEME_APPLIED = "com.welrovan.themeaction_applied_theme";
	public static String[] labels = new String[0];

	public static final class Binding {
		public ShapeableImageView previewImage;
		public ImageView previewBackground;
		public Button applyButton;
	}

	public final Binding binding = new Binding();
	public Dialog applyDialog;
	public ThemeInfo themeItem;
	public SystemEventReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_apply_activity);
		themeItem = (ThemeInfo) getIntent().getSerializableExtra((String) LatestThemeAdapter.defaultTag);
		// A missing theme ends the screen before any view or receiver is set up, which is why
		// onDestroy checks receiver for null.
		if (themeItem == null) {
			finish();
			return;
		}
		binding.previewImage = findViewById(R.id.apply_preview);
		binding.previewBackground = findViewById(R.id.apply_preview_background);
		binding.applyButton = findViewById(R.id.apply_button);
		File local = new File(Utilities.themeDir + themeItem.name, "preview.jpg");
		// decodeFile gives null for unreadable data, which falls through to the online preview.
		Bitmap bitmap = local.exists() ? BitmapFactory.decodeFile(local.getPath()) : null;
		if (bitmap != null) {
			binding.previewImage.setImageBitmap(bitmap);
			binding.previewImage.getViewTreeObserver().addOnPreDrawListener(new BitmapAspectPreDraw(this, bitmap));
		} else {
			// A non-empty 9:20 preview list marks the image as portrait and its first entry is
			// loaded; otherwise the cover URL is used.
			boolean portrait = !themeItem.previews9x20.isEmpty();
			binding.previewImage.getViewTreeObserver().addOnPreDrawListener(new AspectFitPreDraw(this, new boolean[]{portrait}));
			String url = portrait ? themeItem.previews9x20.get(0) : themeItem.coverUrl;
			// Both URLs can be null, e.g. with no previews in the config; then nothing is loaded.
			if (url != null) Glide.with(this).load(url).into(new ThemeBitmapTarget(this, binding.previewImage));
		}
		binding.applyButton.setOnClickListener(v -> apply());
		receiver = new SystemEventReceiver(this, 3);
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering this action; the broadcast in
		// apply() is also limited to this package.
		ContextCompat.registerReceiver(this, receiver, new IntentFilter(ACTION_THEME_APPLIED), ContextCompat.RECEIVER_NOT_EXPORTED);
		// Posting to the decor view runs the task later on the UI thread, after onCreate has
		// returned.
		getWindow().getDecorView().post(new MultiTaskRunnable(this, 5));
	}

	private void apply() {
		applyDialog = ProgressDialog.show(this, null, getString(R.string.theme_applying));
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("applied_theme_package", themeItem.packageName)
				.putString("applied_theme_path", Utilities.themeDir + themeItem.name).apply();
		sendBroadcast(new Intent(ACTION_THEME_APPLIED).setPackage(getPackageName()));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) unregisterReceiver(receiver);
	}
}
