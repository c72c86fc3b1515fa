// Stand-in for the colour-picker library, which the package registries don't serve.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.flask.colorpicker.ColorPickerView;

/** Horizontal bar from startColor (left) to endColor (right); position is the handle, 0..1. */
abstract class Slider extends View {
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPickerView picker;
    private boolean showBorder;
    int startColor = Color.BLACK;
    int endColor = Color.WHITE;
    float position = 1f;

    Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
    }

    // takeColor: bar ends and handle from a colour; apply: hand a new position to the picker.
    abstract void takeColor(int color);
    abstract void apply(ColorPickerView picker, float position);

    public void setColorPicker(ColorPickerView picker) {
        this.picker = picker;
    }

    public void setColor(int color) {
        takeColor(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (getWidth() > 0) {
            position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            invalidate();
            if (picker != null) {
                apply(picker, position);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float density = getResources().getDisplayMetrics().density;
        bar.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 4, w, h * 3 / 4, bar);
        if (showBorder) {
            line.setStrokeWidth(density);
            line.setColor(Color.GRAY);
            canvas.drawRect(0, h / 4, w, h * 3 / 4, line);
        }
        line.setStrokeWidth(2 * density);
        line.setColor(Color.DKGRAY);
        canvas.drawCircle(position * w, h / 2, h / 2 - 2 * density, line);
    }
}
