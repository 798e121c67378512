package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 type, which the
 * SDK 35 android-all jar lacks, so WallpaperManager could not load under test without it.
 */
public final class WallpaperDescription {
}
