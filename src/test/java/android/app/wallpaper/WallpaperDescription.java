package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks, so
 * WallpaperManager can't load on 35 without it. Tests only: the app never names it.
 */
public final class WallpaperDescription {
}
