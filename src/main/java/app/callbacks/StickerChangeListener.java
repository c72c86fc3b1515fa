/*
 * Sticker operation listener that only writes one debug log line, tagged "StickerView", for each
 * add, delete, drag end, zoom end and flip. It changes no state and never reads the sticker passed
 * in or the WallMaker it holds, so removing it changes nothing but the log.
 */
package app.callbacks;

import android.util.Log;

import com.stickers.Sticker;
import com.stickers.StickerView;
import com.talritro.lordganeshawallpaper.ui.WallMaker;

/**
 * Logs the sticker events, as ColorChangeLogger logs colours.
 */
public class StickerChangeListener implements StickerView.OnStickerOperationListener {
    public final WallMaker wallMaker;

    public StickerChangeListener(WallMaker wallMaker) {
        this.wallMaker = wallMaker;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        Log.d("StickerView", "onStickerAdded");
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        Log.d("StickerView", "onStickerDeleted");
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
        Log.d("StickerView", "onStickerDragFinished");
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
        Log.d("StickerView", "onStickerZoomFinished");
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
        Log.d("StickerView", "onStickerFlipped");
    }
}
