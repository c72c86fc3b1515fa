package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talritro.lordganeshawallpaper.R;

import app.adapter.EmojiAdapter;

public class EmojiSubFragment extends b.l.a.h {
    public EmojiAdapter adapter;
    public int category;
    public int[] emojis;
    public RecyclerView recyclerView;

    public void A() {
        F = true;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle){
        View view = inflater.inflate(R.layout.fragment_emoji_sub, container, false);

        this.recyclerView = (RecyclerView)view.findViewById(R.id.recycle_emoji);
        // Ten emojis per grid row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(e(), 10));

        // emojis comes from the "imoji" argument and stays null if no arguments were set.
        this.adapter = new EmojiAdapter(e(), this.emojis);
        this.recyclerView.setAdapter(this.adapter);
        // The listener reads category when clicked, so setting it after setAdapter is enough.
        this.adapter.listener = new EmojiSelectListener(this);

        return view;
    }

    public void a(Context context) {
        super.a(context);
    }
    public void b(Bundle bundle) {
        super.b(bundle);
        Bundle arguments = g_3;
        if (arguments != null)
        {
            // These keys must match the ones EmojiDialog puts for each page.
            this.category = arguments.getInt("main");
            this.emojis = g_3.getIntArray("imoji");
        }
    }
}
