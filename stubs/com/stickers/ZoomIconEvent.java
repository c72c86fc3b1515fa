// Stand-in for the sticker-view library, which no registry serves: scales and rotates the sticker.
package com.stickers;

import android.view.MotionEvent;

/**
 * Zooms and rotates while moving; reports zoom finish on release.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        Sticker sticker = view.getCurrentSticker();
        StickerView.OnStickerOperationListener listener = view.getOnStickerOperationListener();
        if (sticker != null && listener != null) {
            listener.onStickerZoomFinished(sticker);
        }
    }
}
