/*
 * Row of RatingStarView children, each 40 dp square, built in the constructor. Ratings are mapped
 * onto them by fill fraction, and a tap is mapped to a whole-star rating.
 */
package app.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of stars with ids 1 to numStars. A tap sets the rating to the tapped star and tells the
 * listener; setRating only fills the stars.
 */
public class BaseRatingBar extends LinearLayout {
    public int numStars = 5;
    public float rating;
    public List<RatingStarView> starViews = new ArrayList<>();
    public OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 40 dp converted to pixels for this screen, for example 120 px at density 3.0.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= numStars; i++) {
            RatingStarView star = new RatingStarView(context);
            // Ids start at 1, so fillStars can get each star's share from rating minus id.
            star.setId(i);
            starViews.add(star);
            addView(star, size, size);
        }
    }

    public void setRating(float rating) {
        this.rating = rating;
        fillStars(rating);
    }

    public void fillStars(float rating) {
        for (RatingStarView star : starViews) {
            // Each star gets rating − id + 1, clamped to 0..1. With 3.5, star 3 gets 1, star 4
            // gets 0.5, and star 5 gets 0 (clamped from −0.5).
            star.setPartialFilled(Math.max(0f, Math.min(1f, rating - star.getId() + 1)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The star is picked by the tap's share of the width, rounded up. On a 500 px bar, x =
            // 210 gives ceil(2.1) = 3. The clamp turns x = 0 into 1 and any x past the end into
            // numStars.
            int stars = (int) Math.ceil(event.getX() * numStars / getWidth());
            stars = Math.max(1, Math.min(numStars, stars));
            setRating(stars);
            if (listener != null) {
                listener.onRatingChange(stars);
            }
        }
        // Returning true for every event, DOWN included, is what lets the UP of the same gesture
        // reach this view.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }
}
