/*
 * Sub-item listener for the wall maker that only keeps the screen reference and declares no
 * methods of its own.
 */
package app.callbacks;

import app.adapter.SubItemAdapter;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

public class WallMakerSelectListener implements SubItemAdapter.SubItemListener {

    public final WallMaker wallMaker;

    public WallMakerSelectListener(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }
}
