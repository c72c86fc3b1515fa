/*
 * Shows one emoji category as a 10-column grid. onCreate reads the category index and image ids
 * from the "main" and "imoji" arguments. onCreateView runs after it and hands those ids to an
 * EmojiAdapter whose taps go to an EmojiSelectListener tied to this fragment.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talritro.lordganeshawallpaper.R;

import app.adapter.EmojiAdapter;

public class EmojiSubFragment extends Fragment {
    public EmojiAdapter adapter;
    public int category;
    public int[] emojis;
    public RecyclerView recyclerView;

    public void onStart() {
        super.onStart();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle){
        View view = inflater.inflate(R.layout.fragment_emoji_sub, container, false);

        this.recyclerView = (RecyclerView)view.findViewById(R.id.recycle_emoji);
        // Ten columns per row; for example, 25 emojis fill two full rows and five cells of a
        // third.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 10));

        this.adapter = new EmojiAdapter(getContext(), this.emojis);
        this.recyclerView.setAdapter(this.adapter);
        // EmojiSelectListener reads category from this fragment only when a tap happens.
        this.adapter.listener = new EmojiSelectListener(this);

        return view;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, category stays 0 and emojis stays null.
        if (arguments != null)
        {
            this.category = arguments.getInt("main");
            this.emojis = getArguments().getIntArray("imoji");
        }
    }
}
