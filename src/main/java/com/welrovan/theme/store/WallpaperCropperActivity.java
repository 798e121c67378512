/*
 * Loads an image from a file path, or first downloads it into the cache when the string starts
 * with "http", and hands it to the TransformSetImageView. After each transform, updateCrop cuts
 * the visible part of the original into croppedBitmap. WallpaperHelper sets a bitmap as the system
 * wallpaper and saves a JPEG in MineWallpaperView's folder.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.Toast;

import app.themestore.CropperClickListener;

import com.welrovan.android13.R;

import java.io.File;
import java.io.FileOutputStream;

import tools.ListUtils;
import utils.CommonUtils;

/** One wallpaper image to move and zoom; the part shown is what gets applied. */
public class WallpaperCropperActivity extends Activity {
	public static final String EXTRA_IMAGE = "wallpaper_image";
	public Bitmap originalBitmap;
	public Bitmap croppedBitmap;
	public TransformSetImageView imageView;
	public final WallpaperHelper wallpaperHelper = new WallpaperHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_cropper_activity);
		imageView = findViewById(R.id.cropper_image);
		imageView.onTransformed = this::updateCrop;
		findViewById(R.id.cropper_resolution).setOnClickListener(new CropperClickListener(this, 0));
		findViewById(R.id.cropper_apply).setOnClickListener(new CropperClickListener(this, 1));
		String image = getIntent().getStringExtra(EXTRA_IMAGE);
		File file = image != null && image.startsWith("http") ? new File(getCacheDir(), "crop_source") : null;
		ListUtils.execute(() -> {
			// A failed download stops here, leaving originalBitmap null and the view empty.
			if (file != null && !ListUtils.download(image, file)) return;
			Bitmap b = BitmapFactory.decodeFile(file != null ? file.getPath() : image);
			runOnUiThread(() -> {
				originalBitmap = b;
				if (b != null) imageView.setBitmap(b);
			});
		}, null);
	}

	public void updateCrop() {
		if (originalBitmap == null || imageView.getWidth() == 0) return;
		Matrix inverse = new Matrix();
		// The inverse maps view pixels back to bitmap pixels, then the rectangle is clamped: scale
		// 0.96 and shift -420 in a 1080 by 1920 view give x 437 to 1562 over the full 2000 height.
		imageView.transformMatrix.invert(inverse);
		RectF r = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
		inverse.mapRect(r);
		int left = (int) Math.max(0, r.left), top = (int) Math.max(0, r.top);
		int right = (int) Math.min(originalBitmap.getWidth(), r.right), bottom = (int) Math.min(originalBitmap.getHeight(), r.bottom);
		// An empty overlap, such as the image dragged fully out of view, gives null, which
		// applyWallpaper ignores.
		croppedBitmap = right > left && bottom > top ? Bitmap.createBitmap(originalBitmap, left, top, right - left, bottom - top) : null;
	}

	/** Sets the system wallpaper and keeps a copy among the user's wallpapers. */
	public final class WallpaperHelper {
		public void applyWallpaper(Bitmap bitmap) {
			if (bitmap == null) return;
			try {
				WallpaperManager.getInstance(WallpaperCropperActivity.this).setBitmap(bitmap);
				// Named by the current time in milliseconds, so each saved copy gets its own file.
				try (FileOutputStream fo = new FileOutputStream(new File(MineWallpaperView.folder(WallpaperCropperActivity.this), System.currentTimeMillis() + ".jpg"))) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fo);
				}
				CommonUtils.makeToast(WallpaperCropperActivity.this, Toast.LENGTH_SHORT, getString(R.string.wallpaper_set)).show();
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
