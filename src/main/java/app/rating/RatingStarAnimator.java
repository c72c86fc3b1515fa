/*
 * Runnable that updates one star of a RotationRatingBar and then spins it a full turn about its
 * centre over 300 ms. The star whose id equals ceil gets a partial fill, and any other star it is
 * run for is filled completely.
 */
package app.rating;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.talritro.lordganeshawallpaper.rating.RotationRatingBar;

/**
 * Fills one star, partly when it is the last one of a fractional rating, and spins it once.
 */
public class RatingStarAnimator implements Runnable {
    public final RotationRatingBar ratingBar;
    public final int starId;
    public final double ceil;
    public final RatingStarView star;
    public final float rating;

    public RatingStarAnimator(RotationRatingBar ratingBar, int starId, double ceil, RatingStarView star, float rating) {
        this.ratingBar = ratingBar;
        this.starId = starId;
        this.ceil = ceil;
        this.star = star;
        this.rating = rating;
    }

    @Override
    public void run() {
        if (starId == ceil) {
            // Example: rating 3.5 with ceil 4 gives star 4 a fill of 3.5 − 4 + 1 = 0.5.
            star.setPartialFilled(rating - starId + 1);
        } else {
            star.setFilled();
        }
        // Pivots at 0.5 of the view's own width and height, so the star turns in place.
        Animation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(300);
        star.startAnimation(spin);
    }
}
