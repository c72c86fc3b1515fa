/*
 * Rating bar that fills its stars with staggered animations. Each fillStars call cancels whatever
 * is still pending on a shared static Handler. It then posts a RatingStarAnimator for every star
 * whose id is at or below the rounded-up rating. Stars above that value are emptied at once.
 */
package com.talritro.lordganeshawallpaper.rating;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import app.rating.BaseRatingBar;
import app.rating.RatingStarAnimator;
import app.rating.RatingStarView;

public class RotationRatingBar extends BaseRatingBar {


    /**
     * Static, so all instances share one Handler and its queue, and clearing it in one bar also
     * drops posts made by any other bar.
     */
    public static Handler handler = new Handler();

    public RotationRatingBar(Context context) {
        super(context, null, 0);
    }

    public RotationRatingBar(Context context, AttributeSet attr) {
        super(context, attr, 0);
    }

    public RotationRatingBar(Context context, AttributeSet attr, int defstyle) {
        super(context, attr, defstyle);
    }

    /**
     * @param rating rating to set
     * */
    @Override
    public void fillStars(float  rating) {
        // Drops animations queued by an earlier call so they cannot run after the new rating is
        // applied.
        handler.removeCallbacksAndMessages(null);

        int counter = 0;

        for (RatingStarView star : starViews) {
            int starId = star.getId();
            double ceil = Math.ceil(rating);

            // Example: rating 2.5 gives ceil 3, so stars with ids up to 3 are posted at delays of
            // 15, 30 and 45 ms, in iteration order, because counter grows only when a star is
            // posted.
            if (starId <= ceil) {
                handler.postDelayed(new RatingStarAnimator(this, starId, ceil, star,rating),
                        counter += 15);
            } else {
            	// stars above the rounded-up rating are emptied right away
                star.setEmpty();
            }
            
        }

    }

}
