// Stand-in for the sticker-view library, which no registry serves: a sticker showing a Drawable.
package com.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return pick(drawable.getIntrinsicWidth(), drawable.getBounds().width());
    }

    @Override
    public int getHeight() {
        return pick(drawable.getIntrinsicHeight(), drawable.getBounds().height());
    }

    /** The intrinsic size, else the bounds' size, else 200 px. */
    private static int pick(int intrinsic, int bounds) {
        return intrinsic > 0 ? intrinsic : bounds > 0 ? bounds : 200;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        int count = beginDraw(canvas);
        drawable.draw(canvas);
        canvas.restoreToCount(count);
    }
}
