/*
 * Starts FullScreenViewActivity for a tapped grid index and swaps the default activity transition
 * for the right-in, left-out pair.
 */
package app.callbacks;

import android.content.Intent;

import app.adapter.ImagePathAdapter;

import com.talritro.lordganeshawallpaper.R;
import com.talritro.lordganeshawallpaper.ui.AlbumActivity;
import com.talritro.lordganeshawallpaper.ui.FullScreenViewActivity;

/**
 * Opens the full-screen viewer at the tapped picture; grid and pager share one order.
 */
public class FullScreenOpenListener implements ImagePathAdapter.ImageListener {
    public final AlbumActivity activity;

    public FullScreenOpenListener(AlbumActivity activity) {
        this.activity = activity;
    }

    public void openFullScreen(int position) {
        Intent intent = new Intent(activity, FullScreenViewActivity.class);
        // The viewer has to read the same "position" key, or it won't open at the tapped picture.
        intent.putExtra("position", position);
        activity.startActivity(intent);
        // This call must follow startActivity, because it replaces the transition of the activity
        // switch that was just started.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
