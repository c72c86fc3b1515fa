/*
 * Broadcast receiver bound to one WallMaker. It passes the intent's two int extras unchanged to
 * the static WallMaker.addBackgroundSticker.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talritro.lordganeshawallpaper.ui.WallMaker;

/**
 * Receives the "IMOGIES" broadcast of the sticker dialog and adds the chosen picture: "main" is
 * the category and "pos" the picture within it.
 */
public class PositionReceiver extends BroadcastReceiver {
    public final WallMaker wallMaker;

    public PositionReceiver(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If either extra is missing, it is read as 0.
        WallMaker.addBackgroundSticker(wallMaker, intent.getIntExtra("main", 0), intent.getIntExtra("pos", 0));
    }
}
