/*
 * On the done button, closes the picker. When a callback is set, it passes the picker's selected
 * color to WallMaker.setStickerBackground for the callback's maker. The callback must be a
 * WallMakerListener for the cast to succeed.
 */
package app.dialog;

import android.view.View;

import app.callbacks.WallMakerListener;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

public class ConfirmColorClickListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();

        if (this.dialog.callback != null) {
            WallMakerListener wallMakerListener = (WallMakerListener)this.dialog.callback;
            int i = this.dialog.colorPicker.getSelectedColor();
            dialog.colorPicker.getAllColors();
            WallMaker.setStickerBackground(wallMakerListener.maker, i);
        }
    }

    public ConfirmColorClickListener(ColorPickerDialog texts)
    {

        this.dialog = texts;
    }
}
