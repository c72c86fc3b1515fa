package app.callbacks;

import app.dialog.TextDialog;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

/**
 * Dialog listener that keeps a reference to its WallMaker.
 */
public class WallMakerListener2 implements TextDialog.DialogListener {

   public final WallMaker wallMaker;

    public WallMakerListener2(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }
}
