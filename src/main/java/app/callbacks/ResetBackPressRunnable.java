/*
 * Runnable bound to one MainActivity. Running it ends the window in which a back press counts as
 * the first one, so the caller's scheduling sets how long that lasts.
 */
package app.callbacks;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

public class ResetBackPressRunnable implements Runnable {

   public final MainActivity activity;

    public ResetBackPressRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the activity's backPressedOnce flag whenever this runs.
        activity.backPressedOnce = false;
    }
}
