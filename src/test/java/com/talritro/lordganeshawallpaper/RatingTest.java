/*
 * Robolectric tests of the rate prompt shown on the main screen's first back press. backAfter
 * stores the launch count, the opt-out flag and the install time, opens MainActivity and presses
 * back. It returns the latest dialog, which is null when none was shown. Between cases the tests
 * call ShadowDialog.reset so a dialog from an earlier launch isn't taken for a new one, and they
 * drive the prompt's timed animation by advancing the main looper's clock.
 */
package com.talritro.lordganeshawallpaper;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talritro.lordganeshawallpaper.rating.RotationRatingBar;
import com.talritro.lordganeshawallpaper.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.rating.RatingStarView;

import static com.talritro.lordganeshawallpaper.Support.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * One day in milliseconds, used for install ages.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private MainActivity activity;

    /** Opens the main screen after the given earlier launches and install age, then presses back once. */
    private Dialog backAfter(int earlierLaunches, long installedAgo, boolean optedOut) {
        // The install date is now minus installedAgo, so 3 * DAY means installed three days ago,
        // and opening the activity then counts one more launch.
        prefs().edit().putInt("rta_launch_times", earlierLaunches).putBoolean("rta_opt_out", optedOut)
                .putLong("rta_install_date", System.currentTimeMillis() - installedAgo).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int level(Dialog dialog, int star) {
        RotationRatingBar bar = dialog.findViewById(R.id.rating_bar);
        // Star n is child n − 1 of the bar. Its filled drawable's level runs from 0 when empty to
        // 10000 when full, the standard Drawable level range.
        return ((RatingStarView) bar.getChildAt(star - 1)).filled.getLevel();
    }

    private static void tapStar(Dialog dialog, int star) {
        RotationRatingBar bar = dialog.findViewById(R.id.rating_bar);
        assertTrue(bar.getWidth() > 0);
        // Taps the middle of star n, taking the bar as five equal-width stars: on a 500 px bar,
        // star 4 is at 500 × 3.5 / 5 = 350 px.
        float x = bar.getWidth() * (star - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void firstBackShowsThePromptSpinningInAndFillingStarsInTurn() {
        Dialog dialog = backAfter(1, 0, false);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_rating_icon)).getDrawable());
        // Runs tasks one at a time until the first star starts filling; the fifth star is still
        // empty at that moment, which shows the stars fill in turn.
        while (level(dialog, 1) == 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(0, level(dialog, 5));
        // After 700 ms of looper time, every star is full and the content has finished growing to
        // scale 1 and turning 1800 degrees, five full turns.
        idle(700);
        assertEquals(10000, level(dialog, 5));
        View content = dialog.findViewById(R.id.ll_rating_content);
        assertEquals(1f, content.getScaleX(), 0.001f);
        assertEquals(1800f, content.getRotation(), 0.001f);
        // Showing the prompt stores rate_review.
        assertTrue(prefs().getBoolean("rate_review", false));

        // rate_review is now set: a later first press in this launch doesn't prompt again.
        dialog.dismiss();
        // Because the same dialog is still the latest after the next back press, no new prompt was
        // built.
        idle(2100);
        activity.onBackPressed();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void thresholdRuleDecidesThePrompt() {
        // Opted out: no prompt even after 5 earlier launches and 10 days.
        assertNull("opted out", backAfter(5, 10 * DAY, true));
        // No earlier launches, so the count becomes 1, and zero days since install: neither rule
        // is met.
        assertNull("below the launches, within the days", backAfter(0, 0, false));
        // The same count, but three days since install is enough on its own.
        assertNotNull("below the launches, past the days", backAfter(0, 3 * DAY, false));
        // The reset makes the next non-null result come from this launch and not from the previous
        // case's dialog.
        ShadowDialog.reset();
        // One earlier launch plus this one reaches the launch rule, with no install age.
        assertNotNull("at the launch threshold", backAfter(1, 0, false));
    }

    @Test
    public void highRatingOpensTheStorePageAndLowOnlyCloses() {
        Dialog dialog = backAfter(1, 0, false);
        // Waits out the intro animation so the bar is laid out and takes taps.
        idle(700);
        // Four stars closes the dialog and opens the store page.
        tapStar(dialog, 4);
        assertFalse(dialog.isShowing());
        assertEquals("http://play.google.com/store/apps/details?id=com.talritro.lordganeshawallpaper",
                shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        dialog = backAfter(1, 0, false);
        idle(700);
        // Two stars closes the dialog without starting anything.
        tapStar(dialog, 2);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noThanksOptsOutAndLaterOnlyCloses() {
        Dialog dialog = backAfter(1, 0, false);
        // Later closes the dialog without opting out.
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs().getBoolean("rta_opt_out", false));

        ShadowDialog.reset();
        dialog = backAfter(1, 0, false);
        // No thanks closes the dialog and stores the opt-out, so the next launch's back press
        // shows no prompt.
        dialog.findViewById(R.id.tv_no_thanks).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("rta_opt_out", false));
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
