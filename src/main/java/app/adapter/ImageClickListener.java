/*
 * Forwards a click on an image row to the adapter's listener as that row's index, cast to
 * FullScreenOpenListener; with no listener set, the click does nothing.
 */
package app.adapter;

import android.view.View;

import app.callbacks.FullScreenOpenListener;

public class ImageClickListener implements View.OnClickListener {
    public final ImagePathAdapter adapter;
    public final int index;

    public ImageClickListener(ImagePathAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null) {
            ((FullScreenOpenListener) adapter.listener).openFullScreen(index);
        }
    }
}
