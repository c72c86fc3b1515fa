// Stand-in for the sticker-view library, which no registry serves: the base of every sticker.
package com.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    /** Mirrors the content left to right when drawn. */
    public boolean flippedHorizontally;

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /** True when the view point (x, y) lies inside the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }

    /** Mapped corners as x,y pairs in the order left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] pts = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenter() {
        float[] c = getMappedCorners();
        return new PointF((c[0] + c[6]) / 2f, (c[1] + c[7]) / 2f);
    }

    /** Saves the canvas and applies the matrix and flip; undo with canvas.restoreToCount(result). */
    protected int beginDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        return count;
    }
}
