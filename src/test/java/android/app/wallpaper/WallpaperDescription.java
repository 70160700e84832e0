package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/** Test only: Robolectric 4.18.1's wallpaper shadow uses this SDK 36 class, which SDK 35 lacks. */
public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return null;
    }
}
