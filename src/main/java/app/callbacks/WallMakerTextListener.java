/*
 * TextDialog listener whose sole state is the WallMaker given at construction, exposed as the
 * public final field wallMaker.
 */
package app.callbacks;

import app.dialog.TextDialog;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

/**
 * Dialog listener that keeps a reference to its WallMaker.
 */
public class WallMakerTextListener implements TextDialog.DialogListener {

   public final WallMaker wallMaker;

    public WallMakerTextListener(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }
}
