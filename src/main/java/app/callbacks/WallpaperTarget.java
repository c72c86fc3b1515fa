package app.callbacks;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import c.b.a.g.a.f;
import c.b.a.g.b.b_2;
import c.e.b.b.g.a.ng;

import com.talritro.lordganeshawallpaper.R;
import com.talritro.lordganeshawallpaper.ui.FullScreenViewActivity;

import app.helpers.AppUtils;

import java.io.IOException;

/**
 * Image-load callback that applies the delivered bitmap as the device wallpaper, then reports the
 * result in a dialog.
 */
public class WallpaperTarget extends f {

     public final FullScreenViewActivity activity;

    public WallpaperTarget(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object resource, b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        try {
            WallpaperManager wallpaperManager =
                    WallpaperManager.getInstance(activity.getApplicationContext());
            DisplayMetrics dm = new DisplayMetrics();
            // The screen's pixel size is read here and used twice: for the bitmap passed to
            // setBitmap and for the suggested wallpaper dimensions.
            WindowManager wm = (WindowManager) activity.activity.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            wallpaperManager.setBitmap(ng.a(bitmap, width, height));
            wallpaperManager.suggestDesiredDimensions(width, height);
            // The progress indicator's a() is called only when progress.b() returns true.
            if (activity.progress.b()) {
                activity.progress.a();
            }

            AppUtils.showDialog(activity.activity, "Wallpaper is set",
                    activity.getResources().getString(R.string.app_name));
        } catch (IOException e) {
            // An IOException is only logged, so no dialog is shown and the progress indicator is
            // left as it was.
            e.printStackTrace();
        }
    }

}
