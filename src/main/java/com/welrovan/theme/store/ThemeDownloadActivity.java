/*
 * Detail screen for one store theme: preview, name, like state and one action button that
 * downloads and unpacks the theme or opens the apply screen. Whether the theme folder exists
 * decides the button, and showAction runs again after each download to recompute it. Prime themes
 * open the upgrade dialog unless billing reports the user as paid.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ClickHandler;
import billing.BillingManager;

import com.a13.ad.billing.UpgradePrimeDialogActivity;

import com.bumptech.glide.Glide;
import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.welrovan.android13.R;
import com.welrovan.theme.ThemeLikeManager;
import com.welrovan.theme.ThemeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.themestore.LatestThemeAdapter;
import model.ThemeInfo;
import util.Utilities;

public class ThemeDownloadActivity extends AppCompatActivity {
	public static final class Binding {
		public ImageView preview;
		public TextView nameView;
		public TextView likeCountView;
		public ImageView likeButton;
		public Button actionButton;
	}

	public final Binding binding = new Binding();
	public ThemeInfo themeItem;
	public int likeCount;
	public boolean isLiked;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_download_activity);
		// Must run before the folder checks below, since themeFolder uses the Utilities.themeDir
		// set here.
		ThemeUtil.init(this);
		themeItem = (ThemeInfo) getIntent().getSerializableExtra((String) LatestThemeAdapter.defaultTag);
		if (themeItem == null) {
			finish();
			return;
		}
		binding.preview = findViewById(R.id.download_preview);
		binding.nameView = findViewById(R.id.download_theme_name);
		binding.likeCountView = findViewById(R.id.like_count);
		binding.likeButton = findViewById(R.id.like_button);
		binding.actionButton = findViewById(R.id.download_button);
		binding.nameView.setText(themeItem.name);
		// A count saved on the device wins; the config's count is only the fallback.
		likeCount = ThemeLikeManager.getThemeLikeNum(this, themeItem.likeCount, themeItem.themeId);
		// The stored flag is copied into themeItem too, so the item carries it when passed on.
		isLiked = themeItem.isLiked = ThemeLikeManager.getThemeIsLike(this, themeItem.themeId);
		binding.likeCountView.setText("" + likeCount);
		binding.likeButton.setImageResource(isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love);
		binding.likeButton.setOnClickListener(new ClickHandler(this, 7));
		// Prefers the first 9:20 preview, then the cover; with neither, no image is loaded.
		String url = themeItem.previews9x20.isEmpty() ? themeItem.coverUrl : themeItem.previews9x20.get(0);
		if (url != null) Glide.with(this).load(url).into(binding.preview);
		showAction();
	}

	private File themeFolder() {
		return new File(Utilities.themeDir + themeItem.name);
	}

	private void showAction() {
		// Read once and captured by the listener, so label and click agree until showAction runs
		// again.
		boolean installed = themeFolder().exists();
		binding.actionButton.setText(installed ? R.string.theme_apply : R.string.theme_download);
		binding.actionButton.setEnabled(true);
		binding.actionButton.setOnClickListener(v -> {
			if (themeItem.isPrime && !BillingManager.isPaid(this)) startActivity(new Intent(this, UpgradePrimeDialogActivity.class));
			else if (installed) startActivity(new Intent(this, ThemeApplyActivity.class).putExtra((String) LatestThemeAdapter.defaultTag, themeItem));
			else download();
		});
	}

	private void download() {
		// Disabled so a second tap cannot start another download; showAction enables it again.
		binding.actionButton.setEnabled(false);
		File zip = new File(Utilities.themeDir + themeItem.name + ".zip");
		Request.Companion.downloadResource(this, themeItem.zipUrl, zip, () -> {
			boolean ok = unzip(zip, themeFolder());
			// The zip is deleted whether or not unpacking worked.
			zip.delete();
			runOnUiThread(() -> {
				if (ok) sendBroadcast(new Intent("com.welrovan.themeaction_installed_theme").setPackage(getPackageName()));
				// Rechecks the folder, turning the button into Apply after a good unpack or
				// leaving Download after a failed one.
				if (!isFinishing()) showAction();
			});
		});
	}

	/** Unpacks into a side folder first, so a broken zip leaves nothing in the theme folder. */
	static boolean unzip(File zip, File dir) {
		File tmp = new File(dir.getPath() + ".part");
		try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
				File out = new File(tmp, e.getName());
				// Entries resolving outside the side folder, such as names with "../", are
				// skipped, as are directory entries, since each file's parent folders are made
				// below.
				if (!out.getCanonicalPath().startsWith(tmp.getCanonicalPath() + File.separator) || e.isDirectory()) continue;
				out.getParentFile().mkdirs();
				Files.copy(zin, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			// A failed rename also falls through to deleting the side folder and returning false.
			if (tmp.renameTo(dir)) return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		PrefUtils.deleteFile(tmp);
		return false;
	}
}
