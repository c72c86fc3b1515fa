package app.callbacks;

import c.a.b.r.b_2;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

/**
 * Keeps the activity so other callbacks, such as NavListenerWrapper, can reach it.
 */
public class VolleyResponseListener implements b_2<String> {

   public final MainActivity activity;

    public VolleyResponseListener(MainActivity activity) {
        this.activity = activity;
    }
}
