/*
 * ImageView that switches to MATRIX scaling when a pinch starts, then keeps its own matrix and
 * zoom. It scales about the pinch focus and, while zoomed, pans with scroll events. After each
 * change, applyMatrix shifts the translation so a larger image leaves no gap at an edge and a
 * smaller one stays centred on that axis. A pinch that ends at the fit returns the view to
 * FIT_CENTER. onTouchEvent asks the parent not to intercept while the image is zoomed or more than
 * one finger is down.
 */
package com.talritro.lordganeshawallpaper.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Image view that zooms with a pinch (1x to 4x of the fitted image) and pans with one finger
 * while zoomed. At 1x it shows the image with its normal scale type and lets the parent page.
 */
public class TouchImageView extends ImageView {

    /**
     * Upper zoom bound, relative to the fitted image; onScale clamps zoom to the range 1 to
     * maxZoom.
     */
    public float maxZoom = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused so applyMatrix allocates nothing per frame.
     */
    private final float[] values = new float[9];
    // Zoom relative to the fitted image: 1 is the fit.
    private float zoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Drawable drawable = getDrawable();
                // With no drawable, or one without an intrinsic size, there is nothing to scale,
                // and returning false ignores this pinch.
                if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    return false;
                }
                if (getScaleType() != ScaleType.MATRIX) {
                    // Start from the matrix the current fit produces, so the first frame doesn't jump.
                    matrix.set(getImageMatrix());
                    zoom = 1f;
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: zoom 3.5 with a scale factor of 1.5 clamps to 4, so factor = 4 / 3.5 ≈
                // 1.14. Once at the clamp, the factor is 1 and the matrix stops changing.
                float newZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                zoom = newZoom;
                // The padding is subtracted from the focus because the image matrix applies inside
                // the padding.
                matrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(),
                        detector.getFocusY() - getPaddingTop());
                applyMatrix();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // The clamp keeps zoom at 1 or more, so this holds exactly when the pinch ends at
                // the fit. Switching to FIT_CENTER then stops the view from drawing with the kept
                // matrix.
                if (zoom <= 1f) {
                    // Back at the fit: hand the layout back to FIT_CENTER.
                    zoom = 1f;
                    setScaleType(ScaleType.FIT_CENTER);
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fit or during a pinch, a scroll is not taken as a pan.
                if (zoom <= 1f || scaleDetector.isInProgress()) {
                    return false;
                }
                // The scroll distances are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /** Keeps the image covering the view (or centred when smaller), then shows the matrix. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        matrix.getValues(values);
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = fixTranslation(values[Matrix.MTRANS_X], drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X], viewW);
        float dy = fixTranslation(values[Matrix.MTRANS_Y], drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y], viewH);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private static float fixTranslation(float trans, float imageSize, float viewSize) {
        if (imageSize <= viewSize) {
            // Smaller than the view, the image is centred. For example, an image 300 wide in a 400
            // view should sit at (400 − 300) / 2 = 50, and the return value is the shift that
            // moves trans there.
            return (viewSize - imageSize) / 2f - trans;
        }
        // Larger than the view, trans is clamped to the range from view − image up to 0. For
        // example, an image 800 wide in a 400 view with trans −500 is clamped to −400, so this
        // returns +100.
        return Math.max(viewSize - imageSize, Math.min(0f, trans)) - trans;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. The scroll handler checks isInProgress, so a pinch is
        // not also taken as a pan.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // While zoomed (or pinching) the pager must not take the gesture as a page swipe.
            parent.requestDisallowInterceptTouchEvent(zoom > 1f || event.getPointerCount() > 1);
        }
        // Always true, so the view keeps getting the later events of a gesture even at 1x.
        return true;
    }
}
