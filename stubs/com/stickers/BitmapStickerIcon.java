// Stand-in for the sticker-view library, which no registry serves: an icon on a sticker's corner.
package com.stickers;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    public StickerIconEvent iconEvent;
    /** Radius of the drawn circle in px (15dp); touches within twice this radius hit the icon. */
    public float radius = 15f * Resources.getSystem().getDisplayMetrics().density;

    public final int gravity;
    private final Drawable drawable;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    /** True when (x, y) is within the hit radius of the icon drawn at (cx, cy). */
    public boolean isHit(float x, float y, float cx, float cy) {
        return Math.hypot(x - cx, y - cy) <= radius * 2;
    }

    /** Draws a filled circle at (cx, cy) with the drawable centred on it. */
    public void draw(Canvas canvas, float cx, float cy, Paint circlePaint) {
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (drawable != null) {
            // Half sizes of the drawable; radius / 2 when it has no intrinsic size.
            float hw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() / 2f : radius / 2;
            float hh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() / 2f : radius / 2;
            drawable.setBounds(Math.round(cx - hw), Math.round(cy - hh), Math.round(cx + hw), Math.round(cy + hh));
            drawable.draw(canvas);
        }
    }
}
