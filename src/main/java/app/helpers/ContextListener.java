/*
 * Rating dismiss listener that only keeps the rating dialog and a context and declares no methods
 * of its own.
 */
package app.helpers;

import android.content.Context;

import app.rating.RatingDialog;

public final class ContextListener implements RatingDialog.RatingDismissListener {

    public final Context context;
    public final RatingDialog manager;

    public ContextListener(RatingDialog manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

}
