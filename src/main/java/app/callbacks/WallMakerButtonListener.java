/*
 * Click handler that asks the wall maker screen to close with its animation; the clicked view is
 * not used.
 */
package app.callbacks;

import android.view.View;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

public class WallMakerButtonListener implements View.OnClickListener {
    public final WallMaker wallMaker;

    public WallMakerButtonListener(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }

    @Override
    public void onClick(View view) {
        wallMaker.closeWithAnimation();
    }
}
