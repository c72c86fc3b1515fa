/*
 * ColorPickerDialog callback whose only content is the WallMaker given to its constructor, exposed
 * as the public final field maker.
 */
package app.callbacks;

import app.dialog.ColorPickerDialog;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

/**
 * Colour dialog callback that keeps a reference to its WallMaker.
 */
public class WallMakerListener implements ColorPickerDialog.DialogCallback {
    public final WallMaker maker;

    public WallMakerListener(WallMaker maker) {
        this.maker = maker;
    }
}
