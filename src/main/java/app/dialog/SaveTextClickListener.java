/*
 * Follows the same save path as ConfirmTextClickListener, for a different button. Non-empty input
 * is trimmed and added as a text sticker with the stored font index and the dialog's current
 * color, then the dialog closes.
 */
package app.dialog;

import android.view.View;

import app.callbacks.WallMakerTextListener;

public class SaveTextClickListener implements View.OnClickListener
{
    public final TextDialog dialog;

    @Override
    public void onClick(View view) {

        if (!TextDialog.getInput(this.dialog).getText().toString().equals(""))
        {
            // The callback must be a WallMakerTextListener; dismiss() runs whether or not text was
            // added.
            WallMakerTextListener wallMakerListener = (WallMakerTextListener)this.dialog.callback;
            // The index comes from the "TEXT" key written by FontClickListener; if no font was
            // ever tapped, font 0 is used.
            int i = this.dialog.store.prefs.getInt("TEXT", 0);
            String str = TextDialog.getInput(this.dialog).getText().toString().trim();
            String color = this.dialog.color;
            wallMakerListener.wallMaker.currentText = str;
            wallMakerListener.wallMaker.addTextSticker(str, i, color);
        }

        this.dialog.dismiss();
    }

    public SaveTextClickListener(TextDialog texts)
    {

        this.dialog = texts;
    }
}
