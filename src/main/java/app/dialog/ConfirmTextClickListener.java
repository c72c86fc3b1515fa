/*
 * Confirms the text dialog. Non-empty input becomes a text sticker on the wall maker, using the
 * font index saved under "TEXT" by FontClickListener (0 if no font was tapped) and the color
 * string last set by ColorClickListener. The dialog is dismissed either way.
 */
package app.dialog;

import android.view.View;

import app.callbacks.WallMakerTextListener;

public class ConfirmTextClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View view) {

        // The check uses the untrimmed text, so input of only spaces passes and is added as an
        // empty string after trimming.
        if (!TextDialog.getInput(this.dialog).getText().toString().equals(""))
        {
            // The callback must be a WallMakerTextListener; dismiss() follows in every case.
            WallMakerTextListener wallMakerListener = (WallMakerTextListener)this.dialog.callback;
            int i = this.dialog.store.prefs.getInt("TEXT", 0);
            String str = TextDialog.getInput(this.dialog).getText().toString().trim();
            String color = this.dialog.color;
            wallMakerListener.wallMaker.currentText = str;
            wallMakerListener.wallMaker.addTextSticker(str, i, color);
        }

        this.dialog.dismiss();
    }

    public final TextDialog dialog;

    public ConfirmTextClickListener(TextDialog texts)
    {

        this.dialog = texts;
    }
}
