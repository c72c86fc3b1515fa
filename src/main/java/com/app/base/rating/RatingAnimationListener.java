/*
 * AnimatorListenerAdapter whose only override copies the dialog's rating field into its rating bar
 * when the animation ends. That value stays 5 until a star is tapped.
 */
package com.app.base.rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.rating.RatingDialog;

/**
 * Runs when the rating dialog's content has spun in: the stars fill up to the dialog's rating.
 */
public class RatingAnimationListener extends AnimatorListenerAdapter {
    public final RatingDialog dialog;

    public RatingAnimationListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        dialog.ratingBar.setRating(dialog.rating);
    }
}
