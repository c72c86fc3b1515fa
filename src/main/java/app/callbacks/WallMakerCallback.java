/*
 * Tab listener for the common item adapter that only holds the wall maker and declares no methods
 * of its own.
 */
package app.callbacks;

import app.adapter.CommonItemAdapter;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

public class WallMakerCallback implements CommonItemAdapter.TabListener {
   public final WallMaker wallMaker;

    public WallMakerCallback(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }
}
