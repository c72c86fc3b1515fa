/*
 * Dismisses the emoji dialog it was created for when its close view is tapped; no selection is
 * sent.
 */
package app.dialog;

import android.view.View;

public class CloseEmojiListener implements View.OnClickListener
{
    public final EmojiDialog dialog;

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }

    public CloseEmojiListener(EmojiDialog emojiDialog)
    {

        this.dialog = emojiDialog;
    }
}
