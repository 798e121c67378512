/*
 * Plays a downloaded video as the live wallpaper. setVideo downloads the URL into a fixed file in
 * app storage. Only if the download succeeds does it open the system live-wallpaper screen preset
 * to this service. Each engine creates its MediaPlayer when the surface appears, pauses and
 * resumes it with visibility, and releases it when the surface is destroyed.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

import tools.ListUtils;

/** Live wallpaper looping the chosen video (files/live_wallpaper.mp4) without sound. */
public class VideoWallpaperService extends WallpaperService {
	/**
	 * The downloader and every engine share this one path, so a new download replaces the video
	 * for players created afterwards.
	 */
	static File videoFile(Context context) {
		return new File(context.getFilesDir(), "live_wallpaper.mp4");
	}

	/** Downloads the video, then opens the system screen that sets this live wallpaper. */
	public void setVideo(Context context, String url) {
		ListUtils.execute(() -> {
			if (ListUtils.download(url, videoFile(context))) {
				// FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a background task
				// and the context may not be an activity.
				context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
						.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}, null);
	}

	@Override
	public Engine onCreateEngine() {
		return new Engine() {
			MediaPlayer player;

			@Override
			public void onSurfaceCreated(SurfaceHolder holder) {
				// Any failure here, such as a missing video file, is only logged, and playback
				// does not start.
				try {
					player = new MediaPlayer();
					player.setSurface(holder.getSurface());
					player.setDataSource(videoFile(VideoWallpaperService.this).getPath());
					player.setLooping(true);
					player.setVolume(0, 0);
					// prepare is synchronous, so start runs only once the player is ready.
					player.prepare();
					player.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onVisibilityChanged(boolean visible) {
				// The null checks cover visibility changes before the surface exists or after it
				// was destroyed.
				if (player != null && visible) player.start();
				else if (player != null) player.pause();
			}

			@Override
			public void onSurfaceDestroyed(SurfaceHolder holder) {
				if (player != null) player.release();
				// Clearing the field after release keeps the visibility callback from touching a
				// released player.
				player = null;
			}
		};
	}
}
