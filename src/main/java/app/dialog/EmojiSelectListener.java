/*
 * Reports an emoji tap by sending a local broadcast with action "IMOGIES", carrying "pos" for the
 * tapped index and "main" for the owning fragment's category. Only receivers registered with
 * LocalBroadcastManager in the same app get it.
 */
package app.dialog;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.adapter.EmojiAdapter;

public class EmojiSelectListener implements EmojiAdapter.EmojiListener
{
    public final EmojiSubFragment fragment;

    public void onEmojiSelected(int position) {
        Intent intent = new Intent("IMOGIES");
        intent.putExtra("pos", position);
        // The category comes from the fragment's arguments; if none were given, 0 is sent.
        intent.putExtra("main", this.fragment.category);
        // send the chosen emoji as a local broadcast
        LocalBroadcastManager.getInstance(this.fragment.getContext()).sendBroadcast(intent);
    }

    public EmojiSelectListener(EmojiSubFragment fragment)
    {

        this.fragment = fragment;
    }
}
