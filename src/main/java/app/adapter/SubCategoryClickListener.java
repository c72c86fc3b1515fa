/*
 * On a click on a frame thumbnail, reaches the editor through the adapter's listener. If the
 * clicked index differs from the stored "frame" int, it saves the index and loads the matching
 * wall image into the editor's touch image. In every case with a listener set, the single selected
 * flag then moves to the clicked row and all rows are rebound.
 */
package app.adapter;

import android.view.View;

import app.callbacks.WallMakerSelectListener;

import com.bumptech.glide.Glide;

public class SubCategoryClickListener implements View.OnClickListener {
    public final SubItemAdapter adapter;
    public final int index;

    public SubCategoryClickListener(SubItemAdapter listener, int index) {
        this.adapter = listener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        if (adapter.listener!=null) {
            // The cast throws ClassCastException if listener is any other SubItemListener.
            WallMakerSelectListener selectListener = (WallMakerSelectListener) adapter.listener;
            // a different frame was picked: store it and show it
            if (selectListener.wallMaker.settings.prefs.getInt("frame", 0) != index) {
                selectListener.wallMaker.settings.setFrame(index);
                // index must be valid in both adapter.items and wallMaker.wallList, or get throws.
                Glide.with(selectListener.wallMaker.activity)
                        .load(selectListener.wallMaker.wallList.get(index).getName())
                        .into(selectListener.wallMaker.touchImage);
            }

            // Clearing every flag first leaves exactly one highlighted row; the loop bound uses
            // items.size(), which equals selected.size() because the constructor builds both
            // together.
            for (int i = 0;i < adapter.items.size();i++) {
                adapter.selected.set(i,false);
            }
            adapter.selected.set(index, true);
            // A full rebind refreshes every row, so the old indicator hides and the new one
            // restarts its scale animation.
            adapter.notifyDataSetChanged();
        }

    }
}
