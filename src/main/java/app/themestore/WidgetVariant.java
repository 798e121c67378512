/*
 * Describes one of two widget configurations, picked by variant, and also fills several loader
 * callback roles. Each getter switches on variant: 0 and any unknown value share one set of
 * results, and 1 has its own. Logging prints to standard output, and the cache methods store and
 * return nothing. The retriever initializer expects its data to be a ByteBuffer.
 */
package app.themestore;

import android.media.MediaMetadataRetriever;

import com.a13.launcher.CustomAppWidget;
import com.a13.launcher.LauncherApplication;
import com.welrovan.android13.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.logging.Level;

import bitmap.ByteBufferDataSource;
import bitmap.RetrieverInitializer;
import cache.FileCache;
import callback.BackListener;
import engine.CacheWriter;
import load.EncoderOptions;
import logging.LevelLogger;

public final class WidgetVariant implements CustomAppWidget, LevelLogger, BackListener, FileCache, RetrieverInitializer {
	public final int variant;
	public WidgetVariant(int variant) {
		this.variant = variant;
	}

	@Override
	public final void log(Level level, String message) {
		System.out.println("[" + level + "] " + message);
	}

	@Override
	public void put(EncoderOptions options, CacheWriter writer) {
		// Nothing is cached.
	}

	@Override
	public void back(String data) {}

	/**
	 * Always returns null, matching put, which stores nothing.
	 */
	@Override
	public File getFile(EncoderOptions options) {
		return null;
	}

	@Override
	public void initialize(MediaMetadataRetriever retriever, Object data) {
		// Data of any type other than ByteBuffer throws ClassCastException here.
		ByteBuffer buffer = (ByteBuffer) data;
		retriever.setDataSource(new ByteBufferDataSource(buffer));
	}

	/**
	 * Prints the message and then the stack trace, both to standard output; a null throwable
	 * throws NullPointerException.
	 */
	@Override
	public final void logError(Level level, String message, Throwable throwable) {
		System.out.println("[" + level + "] " + message);
		throwable.printStackTrace(System.out);
	}

	/**
	 * Every branch returns the same icon, so the variant does not change it.
	 */
	@Override
	public final int getIcon() {
		return switch (variant) {
			case 0 -> R.drawable.weather_update_image;
			case 1 -> R.drawable.weather_update_image;
			default -> R.drawable.weather_update_image;
		};
	}

	/**
	 * Variant 1 uses a fixed English label; the others read a string resource through the
	 * application context.
	 */
	@Override
	public final String getLabel() {
		return switch (variant) {
			case 0 -> LauncherApplication.getContext().getResources().getString(R.string.wallpaper_parallax);
			case 1 -> "Weather & Time";
			default -> LauncherApplication.getContext().getResources().getString(R.string.wallpaper_parallax);
		};
	}

	/**
	 * Variant 1 can shrink to 1 by 1, while variant 0 needs at least 4 by 2, equal to its default
	 * span.
	 */
	@Override
	public final int getMinSpanX() {
		return switch (variant) {
			case 0 -> 4;
			case 1 -> 1;
			default -> 4;
		};
	}

	@Override
	public final int getMinSpanY() {
		return switch (variant) {
			case 0 -> 2;
			case 1 -> 1;
			default -> 2;
		};
	}

	@Override
	public final int getPreviewImage() {
		return switch (variant) {
			case 0 -> R.drawable.digital_clock_preview_icon;
			case 1 -> R.drawable.weather_preview_icon;
			default -> R.drawable.digital_clock_preview_icon;
		};
	}

	/**
	 * All variants return 3.
	 */
	@Override
	public final int getResizeMode() {
		return switch (variant) {
			case 0 -> 3;
			case 1 -> 3;
			default -> 3;
		};
	}

	/**
	 * Every variant spans 4 on X; only the Y span differs, 2 for variant 0 and 1 for variant 1.
	 */
	@Override
	public final int getSpanX() {
		return switch (variant) {
			case 0 -> 4;
			case 1 -> 4;
			default -> 4;
		};
	}

	@Override
	public final int getSpanY() {
		return switch (variant) {
			case 0 -> 2;
			case 1 -> 1;
			default -> 2;
		};
	}

	@Override
	public final int getWidgetLayout() {
		return switch (variant) {
			case 0 -> R.layout.app_custom_paralaxy_wallpaper_display_widget;
			case 1 -> R.layout.app_custom_weather_widget;
			default -> R.layout.app_custom_paralaxy_wallpaper_display_widget;
		};
	}
}
