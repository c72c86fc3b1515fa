/*
 * Forwards a click on an emoji row to the adapter's listener as that row's index, cast to
 * EmojiSelectListener; with no listener set, the click does nothing.
 */
package app.adapter;

import android.view.View;

import app.dialog.EmojiSelectListener;

public class EmojiClickListener implements View.OnClickListener {
    public final EmojiAdapter listener;
    public final int index;

    public EmojiClickListener(EmojiAdapter listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (listener.listener != null) {
            ((EmojiSelectListener) listener.listener).onEmojiSelected(index);
        }
    }
}
