package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request subclass whose getParams() supplies an empty parameter map. The activity argument is not kept.
 */
public class ParamsRequest extends StringRequest {

    public ParamsRequest(MainActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // No extra values are sent with the request
        Map<String, String> params = new HashMap<>();
        // A new map is returned on each call, so a caller that adds to it does not affect later
        // requests.
        return params;
    }
}
