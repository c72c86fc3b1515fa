// Stand-in for the sticker-view library, which no registry serves: what an icon does when touched.
package com.stickers;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionMove(StickerView view, MotionEvent event);
    void onActionUp(StickerView view, MotionEvent event);
}
