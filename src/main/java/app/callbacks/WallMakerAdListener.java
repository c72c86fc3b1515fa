package app.callbacks;

import c.e.c.d.a_2;
import c.e.c.d.d_2;
import c.e.c.d.e_2;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

/**
 * All four callbacks are empty, so these ad events are received and ignored.
 */
public class WallMakerAdListener implements a_2 {

    public final WallMaker wallMaker;

    public WallMakerAdListener(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }

    public void a(d_2 source) {

    }

    public void a(d_2 source, String message) {

    }

    public void a(e_2 result) {

    }

    public void b(d_2 source, String message) {
    }
}
