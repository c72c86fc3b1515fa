/*
 * Click listener that holds one FullScreenViewActivity and, on any click of the view it is set on,
 * closes it through finishWithAnimation.
 */
package app.callbacks;

import android.view.View;

import com.talritro.lordganeshawallpaper.ui.FullScreenViewActivity;

public class FullScreenClickListener implements View.OnClickListener {
    public final FullScreenViewActivity activity;

    public FullScreenClickListener(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The toolbar's back arrow closes the viewer with its slide animation.
        activity.finishWithAnimation();
    }
}
