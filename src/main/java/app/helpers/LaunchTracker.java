/*
 * Counts app launches in shared preferences and copies the stored first-launch time, launch count
 * and opt-out flag into static fields. Default thresholds of two launches and two days are kept
 * alongside.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class LaunchTracker {

    public static Date lastInstallDate = new Date();
    public static int launchTimes = 0;
    public static boolean optedOut = false;
    public static LaunchThresholds thresholds = new LaunchThresholds();

    public static void setOptOut(Context context, boolean bool) {
        SharedPreferences pref = context.getSharedPreferences("Ganesha_Wall", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("rta_opt_out", bool);
        editor.apply();
    }

    public static void trackLaunch(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Ganesha_Wall", 0);
        SharedPreferences.Editor editor = pref.edit();
        // A stored zero means no date yet, so the current time is written only on the first
        // tracked launch.
        if (pref.getLong("rta_install_date", 0L) == 0L) {
            editor.putLong("rta_install_date", new Date().getTime());
        }
        editor.putInt("rta_launch_times", pref.getInt("rta_launch_times", 0) + 1);
        editor.putBoolean("rate_review", false);
        editor.apply();
        // apply updates the in-memory values at once, so these reads already see the new date and
        // count; on a second launch, launchTimes reads back 2.
        lastInstallDate = new Date(pref.getLong("rta_install_date", 0L));
        launchTimes = pref.getInt("rta_launch_times", 0);
        optedOut = pref.getBoolean("rta_opt_out", false);
    }

    public static class LaunchThresholds {

        public int launchThreshold = 2;
        public int dayThreshold = 2;
    }
}
