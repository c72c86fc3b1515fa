package app.callbacks;

import android.view.View;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

public class WallMakerApplyListener implements View.OnClickListener {
   public final WallMaker wallMaker;

    public WallMakerApplyListener(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }

    @Override
    public void onClick(View view) {
        // finalFrame is read at click time, not at construction, so the latest frame is saved with
        // the sticker view.
        wallMaker.saveWallpaper(WallMaker.getStickerView(wallMaker), wallMaker.finalFrame);
    }
}
