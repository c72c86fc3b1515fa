/*
 * Routes a tap on a tab row to the editor reached through the adapter's listener, cast to
 * WallMakerCallback. Index 0 builds the "frame" list and shows the horizontal list, 1 opens the
 * color dialog, 2 opens the text dialog with the current text, and 3 opens the "smiley" emoji
 * dialog. Any other index makes no editor call. For tabs 0 and 4, the selection flags then move to
 * the tapped row.
 */
package app.adapter;

import android.view.View;

import app.callbacks.WallMakerCallback;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

public class TabClickListener implements View.OnClickListener {
    public final CommonItemAdapter adapter;
    public final int index;

    public TabClickListener(CommonItemAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        if (adapter.listener != null) {
            // The cast throws ClassCastException if listener is any other TabListener.
            WallMakerCallback callback = (WallMakerCallback) adapter.listener;
            WallMaker wallMaker = callback.wallMaker;
            if (index == 0) {
                wallMaker.setupWallAdapter("frame");
                callback.wallMaker.horizontalRecycler.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                wallMaker.showColorDialog();
            } else if (index == 2) {
                wallMaker.showTextDialog(wallMaker.currentText);
            } else if (index == 3) {
                wallMaker.showEmojiDialog("smiley");
            }

            // only tabs 0 and 4 keep a highlighted selection
            if(index ==0 || index == 4) {
                // Clearing every flag before setting one leaves exactly one selected; index comes
                // from a bind position, so it is within titles.
                for (int i = 0; i < adapter.titles.length; i++) {
                    adapter.selected.set(i,false);
                }
                adapter.selected.set(index,true);
                // The range covers every row, so both the old and the new selection are rebound.
                adapter.notifyItemRangeChanged(0,adapter.titles.length);
            }
        }

    }
}
