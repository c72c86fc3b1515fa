package app.callbacks;

import c.a.b.r.a_2;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

public class VolleyErrorListener implements a_2 {

    /**
     * The activity argument is accepted but not stored.
     */
    public VolleyErrorListener(MainActivity activity) {}
}
