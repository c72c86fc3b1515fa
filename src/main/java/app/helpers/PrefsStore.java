/*
 * Wraps the private preferences file named Ganesha_Wall, the same file LaunchTracker uses, with
 * one setter per stored key and a reader for the build type. Each setter opens its own edit and
 * applies it, so a run of setters makes separate writes, each visible to readers at once and saved
 * to disk in the background.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("Ganesha_Wall", Context.MODE_PRIVATE);
    }

    public String getBuildType() {
        // Returns an empty string until a server reply has stored btype.
        return prefs.getString("btype", "");
    }

    public void setBId(String bId) {
        prefs.edit().putString("bId", bId).apply();
    }

    public void setGbId(String gbId) {
        prefs.edit().putString("gbId", gbId).apply();
    }

    public void setBmrId(String bmrId) {
        prefs.edit().putString("bmrId", bmrId).apply();
    }

    public void setGbmrId(String gbmrId) {
        prefs.edit().putString("gbmrId", gbmrId).apply();
    }

    public void setNId(String nId) {
        prefs.edit().putString("nId", nId).apply();
    }

    public void setIId(String iId) {
        prefs.edit().putString("iId", iId).apply();
    }

    public void setGiId(String giId) {
        prefs.edit().putString("giId", giId).apply();
    }

    public void setColour(int COLOUR) {
        prefs.edit().putInt("COLOUR", COLOUR).apply();
    }

    public void setFrame(int frame) {
        prefs.edit().putInt("frame", frame).apply();
    }

}
