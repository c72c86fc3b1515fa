/*
 * Receives an image loaded by Glide, scales it to the display size and sets it as the device
 * wallpaper. It then dismisses the activity's progress indicator if that is showing, and shows a
 * dialog titled with the app name that says whether the wallpaper was set.
 */
package app.callbacks;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.talritro.lordganeshawallpaper.R;
import com.talritro.lordganeshawallpaper.ui.FullScreenViewActivity;

import app.helpers.AppUtils;

import java.io.IOException;

public class WallpaperTarget extends SimpleTarget {

     public final FullScreenViewActivity activity;

    public WallpaperTarget(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The target is raw-typed, so the resource arrives as Object and must be a Bitmap for this
        // cast.
        Bitmap bitmap = (Bitmap) resource;
        try {
            WallpaperManager wallpaperManager =
                    WallpaperManager.getInstance(activity.getApplicationContext());
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) activity.activity.getSystemService(Context.WINDOW_SERVICE);
            // The default display's metrics give its size in pixels, for example 1080 by 1920,
            // which is used both as the bitmap size and as the hint below.
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // Scaling to exactly width by height ignores the image's aspect ratio, so a 600 by 600
            // image on a 1080 by 1920 display is stretched to more than three times its original
            // height.
            wallpaperManager.setBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
            wallpaperManager.suggestDesiredDimensions(width, height);
            // The progress indicator is dismissed only when it is showing.
            if (activity.progress.isShowing()) {
                activity.progress.dismiss();
            }

            AppUtils.showDialog(activity.activity, "Wallpaper is set",
                    activity.getResources().getString(R.string.app_name));
        } catch (IOException e) {
            // An IOException is logged, the progress indicator is dismissed and the failure is
            // reported in the same dialog.
            e.printStackTrace();
            if (activity.progress.isShowing()) {
                activity.progress.dismiss();
            }
            AppUtils.showDialog(activity.activity, "Wallpaper is not set",
                    activity.getResources().getString(R.string.app_name));
        }
    }

}
