/*
 * Receives network errors and does nothing with them; the activity argument is not kept and no
 * state changes.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

public class VolleyErrorListener implements Response.ErrorListener {

    public VolleyErrorListener(MainActivity activity) {}

    @Override
    public void onErrorResponse(VolleyError error) {}
}
