// Host class stand-in, test class path only: Robolectric 4.18.1's WallpaperManager shadow names this
// API 36 class, which sdk 35 lacks, so setBitmap fails without it.
package android.app.wallpaper;

/**
 * Needs no members, because only its name has to resolve.
 */
public final class WallpaperDescription {
}
