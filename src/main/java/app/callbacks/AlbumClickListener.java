/*
 * Click listener that ends the given AlbumActivity through its finishWithAnimation, not a plain
 * finish, whenever the bound view is clicked.
 */
package app.callbacks;

import android.view.View;

import com.talritro.lordganeshawallpaper.ui.AlbumActivity;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumActivity activity;

    public AlbumClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The toolbar's back arrow closes the album with its slide animation.
        activity.finishWithAnimation();
    }
}
