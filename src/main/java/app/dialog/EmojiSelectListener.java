package app.dialog;

import android.content.Intent;

import app.adapter.EmojiAdapter;

public class EmojiSelectListener implements EmojiAdapter.EmojiListener
{
    public final EmojiSubFragment fragment;

    @Override
    public void onEmojiSelected(int position) {
        // The "IMOGIES" action and the "pos" and "main" keys must match what the receiver expects.
        Intent intent = new Intent("IMOGIES");
        intent.putExtra("pos", position);
        intent.putExtra("main", this.fragment.category);
        // send the chosen emoji as a local broadcast
        b.q.a.b_2.a(this.fragment.e()).a(intent);
    }

    public EmojiSelectListener(EmojiSubFragment fragment)
    {

        this.fragment = fragment;
    }
}
