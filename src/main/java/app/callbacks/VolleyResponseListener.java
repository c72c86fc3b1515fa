/*
 * Parses the server's JSON reply, saves its ad ids, build type and version in the activity's
 * preferences, and appends a heading plus one drawer entry per listed app to the activity's menu
 * list. It then builds a new menu adapter over that list, routes taps to a wrapper that calls back
 * into the activity, and sets it on the drawer's list. A missing key or malformed JSON stops the
 * work at that point and keeps the values already saved.
 */
package app.callbacks;

import com.android.volley.Response;

import com.talritro.lordganeshawallpaper.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.MenuAdapter;
import app.helpers.PrefsStore;
import app.model.MenuItem2;

public class VolleyResponseListener implements Response.Listener<String> {

   public final MainActivity activity;

    public VolleyResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The reply carries the ad ids, the build type, the latest version and the apps for
            // the drawer.
            JSONObject json = new JSONObject(response);
            PrefsStore settings = activity.settings;
            settings.setNId(json.getString("nId"));
            settings.setBId(json.getString("bId"));
            settings.setBmrId(json.getString("bmrId"));
            settings.setIId(json.getString("iId"));
            settings.setGbId(json.getString("gbId"));
            settings.setGbmrId(json.getString("gbmrId"));
            settings.setGiId(json.getString("giId"));
            // Both values go into one edit, so they are saved together; getBuildType later reads
            // btype back from the same file.
            settings.prefs.edit().putString("btype", json.getString("btype"))
                    .putString("version", json.getString("version")).apply();

            // Row 2 is the "More Apps" heading, and every app follows it.
            MenuItem2 more = new MenuItem2();
            more.title = "More Apps";
            activity.menuItems.add(more);
            JSONArray apps = json.getJSONArray("apps");
            // An empty apps array leaves only the heading added.
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                MenuItem2 item = new MenuItem2();
                item.title = app.getString("title");
                item.imageUrl = app.getString("imageUrl");
                item.link = app.getString("link");
                activity.menuItems.add(item);
            }
            // The list is appended to, not cleared, so a second reply adds a second heading and
            // the apps again.
            activity.menuAdapter = new MenuAdapter(activity.activity, activity.menuItems);
            activity.menuAdapter.listener = new NavListenerWrapper(this);
            activity.menuRecycler.setAdapter(activity.menuAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
