package app.callbacks;

import c.a.b.a.j;
import c.a.b.r.a_2;
import c.a.b.r.b_2;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request subclass whose c() supplies an empty parameter map. The activity argument is not kept.
 */
public class ParamsRequest extends j {

    public ParamsRequest(MainActivity activity, int method, String url, b_2<String> listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> c() {
        // No extra values are sent with the request
        Map<String, String> params = new HashMap<>();
        // A new map is returned on each call, so a caller that adds to it does not affect later
        // requests.
        return params;
    }
}
