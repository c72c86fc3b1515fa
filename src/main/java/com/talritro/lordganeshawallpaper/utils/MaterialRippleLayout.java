/*
 * FrameLayout that hosts a single child and takes over that child's touches. While the child is
 * enabled, every gesture is intercepted here. onTouchEvent sets the child's pressed state, records
 * the touch point and, on release, starts a ripple whose animator listener receives the click to
 * run. A GestureDetector with RippleGestureListener sees every event first and, through the static
 * accessors, can flag a long click, start the ripple early or replace the pending click.
 * pendingClickEvent is the shared hand-off, and a PerformClickEvent acts only while it is still
 * the pending one.
 */
package com.talritro.lordganeshawallpaper.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.helpers.ResetPressedRunnable;
import app.helpers.RippleAlphaProperty;
import app.helpers.RippleAnimatorListener;
import app.helpers.RippleGestureListener;
import app.helpers.RippleRadiusProperty;

/**
 * Wraps exactly one child view and draws a circular ripple over it when it is touched. Touches
 * are intercepted here, and the child's click is performed by this layout.
 */
public class MaterialRippleLayout extends FrameLayout {

    public int rippleColor = Color.BLACK;
    /**
     * 20% of full alpha: (int)(0.2 × 255) = 51.
     */
    public int defaultRippleAlpha = (int) (0.2f * 255);
    /**
     * Current alpha, which fades from defaultRippleAlpha to 0 during a ripple unless the ripple is
     * persistent.
     */
    public int rippleAlpha = defaultRippleAlpha;
    public int rippleDuration = 350;
    /**
     * When true, the click waits for the ripple animation; when false, it runs on release.
     */
    public boolean delayClick = true;
    public boolean ripplePersistent = false;
    public boolean rippleOnLongClick = false;

    public View childView;
    public float radius;
    public float touchX;
    public float touchY;
    /**
     * Set through setLongClickPerformed. If it is true at release, no click is queued.
     */
    public boolean longClickPerformed;
    /**
     * Replacing or clearing this field makes any earlier PerformClickEvent do nothing when it
     * runs.
     */
    public Runnable pendingClickEvent;
    public AnimatorSet rippleAnimator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;
    // Per gesture: a ripple already started (long press); the press was cancelled or left the layout.
    private boolean rippleStarted;
    private boolean touchCancelled;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second child, added from XML or from code, throws, so childView always names the only
        // child.
        if (getChildCount() > 0) {
            throw new IllegalStateException("MaterialRippleLayout can host only one child");
        }
        childView = child;
        super.addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming every event while the child is enabled means the child never gets touches
        // directly. Its pressed state and its click come from this layout.
        return childView != null && childView.isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (childView == null || !childView.isEnabled()) {
            return false;
        }
        // The detector sees each event before the switch, so a long press it reports can set
        // longClickPerformed before ACTION_UP reads it.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (rippleAnimator != null) {
                    rippleAnimator.cancel();
                }
                // Both per-gesture flags reset here, so the last gesture can't suppress this one's
                // ripple or click.
                rippleStarted = false;
                touchCancelled = false;
                touchX = event.getX();
                touchY = event.getY();
                childView.setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Inclusive bounds on the layout's own coordinates. On a 200×100 layout, x = 200
                // still counts as inside and x = 201 cancels the press.
                if (event.getX() >= 0 && event.getY() >= 0 && event.getX() <= getWidth() && event.getY() <= getHeight()) {
                    break;
                }
                // Leaving the layout cancels the press, as for a plain view: falls through.
            case MotionEvent.ACTION_CANCEL:
                touchCancelled = true;
                // Dropping the pending click also disarms a PerformClickEvent already handed to a
                // running ripple.
                pendingClickEvent = null;
                childView.setPressed(false);
                break;
            case MotionEvent.ACTION_UP:
                // A press that was cancelled or dragged out gets no ripple and no click on
                // release.
                if (touchCancelled) {
                    break;
                }
                // Must be read before startRipple, which sets rippleStarted to true.
                boolean rippled = rippleStarted;
                // After a long click no click is queued, but a ripple is still started here unless
                // one already began.
                pendingClickEvent = longClickPerformed ? null : new PerformClickEvent();
                if (!rippled) {
                    startRipple(pendingClickEvent);
                }
                if (rippled || !delayClick) {
                    // No ripple carries the click here (long-press ripple, or no delay): run it now.
                    if (pendingClickEvent != null) {
                        pendingClickEvent.run();
                    }
                    // When the click isn't waiting on a ripple, ResetPressedRunnable is posted
                    // after the platform's pressed-state duration.
                    postDelayed(new ResetPressedRunnable(this), ViewConfiguration.getPressedStateDuration());
                }
                break;
        }
        // Always true, so this layout keeps receiving the rest of the gesture.
        return true;
    }

    public void startRipple(Runnable clickEvent) {
        // A running ripple was already cancelled by the ACTION_DOWN of this gesture.
        rippleStarted = true;
        // The ripple grows until it covers the corner farthest from the touch point.
        float endRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX),
                Math.max(touchY, getHeight() - touchY));
        rippleAnimator = new AnimatorSet();
        ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(this,
                new RippleRadiusProperty(this, Float.class, "radius"), 0f, endRadius);
        if (ripplePersistent) {
            rippleAnimator.play(radiusAnimator);
        } else {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this,
                    new RippleAlphaProperty(this, Integer.class, "rippleAlpha"), defaultRippleAlpha, 0);
            rippleAnimator.playTogether(radiusAnimator, alphaAnimator);
        }
        rippleAnimator.setDuration(rippleDuration);
        // The click handed to the listener is null after a long click, so that ripple only
        // animates.
        rippleAnimator.addListener(new RippleAnimatorListener(this, clickEvent));
        rippleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing after the children puts the ripple over the child. Nothing is drawn once the
        // radius is 0 or the alpha has faded to 0.
        if (radius > 0 && rippleAlpha > 0) {
            canvas.save();
            // Clipping to the layout bounds keeps a ripple centred near an edge from painting past
            // it.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            paint.setColor(rippleColor);
            // setAlpha must follow setColor, because setColor also replaces the paint's alpha with
            // the colour's own.
            paint.setAlpha(rippleAlpha);
            canvas.drawCircle(touchX, touchY, radius, paint);
            canvas.restore();
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public int getRippleAlpha() {
        return rippleAlpha;
    }

    public void setRippleAlpha(Integer alpha) {
        rippleAlpha = alpha;
        invalidate();
    }

    public static View getChildView(MaterialRippleLayout layout) {
        return layout.childView;
    }

    public static float getRadius(MaterialRippleLayout layout) {
        return layout.radius;
    }

    public static boolean isRipplePersistent(MaterialRippleLayout layout) {
        return layout.ripplePersistent;
    }

    public static int getDefaultRippleAlpha(MaterialRippleLayout layout) {
        return layout.defaultRippleAlpha;
    }

    public static boolean isDelayClick(MaterialRippleLayout layout) {
        return layout.delayClick;
    }

    public static void setLongClickPerformed(MaterialRippleLayout layout, boolean performed) {
        layout.longClickPerformed = performed;
    }

    public static boolean isRippleOnLongClick(MaterialRippleLayout layout) {
        return layout.rippleOnLongClick;
    }

    public static boolean hasPendingClick(MaterialRippleLayout layout) {
        return layout.pendingClickEvent != null;
    }

    public static void setPendingClickEvent(MaterialRippleLayout layout, Runnable clickEvent) {
        layout.pendingClickEvent = clickEvent;
    }

    public static void startRipple(MaterialRippleLayout layout) {
        // Starts a ripple that carries whatever click is pending at that moment, possibly none.
        layout.startRipple(layout.pendingClickEvent);
    }

    /** Performs the child's click, unless it was replaced or cleared as the pending click. */
    private class PerformClickEvent implements Runnable {
        @Override
        public void run() {
            // A stale event, whose click was cleared by a cancel or replaced by a later release,
            // returns without clicking.
            if (pendingClickEvent != this) {
                return;
            }
            // Clearing the field before performClick makes this click run at most once, even if
            // run is called again.
            pendingClickEvent = null;
            childView.performClick();
        }
    }
}
