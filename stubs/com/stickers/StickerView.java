// Stand-in for the sticker-view library, which no registry serves: the view that holds the stickers.
package com.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);
        void onStickerDeleted(Sticker sticker);
        void onStickerDragFinished(Sticker sticker);
        void onStickerZoomFinished(Sticker sticker);
        void onStickerFlipped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private PointF downCenter = new PointF();
    private float downX;
    private float downY;
    private Sticker currentSticker;
    private BitmapStickerIcon touchedIcon;
    private boolean dragging;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener listener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFF000000);
        iconPaint.setColor(0xFF424242);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** Fits the sticker to half the view's smaller side (scale 1 at the origin before layout) and selects it. */
    public void addSticker(Sticker sticker) {
        int w = getWidth();
        int h = getHeight();
        int sw = sticker.getWidth();
        int sh = sticker.getHeight();
        Matrix m = sticker.getMatrix();
        m.reset();
        if (w > 0 && h > 0 && sw > 0 && sh > 0) {
            float scale = Math.min(w, h) / 2f / Math.max(sw, sh);
            m.postScale(scale, scale);
            m.postTranslate((w - sw * scale) / 2f, (h - sh * scale) / 2f);
        }
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    public void removeCurrentSticker() {
        Sticker sticker = currentSticker;
        if (sticker != null) {
            stickers.remove(sticker);
            currentSticker = null;
            invalidate();
            if (listener != null) {
                listener.onStickerDeleted(sticker);
            }
        }
    }

    public void flipCurrentSticker() {
        Sticker sticker = currentSticker;
        if (sticker != null) {
            sticker.flippedHorizontally = !sticker.flippedHorizontally;
            invalidate();
            if (listener != null) {
                listener.onStickerFlipped(sticker);
            }
        }
    }

    /** Scales and rotates the current sticker about its centre so the touched corner follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        float cx = downCenter.x;
        float cy = downCenter.y;
        float startDist = (float) Math.hypot(downX - cx, downY - cy);
        float dist = (float) Math.hypot(event.getX() - cx, event.getY() - cy);
        if (currentSticker == null || startDist == 0f || dist == 0f) {
            return;
        }
        double angle = Math.atan2(event.getY() - cy, event.getX() - cx) - Math.atan2(downY - cy, downX - cx);
        Matrix m = currentSticker.getMatrix();
        m.set(downMatrix);
        m.postScale(dist / startDist, dist / startDist, cx, cy);
        m.postRotate((float) Math.toDegrees(angle), cx, cy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            touchedIcon = findIcon(x, y);
            if (touchedIcon == null) {
                currentSticker = findSticker(x, y);
            }
            dragging = touchedIcon == null && currentSticker != null;
            if (currentSticker != null) {
                downMatrix.set(currentSticker.getMatrix());
                downCenter = currentSticker.getMappedCenter();
            }
            invalidate();
        }
        boolean handled = touchedIcon != null || dragging;
        if (action == MotionEvent.ACTION_MOVE) {
            if (touchedIcon != null && touchedIcon.iconEvent != null) {
                touchedIcon.iconEvent.onActionMove(this, event);
            } else if (dragging) {
                drag(x - downX, y - downY);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && touchedIcon != null && touchedIcon.iconEvent != null) {
                touchedIcon.iconEvent.onActionUp(this, event);
            } else if (action == MotionEvent.ACTION_UP && dragging && listener != null) {
                listener.onStickerDragFinished(currentSticker);
            }
            touchedIcon = null;
            dragging = false;
        }
        return handled;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker != null) {
            float[] c = currentSticker.getMappedCorners();
            for (BitmapStickerIcon icon : icons) {
                int g = icon.gravity;
                if (icon.isHit(x, y, c[g * 2], c[g * 2 + 1])) {
                    return icon;
                }
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void drag(float dx, float dy) {
        if (constrained) {
            // Keep the sticker's centre inside the view.
            dx = Math.max(-downCenter.x, Math.min(getWidth() - downCenter.x, dx));
            dy = Math.max(-downCenter.y, Math.min(getHeight() - downCenter.y, dy));
        }
        currentSticker.getMatrix().set(downMatrix);
        currentSticker.getMatrix().postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null || locked) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        // Border: left-top, right-top, right-bottom, left-bottom.
        canvas.drawLines(new float[] {c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int g = icon.gravity;
            icon.draw(canvas, c[g * 2], c[g * 2 + 1], iconPaint);
        }
    }
}
