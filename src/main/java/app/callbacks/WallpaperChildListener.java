/*
 * Firebase child listener that adds wallpaper records to a WallMaker as they arrive, and takes the
 * editor's progress HUD down on the first record or on cancellation.
 */
package app.callbacks;

import android.view.View;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import app.model.Label;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

/**
 * Adds each wallpaper of the database to the editor's strip. Changed, moved and removed children
 * are ignored.
 */
public class WallpaperChildListener implements ChildEventListener {

    public final WallMaker wallMaker;

    public WallpaperChildListener(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }

    public void onChildRemoved(DataSnapshot source) {

    }

    public void onChildAdded(DataSnapshot source, String message) {
        // Each added child is read as a Label and appended, and setupWallAdapter("frame") is
        // called again for every child, so n children mean n calls.
        wallMaker.wallList.add(source.getValue(Label.class));
        wallMaker.setupWallAdapter("frame");
        // Once any record exists, the strip is shown and the "load more" text is hidden.
        wallMaker.horizontalRecycler.setVisibility(View.VISIBLE);
        wallMaker.loadMoreText.setVisibility(View.GONE);
        // Only the first arrival finds the HUD up, and later children skip the dismiss through
        // this check.
        if (wallMaker.progress.isShowing()) {
            wallMaker.progress.dismiss();
        }
    }

    public void onCancelled(DatabaseError result) {
        // A cancelled or refused read still removes the HUD. The HUD can't be cancelled by the
        // user, so without this the screen would stay blocked.
        if (wallMaker.progress.isShowing()) {
            wallMaker.progress.dismiss();
        }
    }

    public void onChildChanged(DataSnapshot source, String message) {
    }

    public void onChildMoved(DataSnapshot source, String message) {
    }
}
