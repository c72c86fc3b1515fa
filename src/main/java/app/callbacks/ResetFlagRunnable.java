/*
 * Clears the activity's click lock when run, so a later click can be handled again.
 */
package app.callbacks;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

public class ResetFlagRunnable implements Runnable {

   public final MainActivity activity;

    public ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clickLocked = false;
    }
}
